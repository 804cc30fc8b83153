package com.garsadex.pocket.common.loader;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What a loader is asked for: a page (startId, count) and the data or parameter it works on. It
 * travels in the loader's arguments, so data and param must be parcelable or serializable.
 */
public class LoaderRequest<T> implements Parcelable {

	public long startId;

	public int count;

	public T data;

	public Object param;

	public LoaderRequest() {
	}

	@SuppressWarnings("unchecked")
	protected LoaderRequest(Parcel in) {
		startId = in.readLong();
		count = in.readInt();
		data = (T) in.readValue(LoaderRequest.class.getClassLoader());
		param = in.readValue(LoaderRequest.class.getClassLoader());
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(startId);
		dest.writeInt(count);
		dest.writeValue(data);
		dest.writeValue(param);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<LoaderRequest> CREATOR = new Creator<LoaderRequest>() {
		@Override
		public LoaderRequest createFromParcel(Parcel in) {
			return new LoaderRequest(in);
		}

		@Override
		public LoaderRequest[] newArray(int size) {
			return new LoaderRequest[size];
		}
	};

	@Override
	public String toString() {
		return "LoaderRequest{startId=" + startId + ", count=" + count + ", data=" + data + ", param=" + param + "}";
	}
}
