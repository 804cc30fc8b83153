package com.garsadex.pocket.location;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A place: its coordinates and, when known, its address.
 */
public class LocationPointInfo implements Parcelable {

	public double latitude;

	public double longitude;

	public String address;

	public LocationPointInfo(double latitude, double longitude, String address) {
		this.latitude = latitude;
		this.longitude = longitude;
		this.address = address;
	}

	@Override
	public String toString() {
		return latitude + "," + longitude + (address == null ? "" : " " + address);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeDouble(latitude);
		dest.writeDouble(longitude);
		dest.writeString(address);
	}

	public static final Creator<LocationPointInfo> CREATOR = new Creator<LocationPointInfo>() {
		@Override
		public LocationPointInfo createFromParcel(Parcel in) {
			return new LocationPointInfo(in.readDouble(), in.readDouble(), in.readString());
		}

		@Override
		public LocationPointInfo[] newArray(int size) {
			return new LocationPointInfo[size];
		}
	};

	public String getAddress() {
		return address;
	}
}
