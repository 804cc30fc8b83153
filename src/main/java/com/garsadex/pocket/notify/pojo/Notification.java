package com.garsadex.pocket.notify.pojo;

import java.io.Serializable;

/**
 * A notice's receivers: groups and users.
 */
public class Notification {

	/** A group that may read the notice. */
	public static class NoticeGroupReceiver implements Serializable {
		private static final long serialVersionUID = 1L;

		private String gName;
		private long gid;
		private GroupType groupType;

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
	}

	/** A user who may read the notice. */
	public static class NoticeUserReceiver implements Serializable {
		private static final long serialVersionUID = 1L;

		private String uName;
		private long uid;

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
	}
}
