/*
 * An LRU bitmap cache that accepts any object as a key. Each entry is weighed in bytes as row
 * bytes times height, so maxSize is a byte budget. Removals go to an overridable hook that does
 * nothing here.
 */
package com.garsadex.pocket.utils;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

public class PictureCache extends LruCache<Object, Bitmap> {

	public PictureCache(int maxSize) {
		super(maxSize);
	}
	
	protected int bitmapSize(Object key, Bitmap value) {
		// For example, a bitmap with 400 row bytes and 100 rows counts as 40000. A null value
		// counts as 0.
		return (value != null) ? (value.getRowBytes() * value.getHeight()) : 0;
	}

	@Override
	protected int sizeOf(Object key, Bitmap value) {
		return bitmapSize(key, value);
	}
	
	@Override
	protected void entryRemoved(boolean evicted, Object key, Bitmap oldValue,
			Bitmap newValue) {
		onBitmapEvicted(evicted, key, oldValue, newValue);
	}
	
	protected void onBitmapEvicted(boolean evicted, Object key, Bitmap oldValue,
			Bitmap newValue) {
		
	}

}
