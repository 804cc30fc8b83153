package com.garsadex.pocket.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;

import com.garsadex.pocket.BaseMoaApplication;
import com.garsadex.pocket.IM.activity.ImJsonParser;
import com.garsadex.pocket.log.AppLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Decoding, sizing, rotating and compressing pictures, all with android.graphics.
 * <p>
 * A compression reads the picture, turns it upright by imgDegree, scales it by ratio and, when
 * clip is set, keeps the rectangle xOffset, yOffset, clipWidth x clipHeight of the scaled picture
 * (a width or height of 0 keeps the rest of that side). The result is JPEG at the given quality,
 * or the pixels (WT_TO_ARGB). A file is named name, or by default the cache name of the picture
 * it holds: "cache_IMAGE" + its ImPictureOrFile, URL-encoded, as the image cache looks it up.
 */
public class BitmapUtils {

	/** Bit of getImageType for a JPEG. */
	public static final int TYPE_JPEG = 1;

	/** Bit of getImageType for a PNG. */
	public static final int TYPE_PNG = 2;

	/** Bit of getImageType for any other picture. */
	public static final int TYPE_OTHER = 4;

	/** The longest side of a thumbnail smartCompress(params, pic) makes. */
	public static final int THUMB_SIZE = 160;

	public static class PictureSize {
		public int width;
		public int height;

		public PictureSize() {
		}

		public PictureSize(int width, int height) {
			this.width = width;
			this.height = height;
		}

		public void swap() {
			int w = width;
			width = height;
			height = w;
		}

		@Override
		public String toString() {
			return width + "x" + height;
		}
	}

	/**
	 * How to scale a picture and which part of the scaled picture to keep.
	 */
	public static class ScaleInfo {
		public float ratio = 1f;
		public boolean clip;
		public int xOffset;
		public int yOffset;
		public int clipWidth;
		public int clipHeight;
	}

	/**
	 * A compressed picture: its file (or pixels), hash, byte size and pixel size; thumbPath is set
	 * when a thumbnail was made with it.
	 */
	public static class CompResult {
		public int[] pixels;
		public PictureSize pictureSize;
		public String srcPath;
		public String fileName;
		public String hash;
		public String thumbPath;
		public String filePath;
		public long size;
		public File resultFile;
	}

	public static class CompressParams {
		/** workMode: give the pixels instead of writing a file. */
		public static final int WT_TO_ARGB = 1;

		public String imgPath;
		public String destDir;
		public String name;
		public float ratio = 1f;
		public int imgDegree;
		public int quality = 89;
		public int workMode;
		public int imgType;
		public int xOffset;
		public int yOffset;
		public int clipWidth;
		public int clipHeight;
		public boolean standard;
		public boolean overrideIfExists;
		public boolean nameWithFlag;
		public boolean clip;

		public CompressParams() {
		}

		public CompressParams(ScaleInfo info) {
			ratio = info.ratio;
			clip = info.clip;
			xOffset = info.xOffset;
			yOffset = info.yOffset;
			clipWidth = info.clipWidth;
			clipHeight = info.clipHeight;
		}
	}

	/**
	 * Writes a compressed picture for compressOnJava.
	 */
	public interface CompressCallback {
		File write(Bitmap bitmap, JavaCompressParams params) throws IOException;
	}

	/**
	 * Writes the picture as JPEG at the params' quality into a new temporary file in destDir.
	 */
	public static class DefaultCompressCallback implements CompressCallback {
		@Override
		public File write(Bitmap bitmap, JavaCompressParams params) throws IOException {
			File file = File.createTempFile("compress_", ".tmp", new File(params.destDir));
			writeJpeg(bitmap, params.quality, file);
			return file;
		}
	}

	public static class JavaCompressParams extends CompressParams {
		public CompressCallback callback;
	}

	/**
	 * A written picture: its path, hash, byte size and pixel size.
	 */
	public static class CompressOutput {
		public String path;
		public String hash;
		public long size;
		public int width;
		public int height;
	}

	public static class CompressedInfo extends CompressOutput {
	}

	/**
	 * Where a picture's bytes are read from.
	 */
	private interface Source {
		Bitmap decode(BitmapFactory.Options options) throws IOException;
	}

	public static Bitmap decodeFile(String path) {
		return decodeFile(path, null);
	}

