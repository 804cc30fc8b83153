package com.garsadex.pocket.bitmapfun;

/**
 * The ImageWorker callback under the name the picture screens use.
 */
public interface PictureCallback extends ImageLoadCallback {
}
