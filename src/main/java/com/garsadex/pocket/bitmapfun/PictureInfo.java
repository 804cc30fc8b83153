package com.garsadex.pocket.bitmapfun;

/**
 * What ImageWorker loads: a key (a local path, a URL, or the key of a cached picture), its kind
 * and the size to decode it at.
 */
public class PictureInfo {

    public enum Type {
        IMAGE, CONTACT
    }

    public final String key;
    public final Type type;
    /** Decoded to fit the screen rather than a thumbnail. */
    public final boolean large;
    /** Decoded at its own size, not scaled down. */
    public final boolean original;
    /** Cropped to a circle. */
    public boolean circle;
    /** Decoded in ARGB_8888 rather than RGB_565. */
    public boolean isARGB8888;

    public PictureInfo(String key, Type type, boolean large, boolean original) {
        this.key = key;
        this.type = type;
        this.large = large;
        this.original = original;
    }

    public static PictureInfo newImageSmall(String key, boolean original) {
        return new PictureInfo(key, Type.IMAGE, false, original);
    }

    public static PictureInfo newImageLarge(String key, boolean original) {
        return new PictureInfo(key, Type.IMAGE, true, original);
    }

    public static PictureInfo newImageLarge(String key) {
        return newImageLarge(key, false);
    }

    public static PictureInfo newContactSmall(String key) {
        return new PictureInfo(key, Type.CONTACT, false, false);
    }

    /** The name of the picture in the disk cache. */
    public String getCacheName() {
        return "cache_" + type.name() + key;
    }
}
