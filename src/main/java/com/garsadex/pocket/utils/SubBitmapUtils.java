/*
 * Helpers that decode, size and compress images for chat-style display and for a disk cache.
 * Decoding paths sample and rotate a file into a Bitmap. Sizing paths turn dp-style Rules into
 * pixel targets through computeScaleInfo and computeScaleRatio. Compression paths fan out through
 * thin wrappers into compressToCache, compressImageFile (which calls smartCompress) and
 * createThumbnail, and write into the "http_original", "thumbs" and "compression" cache
 * subdirectories. The batch methods chain these so that each path yields a main result, an
 * optional compression-dir copy and a thumbnail. A thumbnail needs a main result first, because
 * createThumbnail reads that result's pictureSize, hash and size. The only shared state is the
 * lazily cached density.
 */
package com.garsadex.pocket.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;

import com.garsadex.moa.MOA_JNI;
import com.garsadex.pocket.IM.activity.ImJsonParser;
import com.garsadex.pocket.MoaApplication;
import com.garsadex.pocket.bitmapfun.CacheDirectories;
import com.garsadex.pocket.logging.Logger;
import com.garsadex.pocket.roster.activity.AiInputPersonActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SubBitmapUtils extends BitmapUtils {

    /**
     * Decodes imgPath at roughly reqWidth by reqHeight. When shouldDecodeFromNative accepts the
     * path, it goes through smartCompress with the ratio from getScaleInfo. Otherwise it does a
     * two-pass BitmapFactory decode and then applies the EXIF-style rotation. Returns null when
     * decoding fails or runs out of memory.
     */
    public static Bitmap loadScaledBitmap(String imgPath, int reqWidth, int reqHeight) {
        Bitmap bitmap = null;
        // Only scaleInfo.ratio is passed on from here; compressFileToBitmap reads the rotation
        // degree itself.
        if(shouldDecodeFromNative(imgPath)){
            ScaleInfo scaleInfo = getScaleInfo(imgPath, new PictureSize(reqWidth, reqHeight), true);
            scaleInfo.clip = false;
            bitmap = compressFileToBitmap(imgPath, scaleInfo.ratio);
        }else {
            try {

                final BitmapFactory.Options options = new BitmapFactory.Options();
                // The first pass only fills outWidth and outHeight, which calculateInSampleSize
                // needs before the real decode.
                options.inJustDecodeBounds = true;
                decodeFile(imgPath, options);
                options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
                options.inJustDecodeBounds = false;
                try {
                    bitmap = decodeFile(imgPath, options);
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                }
                // rotateBitmap may hand back the same object when no rotation is needed. The
                // original is recycled only when a new bitmap was made, so the returned bitmap is
                // never a recycled one.
                if (bitmap != null) {//旋转
                    Bitmap rotateBitmap = rotateBitmap(bitmap, readPictureDegree(imgPath));
                    if (!bitmap.equals(rotateBitmap)){
                        bitmap.recycle();
                    }
                    bitmap = rotateBitmap;
                }
            } catch (OutOfMemoryError e) {
                System.gc();
            }
        }
        return bitmap;
    }

    /**
     * Encodes at JPEG quality 100 into memory. An OutOfMemoryError yields null instead of
     * propagating. The bitmap must be non-null, because compress is called on it directly.
     */
    public static byte[] bitmapToJpegBytes(Bitmap bitmap){
        byte[] bytes = null;
        ByteArrayOutputStream baos = null;
        try {
            baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            bytes = baos.toByteArray();
        } catch (OutOfMemoryError e) {
        } finally {
            if (baos != null) {
                try {
                    baos.close();
                } catch (Exception e) {
                }
            }
        }
        return bytes;
    }

    /**
     * Picks a decode sample size from the bounds already stored in options. It starts from the
     * smaller of the two rounded ratios and then raises it until the sampled pixel count is at
     * most twice the requested pixel count. Returns 1 when the image already fits.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {
            // Calculate ratios of height and width to requested height and
            // width
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);

            // Choose the smallest ratio as inSampleSize value, this will
            // guarantee final image
            // with both dimensions larger than or equal to the requested height
            // and width.

            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
            // Worked example: a 4000x3000 image with a 720x1280 request gives heightRatio
            // round(2.34)=2 and widthRatio round(5.56)=6, so the size starts at 2; 12,000,000
            // pixels against a cap of 1,843,200 then needs the loop below.
            float totalPixels = width * height;

            // Anything more than 2x the requested pixels we'll sample down
            // further
            final float totalReqPixelsCap = reqWidth * reqHeight * 2;
            // Continuing the example: 12,000,000/4 is 3,000,000, which is above the cap, so the
            // size becomes 3; 12,000,000/9 is about 1,333,333, which is under the cap, so the
            // result is 3.
            while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
                inSampleSize++;
            }
        }
        return inSampleSize;
    }

    /**
     * Returns null for a null or empty array, and also when decoding runs out of memory.
     */
    public static Bitmap decodeBytes(byte[] bytes) {
        Bitmap bitmap = null;
        try {
            if (bytes != null && bytes.length != 0) {
                bitmap = decodeByteArray(bytes, 0, bytes.length);
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * 从指定路径加载限制图片大小内的Bitmap
     */
    public static Bitmap loadBitmapLimited(String picPath) {
        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // This bounds-only pass returns no pixels, so bitmap stays null here and the outWidth and
        // outHeight values are what matter.
        options.inJustDecodeBounds = true;
        options.inSampleSize = 1;
        Bitmap bitmap = null;
        try {
            bitmap = decodeFile(picPath, options);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        int height = options.outHeight;
        int width = options.outWidth;
        // The sample size is set only when both sides reach 720x1280, and it uses the larger
        // integer quotient. For example, 2160x3840 gives 3 and 3, so 3; 1440x1280 gives 2 and 1,
        // so 2; 4000x1000 keeps 1 because its height is under 1280.
        if (width >= 720 && height >= 1280) {
            int widthSample = (width / 720);
            int heightSample = (height / 1280);
            options.inSampleSize = widthSample > heightSample ? widthSample : heightSample;
        }
        options.inJustDecodeBounds = false;
        int times = 1;
        // Retries a failed decode with the sample size doubled each time. times runs from 1, and
        // the loop breaks once times exceeds 4, so there are at most five decodes with the size
        // multiplied by up to 16. The result may still be null.
        while (true) {
            try {
                try {
                    bitmap = decodeFile(picPath, options);
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                }
                if (bitmap != null || times > 4) {
                    break;
                }
                times++;
                options.inSampleSize *= 2;
            } catch (OutOfMemoryError e) {
                options.inSampleSize *= 2;
            }
        }
        return bitmap;
    }

    /**
     * Wraps the ARGB pixels of a smartCompress result in an ARGB_8888 Bitmap of pictureSize
     * dimensions. Returns null when there is no result or no size.
     */
    private static Bitmap compressToBitmap(CompressParams params) {
        CompResult result = smartCompress(params);
        if (result != null && result.pictureSize != null) {
            return Bitmap.createBitmap(result.pixels, result.pictureSize.width, result.pictureSize.height, Bitmap.Config.ARGB_8888);
        } else {
            return null;
        }
    }

    /**
     * Asks smartCompress for WT_TO_ARGB output at the given ratio and passes on the file's
     * rotation degree. compressToBitmap then reads result.pixels.
     */
    private static Bitmap compressFileToBitmap(String srcPath, float ratio) {
        CompressParams params = new CompressParams();
        int degree = BitmapUtils.readPictureDegree(srcPath);
        params.imgPath = srcPath;
        params.ratio = ratio;
        params.imgDegree = degree;
        params.workMode = CompressParams.WT_TO_ARGB;
        return compressToBitmap(params);
    }

    /**
     * @param widthandhight - widthandhight[0] :width,widthandhight[1] :height
     * @return 等比例缩放后的图片宽度和高度
     */
    public static int[] fitDimensions(int[] widthandhight) {
        // The three limits are dp values converted to whole pixels by truncation. At density 2.0
        // they become 236 for the maximum side, 108 for the minimum width and 98 for the minimum
        // height; the worked examples below use these values.
        int CHATACTIVITY_IM_PIC_WIDTH_MAX = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                118, MoaApplication.getInstance().getResources().getDisplayMetrics());
        int CHATACTIVITY_IM_PIC_WIDTH_MIN = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                54, MoaApplication.getInstance().getResources().getDisplayMetrics());
        int CHATACTIVITY_IM_PIC_HEIGHT_MIN = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                49, MoaApplication.getInstance().getResources().getDisplayMetrics());

        // Only arrays longer than two are rejected here; index 0 is width and index 1 is height.
        if (widthandhight.length > 2) {
            throw new IllegalArgumentException("the widthandheight length must be 2");
        }
        int[] widthHeight = new int[2];
        double width = widthandhight[0];
        double height = widthandhight[1];
        int fixedWidth = 0;
        int fixedHeight = 0;

        // A zero width or height returns null instead of an array.
        if ((width == 0) || (height == 0)) {
            widthHeight = null;
        } else if ((width >= height) && (height >= CHATACTIVITY_IM_PIC_WIDTH_MAX)) {
            fixedWidth = CHATACTIVITY_IM_PIC_WIDTH_MAX;
            fixedHeight = (int) (height / (width / CHATACTIVITY_IM_PIC_WIDTH_MAX));
            widthHeight[0] = fixedWidth;
            widthHeight[1] = fixedHeight;
        } else if ((height > width) && (height >= CHATACTIVITY_IM_PIC_WIDTH_MAX)) {
            fixedWidth = (int) (width / (height / CHATACTIVITY_IM_PIC_WIDTH_MAX));
            fixedHeight = CHATACTIVITY_IM_PIC_WIDTH_MAX;
            if (fixedWidth < CHATACTIVITY_IM_PIC_WIDTH_MIN) {
                widthHeight[0] = CHATACTIVITY_IM_PIC_WIDTH_MIN;
                widthHeight[1] = fixedHeight;
            } else {
                widthHeight[0] = fixedWidth;
                widthHeight[1] = fixedHeight;
            }
        } else if ((width > CHATACTIVITY_IM_PIC_WIDTH_MAX) && (height >= CHATACTIVITY_IM_PIC_HEIGHT_MIN) && (height < CHATACTIVITY_IM_PIC_WIDTH_MAX)) {
            fixedWidth = CHATACTIVITY_IM_PIC_WIDTH_MAX;
            fixedHeight = (int) (height / (width / CHATACTIVITY_IM_PIC_WIDTH_MAX));
            if (fixedHeight < CHATACTIVITY_IM_PIC_HEIGHT_MIN) {
                widthHeight[0] = CHATACTIVITY_IM_PIC_WIDTH_MAX;
                widthHeight[1] = CHATACTIVITY_IM_PIC_HEIGHT_MIN;
            } else {
                widthHeight[0] = CHATACTIVITY_IM_PIC_WIDTH_MAX;
                widthHeight[1] = fixedHeight;
            }
        } else if ((width >= CHATACTIVITY_IM_PIC_WIDTH_MAX) && (height < CHATACTIVITY_IM_PIC_HEIGHT_MIN)) {
            widthHeight[0] = CHATACTIVITY_IM_PIC_WIDTH_MAX;
            widthHeight[1] = CHATACTIVITY_IM_PIC_HEIGHT_MIN;
        } else if ((width < CHATACTIVITY_IM_PIC_WIDTH_MIN) && (height >= CHATACTIVITY_IM_PIC_WIDTH_MAX)) {
            //宽度较小，高度较大，取最小宽度和最大高度
            widthHeight[0] = CHATACTIVITY_IM_PIC_WIDTH_MIN;
            // Here the maximum-side value is used as the height limit, so such images come out as
            // 108x236.
            widthHeight[1] = CHATACTIVITY_IM_PIC_WIDTH_MAX;
        } else if ((width >= CHATACTIVITY_IM_PIC_WIDTH_MIN) && (width < CHATACTIVITY_IM_PIC_WIDTH_MAX)
                && (height >= CHATACTIVITY_IM_PIC_WIDTH_MIN) && (height <= CHATACTIVITY_IM_PIC_WIDTH_MAX)) {
            //宽高都在允许范围内
            widthHeight[0] = (int) width;
            // Sizes already within range pass through unchanged.
            widthHeight[1] = (int) height;
        } else if (width < CHATACTIVITY_IM_PIC_WIDTH_MIN
                && (height >= CHATACTIVITY_IM_PIC_HEIGHT_MIN) && (height <= CHATACTIVITY_IM_PIC_WIDTH_MAX)) {
            //宽度过窄，高度合适，最小宽度，按比例缩放高度
            double factor = (double) CHATACTIVITY_IM_PIC_WIDTH_MIN / width;
            widthHeight[0] = CHATACTIVITY_IM_PIC_WIDTH_MIN;
            // Narrow with an acceptable height: a factor that brings the width to 108 is applied
            // to the height, and the result is capped at 236. For example, 80x150 gives a factor
            // of 1.35 and a height of 202.
            fixedHeight = (int) (factor * height);
            widthHeight[1] = (fixedHeight <= CHATACTIVITY_IM_PIC_WIDTH_MAX) ? fixedHeight : CHATACTIVITY_IM_PIC_WIDTH_MAX;
        } else if ((width < CHATACTIVITY_IM_PIC_WIDTH_MAX) && (width >= CHATACTIVITY_IM_PIC_WIDTH_MIN)
                && ((height < CHATACTIVITY_IM_PIC_HEIGHT_MIN))) {
            //宽度合适，高度过短，最小高度，按比例缩放宽度
            double factor = (double) CHATACTIVITY_IM_PIC_HEIGHT_MIN / height;
            // Acceptable width but short: 150x50 gives a factor of 98/50=1.96 and a width of 294,
            // which is capped to 236, so the result is 236x98.
            widthHeight[1] = CHATACTIVITY_IM_PIC_HEIGHT_MIN;
            fixedWidth = (int) (factor * width);
            //按比例缩放后的宽度不能超过CHATACTIVITY_IM_PIC_WIDTH_MAX
            widthHeight[0] = fixedWidth > CHATACTIVITY_IM_PIC_WIDTH_MAX ? CHATACTIVITY_IM_PIC_WIDTH_MAX : fixedWidth;
        } else if ((width < CHATACTIVITY_IM_PIC_WIDTH_MIN) && (height < CHATACTIVITY_IM_PIC_HEIGHT_MIN) && (width / height) >= ((double) CHATACTIVITY_IM_PIC_WIDTH_MIN / CHATACTIVITY_IM_PIC_HEIGHT_MIN)) {
            //宽高都过小，宽高比例较大，以最低高度为准，按比例缩放宽度
            double factor = (double) CHATACTIVITY_IM_PIC_HEIGHT_MIN / height;
            widthHeight[1] = CHATACTIVITY_IM_PIC_HEIGHT_MIN;
            fixedWidth = (int) (factor * width);
            //按比例缩放后的宽度不能超过CHATACTIVITY_IM_PIC_WIDTH_MAX
            widthHeight[0] = fixedWidth > CHATACTIVITY_IM_PIC_WIDTH_MAX ? CHATACTIVITY_IM_PIC_WIDTH_MAX : fixedWidth;
        } else if ((width < CHATACTIVITY_IM_PIC_WIDTH_MIN) && (height < CHATACTIVITY_IM_PIC_HEIGHT_MIN) && (width / height) < ((double) CHATACTIVITY_IM_PIC_WIDTH_MIN / CHATACTIVITY_IM_PIC_HEIGHT_MIN)) {
            //宽高都过小，宽高比例较小，以最低宽度为准，按比例缩放高度
            double factor = (double) CHATACTIVITY_IM_PIC_WIDTH_MIN / width;
            // Both sides small and relatively tall. 40x80 gives a factor of 108/40=2.7 and a
            // result of 108x216.
            widthHeight[0] = CHATACTIVITY_IM_PIC_WIDTH_MIN;
            fixedHeight = (int) (factor * height);
            //按比例缩放后的高度不能超过CHATACTIVITY_IM_PIC_WIDTH_MAX
            widthHeight[1] = fixedHeight > CHATACTIVITY_IM_PIC_WIDTH_MAX ? CHATACTIVITY_IM_PIC_WIDTH_MAX : fixedHeight;
        } else {
            // Leftover combinations keep the source size.
            widthHeight[0] = (int) width;
            widthHeight[1] = (int) height;
        }

        return widthHeight;
    }

    /**
     * Boxed so that null can mark "not yet read"; it is filled once by getDensity.
     */
    private static Float cachedDensity;

    /**
     * Reads DeviceMetrics only on the first call and returns the cached value afterwards.
     */
    public static float getDensity() {
        if (cachedDensity == null) {
            cachedDensity = DeviceMetrics.getDensity();
        }
        return cachedDensity;
    }

    /**
     * The default rules are 178 wide, 96 high with a threshold of 49, in density-independent
     * units.
     */
    public static PictureSize scaleWithDefaultRules(PictureSize originSize) {
        Rules rules = new Rules(178, 96, 49);
        return scaleWithRules(originSize, rules);
    }

    public static PictureSize scaleWithRules(PictureSize originSize, Rules rules) {
        if (originSize == null) {
            return null;
        } else {
            // The rules are multiplied by the density here, so scaleByFactor gets a factor of 1 to
            // avoid scaling them twice. At density 2.0 the defaults become 356, 192 and 98.
            float density = getDensity();
            int widthRule = (int) (rules.widthRule * density);
            int heightRule = (int) (rules.heightRule * density);
            int rule = (int) (rules.thresholdRule * density);
            return scaleByFactor(originSize.width, originSize.height, new Rules(widthRule, heightRule, rule), 1f);
        }
    }

    /**
     * Parcelable carrier for the three sizing limits used by computeScaleInfo: a target width, a
     * target height, and a minimum width below which a tall image is widened and cropped instead.
     */
    public static class Rules implements Parcelable {
        public static final Creator<Rules> CREATOR = new Creator<Rules>() {
            @Override
            public Rules createFromParcel(Parcel source) {
                return new Rules(source);
            }

            @Override
            public Rules[] newArray(int size) {
                return new Rules[size];
            }
        };
        public int widthRule;
        public int heightRule;
        public int thresholdRule;

        public Rules(Parcel source) {
            this.widthRule = source.readInt();
            this.heightRule = source.readInt();
            this.thresholdRule = source.readInt();
        }

        public Rules(int widthRule, int heightRule, int thresholdRule) {
            this.widthRule = widthRule;
            this.heightRule = heightRule;
            this.thresholdRule = thresholdRule;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The write order must match the read order in the Parcel constructor: widthRule,
         * heightRule, then thresholdRule.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(widthRule);
            dest.writeInt(heightRule);
            dest.writeInt(thresholdRule);
        }
    }

    /**
     * Uses the same 320/172/88 values that computeScaleInfo falls back to for null rules, scaled
     * by the device scale factor.
     */
    public static PictureSize scaleWithDefaultSize(int srcWidth, int srcHeight) {
        Rules rules = new Rules(320, 172, 88);
        return scaleToRules(srcWidth, srcHeight, rules);
    }

    public static PictureSize scaleToRules(int srcWidth, int srcHeight, Rules rules) {
        return scaleByFactor(srcWidth, srcHeight, rules, DeviceMetrics.getScaleFactor());
    }

    /**
     * Returns the output size for a source size: both sides are multiplied by the computed ratio
     * and truncated. A clip dimension replaces the matching side only when it is nonzero.
     */
    public static PictureSize scaleByFactor(int srcWidth, int srcHeight, Rules rules, float factor) {
        ScaleInfo info = computeScaleInfo(new PictureSize(srcWidth, srcHeight), rules, factor);
        PictureSize result = new PictureSize((int) (srcWidth * info.ratio), (int) (srcHeight * info.ratio));
        // computeScaleInfo only ever sets clipHeight. For example, 200x2000 at factor 1 scales to
        // 88x880 and is then cut to a height of 172.
        if (info.clip) {
            if (info.clipHeight != 0) {
                result.height = info.clipHeight;
            }
            if (info.clipWidth != 0) {
                result.width = info.clipWidth;
            }
        }
        return result;
    }

    /**
     * Builds a ThumbnailSize from the file's bounds and hands it to compressWithSize with quality
     * 89.
     */
    public static BitmapUtils.CompResult compressTo640(String file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapUtils.decodeFile(file, options);
        int height = options.outHeight;
        int width = options.outWidth;
        // A wider image first has its height scaled as if the width were 640, keeping the aspect
        // ratio.
        if (width > 640) {
            height = (int) (height / ((width / (float)640)));
        }
        // maxWidth becomes the larger of 640 and that height, and maxHeight becomes the smaller.
        // For example, 1280x960 gives a height of 480 and so 640 by 480, while 1000x2000 gives a
        // height of 1280 and so 1280 by 640.
        width = 640 > height ? 640 : height;
        height = 640 <= height ? 640 : height;

        ThumbnailSize size = new ThumbnailSize();
        size.maxWidth = width;
        size.maxHeight = height;

        return compressWithSize(file, size);
    }



    /**
     * Decodes the file sampled toward 720x1280 and re-encodes it in memory as JPEG. It reports the
     * byte array and the pixel size of the decoded bitmap, and returns null when decoding fails or
     * encoding runs out of memory.
     */
    public static final AiInputPersonActivity.ImageData compressToImageData(
            final String file) {

        // 默认采样粒度
        int wid = 720;
        int height = 1280;

        Bitmap bp = loadScaledBitmap(file, wid, height);

        if (bp != null) {
            try {
                // 压缩后图片
                // 第一个参数 表示图片格式，第二个参数 表示图片压缩质量， 第三个参数表示压缩后的数据存放到哪里去了
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // Quality 60 trades detail for a smaller payload; the width and height recorded
                // below are those of the bitmap itself, not of the original file.
                bp.compress(Bitmap.CompressFormat.JPEG, 60, baos);

                Logger.info(SubBitmapUtils.class.getSimpleName(), "scaled bitmap length:" + baos.toByteArray().length);

                AiInputPersonActivity.ImageData pic = new AiInputPersonActivity.ImageData();
                pic.data = baos.toByteArray();
                // 单位是像素
                pic.width = bp.getWidth();
                // 单位是像素
                pic.height = bp.getHeight();
                return pic;
            } catch (OutOfMemoryError e) {
                System.gc();
            }
        }

        return null;
    }

    //获取图片分辨率
    public static PictureSize readImageSize(String imagePath, boolean autoRotate) {
        // Reads only the stored dimensions, without pixel data. Any exception turns into a null
        // result.
        BitmapFactory.Options option = new BitmapFactory.Options();

        //只需要解析图片大小，不生成图片实际内容
        option.inJustDecodeBounds = true;
        PictureSize size = null;
        try {
            //得到图片分辨率
            decodeFile(imagePath, option);
            size = new PictureSize();
            size.width = option.outWidth;
            size.height = option.outHeight;

            if (autoRotate) {
                int degree = readPictureDegree(imagePath);
                // A degree of 90 or 270 is not a multiple of 180, so width and height are swapped
                // to describe the image as it is displayed.
                if (degree % 180 != 0) {
                    size.swap();
                }
            }
        } catch (Exception e) {
            size = null;
        }
        return size;
    }


    /**
     * A rotated image is re-encoded at ratio 1 and quality 85 into http_original, and the degree
     * reaches the encoder through compressImageFile. An unrotated image is copied as is through
     * compressWithMaxSize with limit 1. srcSize is read only so that an unreadable image returns
     * null early.
     */
    public static BitmapUtils.CompResult compressImage(String image) {
        int degree = BitmapUtils.readPictureDegree(image);
        if (degree != 0) {
            PictureSize srcSize = BitmapUtils.getImageSize(image);
            if (srcSize == null) {
                Logger.info("SubBitmapUtils", "getImageSize returns null");
                return null;
            }
            File dir = CacheDirectories.getDiskCacheDir(MoaApplication.getInstance(), "http_original");
            if (!dir.exists()) {
                dir.mkdirs();
            }
            return compressToFile(image, 1f, 85, false, dir);
        } else {
            return compressWithMaxSize(image, 1);
        }
    }



    /**
     * Same split as compressImage, but the caller's size limit, name flag and overwrite choice are
     * passed through to either route.
     */
    public static BitmapUtils.CompResult compressAndCache(String image, int imageSizeLimit, boolean nameWithFlag, boolean overrideIfExists) {
        int degree = BitmapUtils.readPictureDegree(image);
        if (degree != 0) {
            PictureSize srcSize = BitmapUtils.getImageSize(image);
            if (srcSize == null) {
                Logger.info("SubBitmapUtils", "getImageSize returns null");
                return null;
            }
            File dir = CacheDirectories.getDiskCacheDir(MoaApplication.getInstance(), "http_original");
            if (!dir.exists()) {
                dir.mkdirs();
            }
            return compressImageFile(image, 1f, 85, false, dir, overrideIfExists, nameWithFlag);
        } else {
            return compressToCache(image, imageSizeLimit, nameWithFlag, overrideIfExists);
        }
    }

    /**
     * compressWithFlag keeps the name flag off. compressWithMaxSize and compressWithMaxSizeFlag
     * both go straight to compressToCache, with the flag off and the given overwrite choice.
     */
    public static BitmapUtils.CompResult compressWithFlag(String image, int imageSizeLimit, boolean overrideIfExists) {
        return compressAndCache(image, imageSizeLimit, false, overrideIfExists);
    }

    public static BitmapUtils.CompResult compressWithMaxSize(String image, int imageSizeLimit) {
        return compressWithMaxSizeFlag(image, imageSizeLimit, false);
    }

    public static BitmapUtils.CompResult compressWithMaxSizeFlag(String image, int imageSizeLimit, boolean overrideIdExists) {
        return compressToCache(image, imageSizeLimit, false, overrideIdExists);
    }



    /**
     * Copies the original file byte for byte into http_original under a derived name and describes
     * it in a CompResult. It returns null for a null path, a missing file, a directory, unreadable
     * dimensions, an empty hash or a failed copy.
     */
    public static BitmapUtils.CompResult compressToCache(String image, int imageSizeLimit, boolean nameWithFlag, boolean overrideIfExists) {
        if (image == null) {
            Logger.info("SubBitmapUtils", "image path is null");
            return null;
        }
        File f = new File(image);
        if (!f.exists() || f.isDirectory()) {
            Logger.info("SubBitmapUtils", image + "  exists ? " + f.exists() + "   isDirectory ? " + f.isDirectory());
            return null;
        }
        long originalSize = f.length();

        File cacheDir = CacheDirectories.getDiskCacheDir(MoaApplication.getInstance(), "http_original");
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }

        PictureSize srcSize = BitmapUtils.getImageSize(image);
        if (srcSize == null) {
            return null;
        }

        // The native file hash becomes both part of the cache name and result.hash, so the name
        // depends on file content as well as on its size and dimensions.
        MOA_JNI moaJni = new MOA_JNI();
        String fileKey = moaJni.getFileHash(image);
        if (TextUtils.isEmpty(fileKey)) {
            return null;
        }

        ImJsonParser.ImPictureOrFile pim = new ImJsonParser.ImPictureOrFile();
        pim.height = srcSize.height;
        pim.width = srcSize.width;
        pim.fileKey = fileKey;
        pim.size = originalSize;

        // The name flag is set only when the limit is 1 and nameWithFlag is true; any other
        // combination leaves pim.flag at its default.
        if (imageSizeLimit == 1) {
            if (nameWithFlag) {
                pim.flag = 1;
            }
        }
        // URL-encoding turns characters such as / and spaces in the string form into escapes, so
        // that the result is usable as a single file name inside cacheDir.
        String newName = "cache_IMAGE" + pim.toString();
        try {
            newName = URLEncoder.encode(newName, "UTF-8");
            if (newName == null) {
                return null;
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }

        //缓存文件已存在且不覆盖时，直接使用已有的缓存文件
        CompResult result = new CompResult();
        File src = new File(image);
        result.srcPath = image;
        result.fileName = src.getName();
        File dest = new File(cacheDir, newName);
        try {
            boolean exists = dest.exists();
            // An existing cache file is reused untouched unless overrideIfExists is set. Either
            // way the result points at dest and carries the original length and dimensions.
            if (!exists || (exists && overrideIfExists)) {
                copyFile(new File(image), dest);
            }
            result.hash = fileKey;
            result.size = originalSize;
            result.pictureSize = srcSize;
            result.resultFile = dest;
            return result;
        } catch (IOException e) {
            e.printStackTrace();
        }


        return null;
    }

    /**
     * Copies in chunks of bufferSize until end of stream and then flushes. Nothing is copied when
     * bufferSize is zero or negative. Neither stream is closed; the caller owns them.
     */
    public static void copyStream(InputStream is, OutputStream os, int bufferSize) throws IOException {
        if (bufferSize > 0) {
            byte[] b = new byte[bufferSize];
            int read;
            while ((read = is.read(b, 0, bufferSize)) != -1) {
                os.write(b, 0, read);
            }
            os.flush();
        }
    }

    public static void copyFile(File src, File dest) throws IOException {
        FileInputStream fis = null;
        FileOutputStream fos = null;
        try {
            fis = new FileInputStream(src);
            fos = new FileOutputStream(dest);
            // The buffer is a tenth of the memory budget, rounded down to a multiple of 1024 by
            // long division. For example, 33,554,432 becomes 3,355,443 and then 3,354,624 bytes.
            long memoryBudget = getMemoryBudget();
            memoryBudget = memoryBudget / 10;
            int bufferSize = (int) (memoryBudget / 1024 * 1024);
            copyStream(fis, fos, bufferSize);
        } finally {
            // Each stream is closed in its own try, so a failure closing the input still lets the
            // output close. An IOException from the copy itself still propagates.
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static long getMemoryBudget() {
        return DeviceMetrics.getMemoryBudget();
    }

    /**
     * Uses a fixed size, so compressWithRatio drops requiredSize and computeScaleRatio falls back
     * to 1280/720, with quality 89 into http_original. compressDefault is this with overwriting
     * off.
     */
    public static CompResult compressToJpeg(String image, boolean overrideIfExists) {
        return compressWithParams(image, null, 89, true, overrideIfExists);
    }

    public static CompResult compressDefault(String image) {
        return compressToJpeg(image, false);
    }

    public static CompResult compressWithSize(String image, ThumbnailSize requiredSize) {
        return compressWithQuality(image, requiredSize, 89, false);
    }

    /**
     * Creates http_original if needed, then continues through compressWithOverwrite and
     * compressWithRatio with the name flag off.
     */
    public static CompResult compressWithParams(String image,
                                                ThumbnailSize requiredSize, int imgqtt,
                                                boolean fixedSize, boolean overrideIfExists) {
        File cacheDir = CacheDirectories.getDiskCacheDir(MoaApplication.getInstance(), "http_original");
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        return compressWithOverwrite(image, requiredSize, imgqtt, fixedSize, cacheDir, overrideIfExists);
    }

    public static CompResult compressWithQuality(String image, ThumbnailSize requiredSize, int imgqtt, boolean fixedSize) {
        return compressWithParams(image, requiredSize, imgqtt, fixedSize, false);
    }

    /**
     * When the ratio comes out as exactly 1, the file goes through compressImage, which picks its
     * own quality and directory. Any other ratio is encoded by compressImageFile with imgqtt and
     * cacheDir.
     */
    public static CompResult compressWithRatio(String image,
                                               ThumbnailSize requiredSize, int imgqtt,
                                               boolean fixedSize, File cacheDir, boolean overrideIfExists, boolean nameWithFlag) {
        // With fixedSize set, the caller's size is ignored and the default 1280/720 limits apply.
        ThumbnailSize realSize = fixedSize ? null : requiredSize;
        float ratio = computeScaleRatio(image, realSize);
        // An unreadable size yields -1, which is not 1, so it also takes the compressImageFile
        // route.
        if (ratio == 1) {
            CompResult result = compressImage(image);
            return result;
        } else {

            return compressImageFile(image, ratio, imgqtt, fixedSize, cacheDir, overrideIfExists, nameWithFlag);
        }
    }


    public static CompResult compressWithOverwrite(String image,
                                                   ThumbnailSize requiredSize, int imgqtt,
                                                   boolean fixedSize, File cacheDir, boolean overrideIfExists) {
        return compressWithRatio(image, requiredSize, imgqtt, fixedSize, cacheDir, overrideIfExists, false);
    }

    public static CompResult compressIntoDir(String image,
                                             ThumbnailSize requiredSize,
                                             int imgqtt, boolean fixedSize, File cacheDir) {

        return compressWithOverwrite(image, requiredSize, imgqtt, fixedSize, cacheDir, false);
    }


    public static CompResult compressToFile(String image, float ratio,
                                          int imgqtt, boolean quickMode, File cacheDir) {

        return compressImageFile(image, ratio, imgqtt, quickMode, cacheDir, false, false);
    }

    /**
     * Packs the arguments into CompressParams for smartCompress. quickMode is stored as
     * params.standard, and the rotation degree is read from the file here.
     */
    public static CompResult compressImageFile(
            String imgPath, float ratio,
            int quality,
            boolean quickMode, File destDir,
            boolean overrideIfExists, boolean nameWithFlag) {
        CompressParams params = new CompressParams();
        params.imgPath = imgPath;
        params.destDir = destDir.getAbsolutePath();
        params.ratio = ratio;
        params.imgDegree = BitmapUtils.readPictureDegree(imgPath);
        params.quality = quality;
        params.standard = quickMode;
        params.overrideIfExists = overrideIfExists;
        params.nameWithFlag = nameWithFlag;

        return smartCompress(params);
    }

    /**
     * Thumbnail chain: rescaleResult sets null rules, thumbnailDefault turns overwriting off, and
     * thumbnailWithFlag turns the name flag off, so all three end in rescaleToFile writing under
     * thumbs.
     */
    public static CompResult rescaleResult(String srcImgPath,
                                           CompResult thumbnail) {
        return thumbnailDefault(srcImgPath, thumbnail, (Rules) null);
    }

    public static CompResult thumbnailWithRules(String imgPath, CompResult thumbnail,
                                                Rules customRules, boolean nameWithFlag, boolean overrideIdExists) {
        File dir = CacheDirectories.getDiskCacheDir(MoaApplication.getInstance(), "thumbs");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return rescaleToFile(imgPath, thumbnail, dir, customRules, nameWithFlag, overrideIdExists);
    }

    public static CompResult thumbnailWithFlag(String imgPath, CompResult thumbnail,
                                               Rules customRules, boolean overrideIdExists) {
        return thumbnailWithRules(imgPath, thumbnail, customRules, false, overrideIdExists);
    }

    public static CompResult thumbnailDefault(String imgPath, CompResult thumbnail,
                                              Rules customRules) {
        return thumbnailWithFlag(imgPath, thumbnail, customRules, false);
    }

    /**
     * Writes into the compression directory at the ratio computeScaleRatio gives with default
     * limits. fromUrl is passed to createThumbnail as its name flag.
     */
    public static CompResult compressionWithFlags(String imgPath, CompResult thumbnail, boolean fromUrl, boolean overrideIdExists) {
        File dir = CacheDirectories.getDiskCacheDir(MoaApplication.getInstance(), "compression");
        if (!dir.exists()) {
            dir.mkdirs();
        }

        ScaleInfo info = new ScaleInfo();
        info.ratio = computeScaleRatio(imgPath, null);

        return createThumbnail(imgPath, thumbnail, dir, info, fromUrl, overrideIdExists);
    }

    public static CompResult compressionWithOption(String imgPath, CompResult thumbnail, boolean fromUrl) {
        return compressionWithFlags(imgPath, thumbnail, fromUrl, false);
    }

    /**
     * Sizes the thumbnail with device-scaled rules. A ratio other than 1, or unreadable
     * dimensions, goes to createThumbnail, which returns null when info is null.
     */
    public static CompResult rescaleToFile(String imgPath, CompResult param,
                                           File cacheDir, Rules customRules, boolean nameWithFlag, boolean overrideIdExists) {
        ScaleInfo info = computeScaleInfoForPath(imgPath, customRules);
        if (info == null || info.ratio != 1) {
            return createThumbnail(imgPath, param, cacheDir, info, nameWithFlag, overrideIdExists);
        } else {
            // With a ratio of exactly 1 the source is copied under its own name and reuses param's
            // size, hash and dimensions, so param.pictureSize must be set. This copy always
            // overwrites dest and leaves srcPath and fileName unset.
            CompResult result = new CompResult();
            File srcFile = new File(imgPath);
            File dest = new File(cacheDir, srcFile.getName());
            result.resultFile = dest;
            result.size = param.size;
            result.hash = param.hash;
            result.pictureSize = new PictureSize(param.pictureSize.width, param.pictureSize.height);
            try {
                copyFile(srcFile, dest);
            } catch (IOException e) {
                Logger.info("SubBitmapUtils", Log.getStackTraceString(e));
                // A failed copy falls back to encoding the file through createThumbnail.
                result = createThumbnail(imgPath, param, cacheDir, info, nameWithFlag, overrideIdExists);
            }
            return result;
        }
    }

    /**
     * Encodes origImg at info's ratio and optional clip into the thumbnail directory, naming the
     * file from origResult's dimensions, hash and size. It tries the native compressor for the
     * image types selected below and uses the Java compressor otherwise or when the native call
     * gives no result.
     */
    public static CompResult createThumbnail(String origImg, CompResult origResult, File thumbnail, ScaleInfo info
            , boolean nameWithFlag, boolean overrideIdExists) {
        ImJsonParser.ImPictureOrFile pim = new ImJsonParser.ImPictureOrFile();
        pim.height = origResult.pictureSize.height;
        pim.width = origResult.pictureSize.width;
        pim.fileKey = origResult.hash;
        pim.size = origResult.size;
        if (nameWithFlag) {
            pim.flag = 1;
        }

        // The cache name is built the same way as in compressToCache, so the same description
        // produces the same name.
        String key = "cache_IMAGE" + pim.toString();
        try {
            key = URLEncoder.encode(key, "UTF-8");
            if (info == null) {
                return null;
            }
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
            return null;
        }

        int degree = BitmapUtils.readPictureDegree(origImg);
        CompResult thumbImgResult = new CompResult();
        boolean tryJava = false, isJpg = true;

        int imggt = BitmapUtils.getImageType(origImg);
        Logger.info("SubBitmapUtils", "imgPath = " + origImg + "  type = " + imggt);
        // 仅对 getImageType 标记为位 1 或 2 的类型尝试 native 压缩
        if (imggt != -1 && ((imggt & 3) > 0)) {
            // tryJava is set when the native route is taken. isJpg stays true only for those image
            // types.
            tryJava = true;
        } else {
            isJpg = false;
        }
        // Quality is fixed at 89, and the clip window is copied only when computeScaleInfo asked
        // for a crop.
        if (tryJava) {
            Logger.info("SubBitmapUtils", "compress thumb from native");
            CompressParams thumbParams = new CompressParams();
            thumbParams.destDir = thumbnail.getAbsolutePath();
            thumbParams.ratio = info.ratio;
            thumbParams.imgDegree = degree;
            thumbParams.imgPath = origImg;
            thumbParams.quality = 89;
            thumbParams.standard = true;
            thumbParams.imgType = imggt;
            thumbParams.name = key;
            thumbParams.overrideIfExists = overrideIdExists;
            if (info.clip) {
                thumbParams.clip = true;
                thumbParams.xOffset = info.xOffset;
                thumbParams.yOffset = info.yOffset;
                thumbParams.clipWidth = info.clipWidth;
                thumbParams.clipHeight = info.clipHeight;
            }
            CompressedInfo stat = compress(thumbParams);
            if (stat != null) {
                thumbImgResult.resultFile = new File(stat.path);
                thumbImgResult.size = stat.size;
                thumbImgResult.hash = stat.hash;
                thumbImgResult.pictureSize = new PictureSize(stat.width, stat.height);
            } else {
                Logger.info("SubBitmapUtils", "compress thumb returns null");
                // Clearing tryJava makes the Java block below run as the fallback.
                tryJava = false;
            }
        }
        // Runs for image types not sent to the native route, or after a native attempt that
        // returned null.
        if (!isJpg || !tryJava) {
            Logger.info("SubBitmapUtils", "compress thumb from java");
            JavaCompressParams thumbParams = new JavaCompressParams();
            thumbParams.destDir = thumbnail.getAbsolutePath();
            thumbParams.ratio = info.ratio;
            thumbParams.imgDegree = degree;
            thumbParams.imgPath = origImg;
            thumbParams.quality = 89;
            thumbParams.name = key;
            thumbParams.overrideIfExists = overrideIdExists;
            if (info.clip) {
                thumbParams.clip = true;
                thumbParams.xOffset = info.xOffset;
                thumbParams.yOffset = info.yOffset;
                thumbParams.clipWidth = info.clipWidth;
                thumbParams.clipHeight = info.clipHeight;
            }
            thumbParams.callback = new BitmapUtils.DefaultCompressCallback();
            CompressOutput stat = null;
            try {
                // Any exception from the Java compressor leaves stat null, and the method returns
                // null.
                stat = compressOnJava(thumbParams);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (stat == null) {
                return null;
            } else {
                // The Java compressor writes to its own path, and the file is then renamed to the
                // cache key in destDir. A failed rename returns null.
                File tempFile = new File(stat.path);
                File dest = new File(thumbParams.destDir, key);
                if (!tempFile.renameTo(dest)) {
                    return null;
                } else {
                    thumbImgResult.resultFile = dest;
                    thumbImgResult.size = stat.size;
                    thumbImgResult.hash = stat.hash;
                    thumbImgResult.pictureSize = new PictureSize(stat.width, stat.height);
                }
            }
        }
        return thumbImgResult;
    }

    /**
     * Same as compressBatchWithRules, with no custom thumbnail rules.
     */
    public static Map<String, CompResult[]> compressBatch(
            List<String> paths, int imgTtlSize, boolean getThumb) {
        return compressBatchWithRules(paths, imgTtlSize, getThumb, null);
    }

    /**
     * For each path it fills three slots: 0 holds the main compressed or copied file, 1 a
     * compression-dir copy when getThumb is set, and 2 a thumbnail of slot 0's file. A null or
     * empty list returns null rather than an empty map.
     */
    public static Map<String, CompResult[]> compressBatchWithRules(
            List<String> paths, int imgTtlSize, boolean getThumb, Rules rules) {
        Map<String, CompResult[]> map = null;
        if (paths != null && paths.size() > 0) {
            // LinkedHashMap keeps the input order. A repeated path overwrites its earlier entry
            // but keeps its first position.
            map = new LinkedHashMap<String, CompResult[]>();
            for (String file : paths) {
                CompResult[] r = new CompResult[3];
                if (imgTtlSize == 1) {
                    if (file != null) {
                        boolean needCompress = false;
                        File f = new File(file);
                        long size = f.length();
                        // Only files over 8,388,608 bytes are re-encoded; smaller ones go through
                        // compressImage.
                        if (size > 8 * 1024 * 1024) {
                            needCompress = true;
                        }
                        if (needCompress) {//压缩
                            PictureSize ps = getImageSize(file);
                            if (ps == null) {
                                r[0] = null;
                            } else {
                                // The smaller side times 0.8, truncated back to int, picks the
                                // ratio. For example, 4000x3000 gives 2400 and so a ratio of 0.8,
                                // while 1200x1100 gives 880 and so a ratio of 1.
                                int smallFactor = ps.width < ps.height ? ps.width : ps.height;
                                smallFactor *= 0.8f;
                                float ratio = smallFactor < 1000 ? 1f : 0.8f;
                                CompressParams params = new CompressParams();
                                params.imgPath = file;
                                params.ratio = ratio;
                                params.quality = 89;
                                params.destDir = CacheDirectories.getDiskCacheDir(MoaApplication.getInstance(), "http_original").getAbsolutePath();
                                params.imgDegree = readPictureDegree(file);
                                r[0] = smartCompress(params);
                                if (r[0] != null) {
                                    r[0].srcPath = file;
                                    r[0].fileName = new File(file).getName();
                                }
                            }
                        } else {//不压缩
                            r[0] = compressImage(file);
                        }
                        if (r[0] != null && getThumb) {
                            r[1] = compressionWithOption(file, r[0], false);
                        }
                    } else {
                        r[0] = null;
                    }
                } else {
                    r[0] = compressDefault(file);
                }
                if (r[0] != null) {
                    // The thumbnail is made from slot 0's output file, not from the original path,
                    // and reuses that result's hash and size for its name.
                    r[2] = thumbnailDefault(r[0].resultFile.getAbsolutePath(), r[0], rules);
                }
                map.put(file, r);
            }
        }
        return map;
    }

    /**
     * Same flow as compressBatchWithRules, but overrideIfExists reaches every write. Files of 8
     * MiB or less go through compressWithFlag, which keeps the rotation check.
     */
    public static Map<String, CompResult[]> compressBatchFull(List<String> paths, int imgTtlSize, boolean getThumb,
                                                              Rules rules, boolean overrideIfExists) {
        Map<String, CompResult[]> map = null;
        if (paths != null && paths.size() > 0) {
            map = new LinkedHashMap<String, CompResult[]>();
            for (String file : paths) {
                CompResult[] r = new CompResult[3];
                if (imgTtlSize == 1) {
                    if (file != null) {
                        boolean needCompress = false;
                        File f = new File(file);
                        long size = f.length();
                        if (size > 8 * 1024 * 1024) {
                            needCompress = true;
                        }
                        if (needCompress) {//压缩
                            PictureSize ps = getImageSize(file);
                            if (ps == null) {
                                r[0] = null;
                            } else {
                                int smallFactor = ps.width < ps.height ? ps.width : ps.height;
                                smallFactor *= 0.8f;
                                float ratio = smallFactor < 1000 ? 1f : 0.8f;
                                CompressParams params = new CompressParams();
                                params.imgPath = file;
                                params.ratio = ratio;
                                params.quality = 89;
                                params.destDir = CacheDirectories.getDiskCacheDir(MoaApplication.getInstance(), "http_original").getAbsolutePath();
                                params.overrideIfExists = overrideIfExists;
                                params.imgDegree = readPictureDegree(file);
                                r[0] = smartCompress(params);
                                if (r[0] != null) {
                                    r[0].srcPath = file;
                                    r[0].fileName = new File(file).getName();
                                }
                            }
                        } else {//不压缩
                            r[0] = compressWithFlag(file, imgTtlSize, overrideIfExists);
                        }
                        if (r[0] != null && getThumb) {
                            r[1] = compressionWithFlags(file, r[0], false, overrideIfExists);
                        }
                    } else {
                        r[0] = null;
                    }
                } else {
                    r[0] = compressToJpeg(file, overrideIfExists);
                }
                if (r[0] != null) {
                    r[2] = thumbnailWithRules(r[0].resultFile.getAbsolutePath(), r[0], rules, false, overrideIfExists);
                }
                map.put(file, r);
            }
        }
        return map;
    }

    /**
     * Upper bounds for computeScaleRatio: maxWidth is compared with the long side of a wide image
     * and maxHeight with the short side otherwise.
     */
    public static class ThumbnailSize {
        public int maxWidth;
        public int maxHeight;

        public ThumbnailSize() {
        }
    }

    /**
     * Returns a downscale ratio no greater than 1, or -1 when the size cannot be read.
     */
    public static float computeScaleRatio(String file, ThumbnailSize size) {
        PictureSize ps = BitmapUtils.getImageSize(file);
        if (ps == null) {
            return -1;
        } else {
            int big = ps.width > ps.height ? ps.width : ps.height;
            int small = ps.width > ps.height ? ps.height : ps.width;
            // Aspect ratios strictly between 1.78 and 2.4 fit the long side to maxWidth (1280 by
            // default); all others fit the short side to maxHeight (720 by default). For example,
            // 3840x1920 (2.0) gives 1280/3840=0.333, while 1920x1080 (1.777) gives 720/1080=0.667.
            boolean scaleWidth = ((float) (big) / small) < 2.4f && ((float) (big) / small) > 1.78f;
            float ratio = 1f;
            if (scaleWidth) {
                int w = size == null ? 1280 : size.maxWidth;
                ratio = ((float) w) / big;
            } else {
                int h = size == null ? 720 : size.maxHeight;
                ratio = ((float) h) / small;
            }
            // Small images are never enlarged.
            if (ratio > 1) {
                ratio = 1;
            }
            return ratio;
        }
    }

    /**
     * Scales the rules (320/172/88 when null) by density, then chooses a ratio that fits width or
     * height to the rules. A tall image that would become narrower than the threshold is widened
     * to it and, if still shrinking, centre-cropped to the height rule.
     */
    public static ScaleInfo computeScaleInfo(PictureSize srcSize, Rules rules, float density) {
        int WIDTH_RULE = rules != null ? rules.widthRule : 320;
        int HEIGHT_RULE = rules != null ? rules.heightRule : 172;
        int THRESHOLD_RULE = rules != null ? rules.thresholdRule : 88;

        WIDTH_RULE = (int) (WIDTH_RULE * density);
        HEIGHT_RULE = (int) (HEIGHT_RULE * density);
        THRESHOLD_RULE = (int) (THRESHOLD_RULE * density);

        ScaleInfo info = new ScaleInfo();
        int width = srcSize.width;
        int height = srcSize.height;
        float scaleRatio = 1;
        float rate = (float) width / height;
        // Wide enough relative to 320/172, about 1.86: fit the width. For example, 1920x720 (2.67)
        // gives 320/1920=0.167.
        if (width >= WIDTH_RULE && height >= HEIGHT_RULE && rate >= (float) WIDTH_RULE / HEIGHT_RULE) {
            scaleRatio = (float) WIDTH_RULE / width;
        } else if ((width >= WIDTH_RULE && height > HEIGHT_RULE && rate < (float) WIDTH_RULE / HEIGHT_RULE)
                || (width < WIDTH_RULE && height > HEIGHT_RULE)) {
            scaleRatio = (float) HEIGHT_RULE / height;
            // Fitting the height would leave the width below the threshold. For example, 200x2000
            // at 0.086 would be 17 wide, so the ratio becomes 88/200=0.44.
            if (width * scaleRatio < THRESHOLD_RULE) {
                scaleRatio = (float) THRESHOLD_RULE / width;
                if (scaleRatio < 1) {
                    info.clip = true;
                    // The crop is centred: (880-172)/2=354 rows are skipped from the top. A ratio
                    // of 1 or more, such as 50x1000 giving 1.76, enlarges without cropping.
                    info.yOffset = (int) (height * scaleRatio) - HEIGHT_RULE;
                    info.yOffset = info.yOffset / 2;
                    info.clipHeight = HEIGHT_RULE;
                }
            }
        } else if (width > WIDTH_RULE && height < HEIGHT_RULE) {
            // Wider than the rule but short: fit the width. For example, 400x100 gives 0.8.
            scaleRatio = (float) WIDTH_RULE / width;
        } else {
            scaleRatio = 1f;
        }
        info.ratio = scaleRatio;


        return info;
    }

    /**
     * Uses the device scale factor as the density.
     */
    public static ScaleInfo computeScaleInfoDefault(PictureSize srcSize, Rules rules) {
        return computeScaleInfo(srcSize, rules, DeviceMetrics.getScaleFactor());
    }

    /**
     * Returns null when the image dimensions cannot be read.
     */
    public static ScaleInfo computeScaleInfoForPath(String imgPath, Rules rules) {
        PictureSize thumbRawSize = getImageSize(imgPath);
        return thumbRawSize == null ? null : computeScaleInfoDefault(thumbRawSize, rules);
    }

    public static BitmapDrawable loadDrawable(Resources res, int id) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // RGB_565 stores 2 bytes per pixel instead of 4, with no alpha channel.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inPurgeable = true;
        options.inInputShareable = true;
        Bitmap bitmap = decodeResource(res, id, options);
        return new BitmapDrawable(res, bitmap);
    }

    /**
     * Fills a width by height ARGB_8888 bitmap with one color. With circle set, the result is a
     * circle-masked square whose side is the shorter of the two.
     */
    public static Bitmap createColorBitmap(int width, int height, int color, boolean circle) {
        int[] colors = new int[width * height];
        for (int i = 0; i < height; i++) {
            for (int j = 0; j < width; j++) {
                colors[i * width + j] = color;
            }
        }
        Bitmap newBitmap = Bitmap.createBitmap(colors, width, height, Bitmap.Config.ARGB_8888);
        if (circle) {
            int minWH = width <= height ? width : height;
            newBitmap = toCircleBitmap(newBitmap, minWH);
        }
        return newBitmap;
    }

    /**
     * Draws an opaque circle, then draws source with SRC_IN so that its pixels survive only inside
     * the circle. Source is drawn unscaled at the origin, so only its top-left bitmapWH square
     * appears, and source is not recycled.
     */
    public static Bitmap toCircleBitmap(Bitmap source, int bitmapWH) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        Bitmap circle = null;
        circle = Bitmap.createBitmap(bitmapWH, bitmapWH, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(circle);

        canvas.drawCircle(bitmapWH / 2, bitmapWH / 2, bitmapWH / 2, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(source, 0, 0, paint);

        return circle;
    }

    /**
     * RGB_565 drops the color's alpha. A failed creation, for example from a zero dimension, is
     * logged and returns null.
     */
    public static Bitmap createSolidBitmap(int color, int w, int h) {
        int[] colorsTotal = new int[w * h];

        Arrays.fill(colorsTotal, color);

        Bitmap ret = null;
        try {
            ret = Bitmap.createBitmap(colorsTotal, w, h, Bitmap.Config.RGB_565);
        } catch (Exception ex) {
            Logger.info("SubBitmapUtils", Log.getStackTraceString(ex));
        }

        return ret;
    }

}
