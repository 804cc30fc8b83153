package com.garsadex.pocket.utils;

import android.content.Context;
import android.os.Parcelable;

import java.io.IOException;
import java.io.InputStream;

/**
 * A picked picture, wherever it is kept.
 */
public abstract class Pic implements Parcelable {

	/**
	 * The picture's bytes; the caller closes the stream.
	 */
	public abstract InputStream open(Context context) throws IOException;
}
