package com.garsadex.pocket.bitmapfun;

import android.content.Context;

import java.io.File;

/**
 * The app's cache folders, one per name under the cache dir.
 */
public class CacheDirectories {

    /**
     * The cache folder of this name, made when missing.
     */
    public static File getDirectory(Context context, String name) {
        File dir = new File(context.getCacheDir(), name);
        dir.mkdirs();
        return dir;
    }

    public static File getDiskCacheDir(Context context, String name) {
        return getDirectory(context, name);
    }
}