	/**
	 * The picture in the file, or null if it can't be read (with inJustDecodeBounds, null and the
	 * size in options).
	 */
	public static Bitmap decodeFile(String path, BitmapFactory.Options options) {
		try (InputStream in = new FileInputStream(path)) {
			return BitmapFactory.decodeStream(in, null, options);
		} catch (IOException e) {
			return null;
		}
	}

	public static Bitmap decodeByteArray(byte[] data, int offset, int length) {
		return BitmapFactory.decodeByteArray(data, offset, length);
	}

	public static Bitmap decodeResource(Resources res, int id) {
		return BitmapFactory.decodeResource(res, id);
	}

	public static Bitmap decodeResource(Resources res, int id, BitmapFactory.Options options) {
		return BitmapFactory.decodeResource(res, id, options);
	}

	/**
	 * The bitmap turned clockwise by degree; the same bitmap when degree is 0.
	 */
	public static Bitmap rotateBitmap(Bitmap bitmap, int degree) {
		if (degree % 360 == 0) {
			return bitmap;
		}
		Matrix matrix = new Matrix();
		matrix.postRotate(degree);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}

	/**
	 * The bitmap turned by degree and, when wider than the screen, scaled down to its width.
	 */
	public static Bitmap scaleImShowBitmap(Bitmap bitmap, int degree) {
		Bitmap upright = rotateBitmap(bitmap, degree);
		int screenWidth = BaseMoaApplication.getInstance().getResources().getDisplayMetrics().widthPixels;
		if (upright.getWidth() <= screenWidth) {
			return upright;
		}
		int height = Math.max(1, Math.round((float) upright.getHeight() * screenWidth / upright.getWidth()));
		return Bitmap.createScaledBitmap(upright, screenWidth, height, true);
	}

	/**
	 * A width x height bitmap of the drawable res, as a placeholder.
	 */
	public static Bitmap createDefaultBitmap(int res, int width, int height) {
		Drawable drawable = BaseMoaApplication.getInstance().getResources().getDrawable(res, null);
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		drawable.setBounds(0, 0, width, height);
		drawable.draw(new Canvas(bitmap));
		return bitmap;
	}

	/**
	 * The clockwise turn (0, 90, 180 or 270) the picture's EXIF data asks for; 0 when it has none.
	 */
	public static int readPictureDegree(String path) {
		try (InputStream in = new FileInputStream(path)) {
			return toDegree(new ExifInterface(in));
		} catch (IOException e) {
			return 0;
		}
	}

