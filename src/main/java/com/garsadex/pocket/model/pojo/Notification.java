/*
 * Holds two notice-receiver value types, one for a group and one for a user, that travel both as
 * Android Parcels and through Java serialization. Each can convert into the matching class under
 * com.garsadex.pocket.notify.pojo. A parcel round trip runs writeToParcel, then
 * CREATOR.createFromParcel, then the private Parcel constructor, which must read fields in exactly
 * the order they were written. The group receiver's groupType is not written to the parcel, so it
 * comes back null after unparceling, and toNew converts it only when it is set.
 */
package com.garsadex.pocket.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Outer holder only; its members are the two nested receiver types.
 */
public class Notification {

	/**
	 * 通知浏览群组
	 */
	public static class NoticeGroupReceiver implements Parcelable, Serializable {
		private static final long serialVersionUID = -7706132392140197280L;

		/**
		 * 群组名字
		 */
		private String gName;

		/**
		 * 群组ID
		 */
		private long gid;

		/**
		 * Travels through Java serialization and toNew, but not through writeToParcel or the
		 * Parcel constructor.
		 */
		private GroupType groupType;

		public NoticeGroupReceiver() {
		}

		/**
		 * Reads the name and then the id, matching the write order in writeToParcel. Swapping
		 * either side would misread the stream.
		 */
		private NoticeGroupReceiver(Parcel in) {
			gName = in.readString();
			gid = in.readLong();
		}

		public String getgName() {
			return gName;
		}

		public void setgName(String gName) {
			this.gName = gName;
		}

		public long getGid() {
			return gid;
		}

		public void setGid(long gid) {
			this.gid = gid;
		}

		public GroupType getGroupType() {
			return groupType;
		}

		public void setGroupType(GroupType groupType) {
			this.groupType = groupType;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(gName);
			dest.writeLong(gid);
		}

		/**
		 * Copies the id and name directly. groupType goes through its own toNew only when it is
		 * non-null, so a null type stays null on the new receiver.
		 */
		public com.garsadex.pocket.notify.pojo.Notification.NoticeGroupReceiver toNew() {
			com.garsadex.pocket.notify.pojo.Notification.NoticeGroupReceiver receiver = new com.garsadex.pocket.notify.pojo.Notification.NoticeGroupReceiver();
			receiver.setGid(this.getGid());
			receiver.setgName(this.getgName());

			if (this.getGroupType() != null) {
				receiver.setGroupType(this.getGroupType().toNew());
			}

			return receiver;
		}

		/**
		 * Parcelable总是需要Parcelable.Creator的支持 Creator对象 实现Parcelable接口的类在创建另一个相同Parcelable类的对象的时候
		 * 相同的方式创建该对象。 反序列化对象时需要！采用JAVA的反序列化接口 名字必须是CREATOR
		 */
		public static final Parcelable.Creator<NoticeGroupReceiver> CREATOR = new Parcelable.Creator() {
			// 从Parcel中创建序列化对象
			@Override
			public NoticeGroupReceiver createFromParcel(Parcel in) {
				return createNoticeGroupReceiver(in);
			}
			// 创建Parcelable对象数组

			@Override
			public NoticeGroupReceiver[] newArray(int size) {
				// Returns an array of nulls of the requested size, which Parcel fills when reading
				// arrays of this type.
				return newNoticeGroupReceiverArray(size);
			}

			public NoticeGroupReceiver createNoticeGroupReceiver(Parcel in) {
				return new NoticeGroupReceiver(in);
			}

			public NoticeGroupReceiver[] newNoticeGroupReceiverArray(int size) {
				return new NoticeGroupReceiver[size];
			}

		};
	}

	/**
	 * 通知浏览人员
	 */
	public static class NoticeUserReceiver implements Parcelable, Serializable {
		private static final long serialVersionUID = -7706132392140197280L;

		/**
		 * 用户名字
		 */
		private String uName;

		/**
		 * 用户ID
		 */
		private long uid;

		public NoticeUserReceiver() {
		}

		/**
		 * Reads the name then the id, which must stay in step with writeToParcel below.
		 */
		private NoticeUserReceiver(Parcel in) {
			uName = in.readString();
			uid = in.readLong();
		}

		public String getuName() {
			return uName;
		}

		public void setuName(String uName) {
			this.uName = uName;
		}

		public long getUid() {
			return uid;
		}

		public void setUid(long uid) {
			this.uid = uid;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(uName);
			dest.writeLong(uid);
		}

		/**
		 * Copies only the name and id, the same two fields the parcel carries.
		 */
		public com.garsadex.pocket.notify.pojo.Notification.NoticeUserReceiver toNew() {
			com.garsadex.pocket.notify.pojo.Notification.NoticeUserReceiver receiver = new com.garsadex.pocket.notify.pojo.Notification.NoticeUserReceiver();
			receiver.setuName(this.getuName());
			receiver.setUid(this.getUid());

			return receiver;
		}

		/**
		 * Parcelable总是需要Parcelable.Creator的支持 Creator对象 实现Parcelable接口的类在创建另一个相同Parcelable类的对象的时候
		 * 相同的方式创建该对象。 反序列化对象时需要！采用JAVA的反序列化接口 名字必须是CREATOR
		 */
		public static final Parcelable.Creator<NoticeUserReceiver> CREATOR = new Parcelable.Creator() {
			// 从Parcel中创建序列化对象
			@Override
			public NoticeUserReceiver createFromParcel(Parcel in) {
				// Delegates to a helper that calls the private Parcel constructor, which the outer
				// class can reach from this anonymous creator.
				return createNoticeUserReceiver(in);
			}
			// 创建Parcelable对象数组

			@Override
			public NoticeUserReceiver[] newArray(int size) {
				return newNoticeUserReceiverArray(size);
			}

			public NoticeUserReceiver createNoticeUserReceiver(Parcel in) {
				return new NoticeUserReceiver(in);
			}

			public NoticeUserReceiver[] newNoticeUserReceiverArray(int size) {
				return new NoticeUserReceiver[size];
			}

		};
	}
}
