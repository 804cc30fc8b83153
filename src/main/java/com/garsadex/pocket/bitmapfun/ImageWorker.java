package com.garsadex.pocket.bitmapfun;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import com.garsadex.pocket.IM.activity.ImJsonParser;
import com.garsadex.pocket.MoaApplication;
import com.garsadex.pocket.common.net.RequestExecutor;
import com.garsadex.pocket.log.AppLog;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads pictures into ImageViews on a background thread: from memory, from the disk cache
 * (http_original), from a local file, or downloaded into the disk cache from an http(s) URL or,
 * for a stored file's JSON ({"fileKey":...}), from where the file store serves its key.
 * The view shows the loading image meanwhile and the default image when the load fails.
 */
public class ImageWorker {

    private static final String TAG = "ImageWorker";
    private static final int SMALL_SIZE = 240;
    private static final LruCache<String, Bitmap> memoryCache =
            new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
                @Override
                protected int sizeOf(String key, Bitmap value) {
                    return value.getByteCount();
                }
            };
    private static final ExecutorService executor = Executors.newFixedThreadPool(2);

    private final Context context;
    private final Activity activity;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Runnable> pausedLoads = new ArrayList<Runnable>();
    private boolean pauseWork;
    private boolean compress = true;
    private Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
    private Bitmap loadingImage;
    private Bitmap defaultImage;
    private boolean fadeIn = true;

    public ImageWorker(Context context, Activity activity) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.activity = activity;
    }

    /** Whether pictures are scaled down to their size class (on by default). */
    public void setCompress(boolean compress) {
        this.compress = compress;
    }

    /** The format downloaded pictures are kept in on disk. */
    public void setCompressFormat(Bitmap.CompressFormat format) {
        this.compressFormat = format;
    }

    public void setLoadingImage(Bitmap bitmap) {
        this.loadingImage = bitmap;
    }

    public void setLoadingImage(int resId) {
        this.loadingImage = BitmapFactory.decodeResource(context.getResources(), resId);
    }

    public void setDefaultImage(Bitmap bitmap) {
        this.defaultImage = bitmap;
    }

    public void setImageFadeIn(boolean fadeIn) {
        this.fadeIn = fadeIn;
    }

    /** Holds back new loads while set, e.g. while the screen is paused; they start on release. */
    public void setPauseWork(boolean pause) {
        pauseWork = pause;
        if (!pause) {
            for (Runnable load : pausedLoads) {
                executor.execute(load);
            }
            pausedLoads.clear();
        }
    }

    public void loadImage(PictureInfo info, ImageView view) {
        loadImage(info, view, null);
    }

    public void loadImageWithCallback(PictureInfo info, ImageView view, PictureCallback callback) {
        loadImage(info, view, callback);
    }

    /**
     * Loads the picture into view (which may be null) and reports to callback (which may be null).
     */
    public void loadImage(final PictureInfo info, final ImageView view, final ImageLoadCallback callback) {
        final String memoryKey = info.getCacheName() + "|" + info.large + info.original + compress + info.circle;
        // The default image of this request, kept with it: the worker's may change before it ends.
        final Bitmap fallback = defaultImage;
        Bitmap cached = memoryCache.get(memoryKey);
        if (cached != null) {
            if (view != null) {
                view.setTag(memoryKey);
            }
            deliver(view, callback, cached, true, fallback);
            return;
        }
        if (view != null) {
            view.setTag(memoryKey);
            if (loadingImage != null) {
                view.setImageBitmap(loadingImage);
            }
        }
        final boolean scale = compress && !info.original;
        Runnable load = new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try {
                    bitmap = decode(info, scale);
                } catch (Exception | OutOfMemoryError e) {
                    AppLog.error(TAG, e);
                }
                if (bitmap != null) {
                    memoryCache.put(memoryKey, bitmap);
                }
                final Bitmap result = bitmap;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (activity != null && activity.isFinishing()) {
                            return;
                        }
                        // A recycled view may have been handed another picture meanwhile.
                        if (view != null && !memoryKey.equals(view.getTag())) {
                            return;
                        }
                        deliver(view, callback, result, false, fallback);
                    }
                });
            }
        };
        if (pauseWork) {
            pausedLoads.add(load);
        } else {
            executor.execute(load);
        }
    }

    private void deliver(ImageView view, ImageLoadCallback callback, Bitmap bitmap, boolean fromMemory, Bitmap fallback) {
        if (callback != null) {
            callback.setImage(fromMemory);
        }
        if (view != null) {
            Bitmap shown = bitmap != null ? bitmap : fallback;
            if (shown != null) {
                view.setImageBitmap(shown);
                if (fadeIn && !fromMemory && bitmap != null) {
                    AlphaAnimation fade = new AlphaAnimation(0f, 1f);
                    fade.setDuration(200);
                    view.startAnimation(fade);
                }
            }
        }
        if (callback != null) {
            callback.onBitmapLoaded(bitmap);
        }
    }

    private Bitmap decode(PictureInfo info, boolean scale) throws Exception {
        File file = cacheFile(context, info.getCacheName());
        boolean downloaded = false;
        if (!file.exists()) {
            File local = new File(info.key);
            if (local.isFile()) {
                file = local;
            } else if (info.key.startsWith("http://") || info.key.startsWith("https://")) {
                download(info.key, file);
                downloaded = true;
            } else if (info.key.startsWith("{")) {
                String fileKey = ImJsonParser.ImPictureOrFile.parse(info.key).fileKey;
                if (fileKey == null || fileKey.isEmpty()) {
                    return null;
                }
                download(RequestExecutor.fileUrl(fileKey), file);
                downloaded = true;
            } else {
                return null;
            }
        }
        int maxSize = !scale ? 0 : info.large ? largeSize() : SMALL_SIZE;
        Bitmap bitmap = decodeFile(file, maxSize, info.isARGB8888 ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        if (bitmap != null && downloaded && maxSize == 0) {
            // Kept in the worker's format when decoded at full size, e.g. PNG for pictures with transparency.
            OutputStream out = new FileOutputStream(file);
            try {
                bitmap.compress(compressFormat, 90, out);
            } finally {
                out.close();
            }
        }
        if (bitmap != null && info.circle) {
            bitmap = toCircle(bitmap);
        }
        return bitmap;
    }

    private int largeSize() {
        return Math.max(context.getResources().getDisplayMetrics().widthPixels,
                context.getResources().getDisplayMetrics().heightPixels);
    }

    private static void download(String url, File dest) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(30000);
        File part = new File(dest.getPath() + ".part");
        try {
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(part);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
                in.close();
            }
        } finally {
            connection.disconnect();
        }
        if (!part.renameTo(dest)) {
            part.delete();
        }
    }

    /**
     * Decodes the file, sampled down so that its longer side is near maxSize (0: full size).
     */
    private static Bitmap decodeFile(File file, int maxSize, Bitmap.Config config) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decodeStream(file, options);
        int longer = Math.max(options.outWidth, options.outHeight);
        int sample = 1;
        while (maxSize > 0 && longer / (sample * 2) >= maxSize) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        options.inPreferredConfig = config;
        return decodeStream(file, options);
    }

    private static Bitmap decodeStream(File file, BitmapFactory.Options options) throws IOException {
        InputStream in = new BufferedInputStream(new FileInputStream(file));
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }

    private static Bitmap toCircle(Bitmap source) {
        int size = Math.min(source.getWidth(), source.getHeight());
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        int left = (source.getWidth() - size) / 2;
        int top = (source.getHeight() - size) / 2;
        canvas.drawBitmap(source, new Rect(left, top, left + size, top + size), new Rect(0, 0, size, size), paint);
        return output;
    }

    private static File cacheFile(Context context, String cacheName) {
        String name;
        try {
            name = URLEncoder.encode(cacheName, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            name = String.valueOf(cacheName.hashCode());
        }
        return new File(CacheDirectories.getDirectory(context, "http_original"), name);
    }

    /**
     * The disk cache file of a picture key, or null when it is not cached.
     */
    public static File getCacheFile(String key) {
        File file = cacheFile(MoaApplication.getInstance(), "cache_" + PictureInfo.Type.IMAGE.name() + key);
        return file.exists() ? file : null;
    }

    /**
     * The disk cache file of a picture key of the given kind, or null when it is not cached.
     */
    public static File getCacheFile(PictureInfo.Type type, String key) {
        File file = cacheFile(MoaApplication.getInstance(), "cache_" + type.name() + key);
        return file.exists() ? file : null;
    }
}
