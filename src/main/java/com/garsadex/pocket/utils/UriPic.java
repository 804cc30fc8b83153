package com.garsadex.pocket.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Parcel;

import java.io.IOException;
import java.io.InputStream;

/**
 * A picked picture behind a content Uri.
 */
public class UriPic extends Pic {

	public static final Creator<UriPic> CREATOR = new Creator<UriPic>() {
		@Override
		public UriPic createFromParcel(Parcel source) {
			return new UriPic(Uri.parse(source.readString()));
		}

		@Override
		public UriPic[] newArray(int size) {
			return new UriPic[size];
		}
	};

	private final Uri uri;

	public UriPic(Uri uri) {
		this.uri = uri;
	}

	public Uri getUri() {
		return uri;
	}

	@Override
	public InputStream open(Context context) throws IOException {
		InputStream in = context.getContentResolver().openInputStream(uri);
		if (in == null) {
			throw new IOException("cannot open " + uri);
		}
		return in;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(uri.toString());
	}
}
