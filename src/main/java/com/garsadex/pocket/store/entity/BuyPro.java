package com.garsadex.pocket.store.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What a buy offer passes to the store screens: its discount (price off in hundredths, and the
 * time it lasts) and the phone number to call about it.
 */
public class BuyPro implements Parcelable {

	public long disPrice;
	public long disTime;
	public String phone;

	public BuyPro() {
	}

	protected BuyPro(Parcel in) {
		disPrice = in.readLong();
		disTime = in.readLong();
		phone = in.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(disPrice);
		dest.writeLong(disTime);
		dest.writeString(phone);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<BuyPro> CREATOR = new Creator<BuyPro>() {
		@Override
		public BuyPro createFromParcel(Parcel in) {
			return new BuyPro(in);
		}

		@Override
		public BuyPro[] newArray(int size) {
			return new BuyPro[size];
		}
	};
}