	private static int toDegree(ExifInterface exif) {
		switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				return 90;
			case ExifInterface.ORIENTATION_ROTATE_180:
				return 180;
			case ExifInterface.ORIENTATION_ROTATE_270:
				return 270;
			default:
				return 0;
		}
	}

	/**
	 * The stored pixel size (not turned upright), or null if the file is no readable picture.
	 */
	public static PictureSize getImageSize(String path) {
		return bounds(pathSource(path));
	}

	public static PictureSize getImageSize(Pic pic) {
		return pic == null ? null : bounds(picSource(pic));
	}

	/**
	 * TYPE_JPEG, TYPE_PNG or TYPE_OTHER; -1 if the file is no readable picture.
	 */
	public static int getImageType(String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		decodeFile(path, options);
		if (options.outWidth <= 0 || options.outMimeType == null) {
			return -1;
		}
		if ("image/jpeg".equals(options.outMimeType)) {
			return TYPE_JPEG;
		}
		return "image/png".equals(options.outMimeType) ? TYPE_PNG : TYPE_OTHER;
	}

	/**
	 * Whether the compressor handles the picture's format (JPEG or PNG), so a large picture can be
	 * decoded through it, sampled down as it is read.
	 */
	public static boolean shouldDecodeFromNative(String path) {
		int type = getImageType(path);
		return type != -1 && (type & (TYPE_JPEG | TYPE_PNG)) != 0;
	}

	/**
	 * The scale that fits the picture (upright when autoRotate) into size, never enlarging; a
	 * ratio of 1 when its size can't be read.
	 */
	public static ScaleInfo getScaleInfo(String path, PictureSize size, boolean autoRotate) {
		PictureSize src = getImageSize(path);
		if (src == null) {
			return new ScaleInfo();
		}
		if (autoRotate && readPictureDegree(path) % 180 != 0) {
			src.swap();
		}
		return getScaleInfo(src, size);
	}

	/**
	 * The scale that fits src into size, never enlarging; a ratio of 1 for an unknown src.
	 */
	public static ScaleInfo getScaleInfo(PictureSize src, PictureSize size) {
		ScaleInfo info = new ScaleInfo();
		if (src != null && src.width > 0 && src.height > 0) {
			info.ratio = Math.min(1f, Math.min((float) size.width / src.width, (float) size.height / src.height));
		}
		return info;
	}

	/**
	 * Keeps the rectangle (x, y, width x height) of the upright picture, scaled to fit into size.
	 */
	public static ScaleInfo getScaleInfo(int x, int width, int y, int height, PictureSize size) {
		ScaleInfo info = getScaleInfo(new PictureSize(width, height), size);
		info.clip = true;
		info.xOffset = (int) (x * info.ratio);
		info.yOffset = (int) (y * info.ratio);
		info.clipWidth = (int) (width * info.ratio);
		info.clipHeight = (int) (height * info.ratio);
		return info;
	}

	/**
	 * Compresses params.imgPath; null if it can't be read or written.
	 */
	public static CompResult smartCompress(CompressParams params) {
		CompResult result = render(pathSource(params.imgPath), params);
		if (result != null) {
			result.srcPath = params.imgPath;
			result.fileName = new File(params.imgPath).getName();
		}
		return result;
	}

	/**
	 * Compresses the picked picture, upright by its EXIF data, into params.destDir, and makes a
	 * thumbnail of it there (at most THUMB_SIZE a side, thumbPath); null on failure.
	 */
	public static CompResult smartCompress(CompressParams params, Pic pic) {
		try (InputStream in = pic.open(BaseMoaApplication.getInstance())) {
			params.imgDegree = toDegree(new ExifInterface(in));
		} catch (IOException e) {
			AppLog.error("BitmapUtils", e);
			return null;
		}
		CompResult result = render(picSource(pic), params);
		if (result == null) {
			return null;
		}
		CompressParams thumb = new CompressParams();
		thumb.imgPath = result.filePath;
		thumb.destDir = params.destDir;
		thumb.quality = params.quality;
		thumb.ratio = Math.min(1f, (float) THUMB_SIZE / Math.max(result.pictureSize.width, result.pictureSize.height));
		CompResult thumbResult = smartCompress(thumb);
		if (thumbResult == null) {
			return null;
		}
		result.thumbPath = thumbResult.filePath;
		return result;
	}

	/**
	 * Compresses params.imgPath into the file destDir/name (its cache name when name is null);
	 * an existing file is kept unless overrideIfExists. Null on failure.
	 */
	public static CompressedInfo compress(CompressParams params) {
		CompResult result = smartCompress(params);
		if (result == null || result.resultFile == null) {
			return null;
		}
		CompressedInfo info = new CompressedInfo();
		info.path = result.filePath;
		info.hash = result.hash;
		info.size = result.size;
		info.width = result.pictureSize.width;
		info.height = result.pictureSize.height;
		return info;
	}

	/**
	 * Scales params.imgPath and hands the picture to params.callback to write; the output is the
	 * file it wrote.
	 */
	public static CompressOutput compressOnJava(JavaCompressParams params) throws Exception {
		Bitmap bitmap = transform(pathSource(params.imgPath), params);
		if (bitmap == null) {
			return null;
		}
		File file = params.callback.write(bitmap, params);
		CompressOutput output = new CompressOutput();
		output.path = file.getAbsolutePath();
		output.hash = FileDigest.getFileHash(output.path);
		output.size = file.length();
		output.width = bitmap.getWidth();
		output.height = bitmap.getHeight();
		return output;
	}

	private static CompResult render(Source source, CompressParams params) {
		Bitmap bitmap;
		try {
			bitmap = transform(source, params);
		} catch (IOException e) {
			AppLog.error("BitmapUtils", e);
			return null;
		}
		if (bitmap == null) {
			return null;
		}
		CompResult result = new CompResult();
		result.pictureSize = new PictureSize(bitmap.getWidth(), bitmap.getHeight());
		if (params.workMode == CompressParams.WT_TO_ARGB) {
			result.pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
			bitmap.getPixels(result.pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
			return result;
		}
		File dir = new File(params.destDir);
		File temp = null;
		try {
			DirUtils.mkdirs(dir);
			temp = File.createTempFile("compress_", ".tmp", dir);
			writeJpeg(bitmap, params.quality, temp);
			result.hash = FileDigest.getFileHash(temp.getAbsolutePath());
			result.size = temp.length();
			String name = params.name != null ? params.name : cacheName(result, params.nameWithFlag);
			File dest = new File(dir, name);
			if (dest.exists() && !params.overrideIfExists) {
				temp.delete();
				result.hash = FileDigest.getFileHash(dest.getAbsolutePath());
				result.size = dest.length();
			} else if (!temp.renameTo(dest)) {
				temp.delete();
				return null;
			}
			result.resultFile = dest;
			result.filePath = dest.getAbsolutePath();
			return result;
		} catch (IOException e) {
			AppLog.error("BitmapUtils", e);
			if (temp != null) {
				temp.delete();
			}
			return null;
		}
	}

	/**
	 * The picture upright, scaled and clipped as params say; null if it can't be decoded.
	 */
	private static Bitmap transform(Source source, CompressParams params) throws IOException {
		PictureSize size = bounds(source);
		if (size == null || params.ratio <= 0) {
			return null;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = 1;
		while (params.ratio * options.inSampleSize * 2 <= 1) {
			options.inSampleSize *= 2;
		}
		Bitmap bitmap = source.decode(options);
		if (bitmap == null) {
			return null;
		}
		bitmap = rotateBitmap(bitmap, params.imgDegree);
		if (params.imgDegree % 180 != 0) {
			size.swap();
		}
		int width = Math.max(1, (int) (size.width * params.ratio));
		int height = Math.max(1, (int) (size.height * params.ratio));
		if (bitmap.getWidth() != width || bitmap.getHeight() != height) {
			bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
		}
		if (params.clip) {
			int x = Math.min(Math.max(0, params.xOffset), width - 1);
			int y = Math.min(Math.max(0, params.yOffset), height - 1);
			int w = params.clipWidth > 0 ? Math.min(params.clipWidth, width - x) : width - x;
			int h = params.clipHeight > 0 ? Math.min(params.clipHeight, height - y) : height - y;
			bitmap = Bitmap.createBitmap(bitmap, x, y, w, h);
		}
		return bitmap;
	}

	private static PictureSize bounds(Source source) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try {
			source.decode(options);
		} catch (IOException e) {
			return null;
		}
		return options.outWidth > 0 && options.outHeight > 0 ? new PictureSize(options.outWidth, options.outHeight) : null;
	}

	private static String cacheName(CompResult result, boolean withFlag) throws UnsupportedEncodingException {
		ImJsonParser.ImPictureOrFile picture = new ImJsonParser.ImPictureOrFile();
		picture.fileKey = result.hash;
		picture.width = result.pictureSize.width;
		picture.height = result.pictureSize.height;
		picture.size = result.size;
		if (withFlag) {
			picture.flag = 1;
		}
		return URLEncoder.encode("cache_IMAGE" + picture, "UTF-8");
	}

	private static void writeJpeg(Bitmap bitmap, int quality, File file) throws IOException {
		try (OutputStream out = new FileOutputStream(file)) {
			if (!bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)) {
				throw new IOException("cannot encode " + file);
			}
		}
	}

	private static Source pathSource(final String path) {
		return new Source() {
			@Override
			public Bitmap decode(BitmapFactory.Options options) {
				return path == null ? null : decodeFile(path, options);
			}
		};
	}

	private static Source picSource(final Pic pic) {
		return new Source() {
			@Override
			public Bitmap decode(BitmapFactory.Options options) throws IOException {
				try (InputStream in = pic.open(BaseMoaApplication.getInstance())) {
					return BitmapFactory.decodeStream(in, null, options);
				}
			}
		};
	}

	/** A width x height bitmap filled with the colour resource colorRes. */
	public static Bitmap createBitmap(int colorRes, int width, int height) {
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(com.garsadex.pocket.BaseMoaApplication.getInstance().getResources().getColor(colorRes));
		return bitmap;
	}
}
