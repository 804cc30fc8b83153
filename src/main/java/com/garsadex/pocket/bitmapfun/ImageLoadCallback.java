package com.garsadex.pocket.bitmapfun;

import android.graphics.Bitmap;

/**
 * Told when an ImageWorker load ends.
 */
public interface ImageLoadCallback {

    /**
     * Called on the main thread just before the image is set on the view; fromMemory tells a
     * bitmap that was already in memory.
     */
    void setImage(boolean fromMemory);

    /**
     * Called on the main thread with the loaded bitmap, or null when it could not be loaded.
     */
    void onBitmapLoaded(Bitmap bitmap);
}
