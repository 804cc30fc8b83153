package com.garsadex.pocket.roster.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.garsadex.pocket.common.pojo.IsDelete;

/**
 * A group (department) of the company roster.
 */
public class Group implements Parcelable {

	public long serverId;

	public String name;

	public IsDelete isDelete = IsDelete.NO;

	public Group() {
	}

	protected Group(Parcel in) {
		serverId = in.readLong();
		name = in.readString();
		isDelete = IsDelete.valueOf(in.readString());
	}

	public long getServerId() {
		return serverId;
	}

	public String getName() {
		return name;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(serverId);
		dest.writeString(name);
		dest.writeString(isDelete.name());
	}

	public static final Creator<Group> CREATOR = new Creator<Group>() {
		@Override
		public Group createFromParcel(Parcel in) {
			return new Group(in);
		}

		@Override
		public Group[] newArray(int size) {
			return new Group[size];
		}
	};

	/** The same group is the one with the same server id. */
	@Override
	public boolean equals(Object o) {
		return o instanceof Group && ((Group) o).serverId == serverId;
	}

	@Override
	public int hashCode() {
		return (int) (serverId ^ (serverId >>> 32));
	}
}
