package com.garsadex.pocket.utils;

import android.content.Context;
import android.os.Parcel;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A picked picture that is a file.
 */
public class PathPic extends Pic {

	public static final Creator<PathPic> CREATOR = new Creator<PathPic>() {
		@Override
		public PathPic createFromParcel(Parcel source) {
			return new PathPic(source.readString());
		}

		@Override
		public PathPic[] newArray(int size) {
			return new PathPic[size];
		}
	};

	private final String path;

	public PathPic(String path) {
		this.path = path;
	}

	public String getPath() {
		return path;
	}

	@Override
	public InputStream open(Context context) throws IOException {
		return new FileInputStream(path);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(path);
	}
}
