package com.garsadex.pocket.roster.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.garsadex.pocket.common.pojo.IsDelete;

/**
 * A member of the company roster.
 */
public class Contact implements Parcelable {

	public long serverId;

	public String name;

	public PidType pidType;

	public IsDelete isDelete = IsDelete.NO;

	/** The key of the member's small avatar. */
	public String thumb;

	public Contact() {
	}

	protected Contact(Parcel in) {
		serverId = in.readLong();
		name = in.readString();
		String type = in.readString();
		pidType = type == null ? null : PidType.valueOf(type);
		isDelete = IsDelete.valueOf(in.readString());
		thumb = in.readString();
		did = in.readLong();
	}

	public long getServerId() {
		return serverId;
	}

	public String getName() {
		return name;
	}

	public String getThumbLabel() {
		return thumb;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(serverId);
		dest.writeString(name);
		dest.writeString(pidType == null ? null : pidType.name());
		dest.writeString(isDelete.name());
		dest.writeString(thumb);
		dest.writeLong(did);
	}

	public static final Creator<Contact> CREATOR = new Creator<Contact>() {
		@Override
		public Contact createFromParcel(Parcel in) {
			return new Contact(in);
		}

		@Override
		public Contact[] newArray(int size) {
			return new Contact[size];
		}
	};

	/** The id of the contact's device, where messages to it go. */
	public long did;

	/** The same member is the one with the same server id. */
	@Override
	public boolean equals(Object o) {
		return o instanceof Contact && ((Contact) o).serverId == serverId;
	}

	@Override
	public int hashCode() {
		return (int) (serverId ^ (serverId >>> 32));
	}
}
