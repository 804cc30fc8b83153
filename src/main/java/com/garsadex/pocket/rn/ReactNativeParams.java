package com.garsadex.pocket.rn;

import com.google.gson.Gson;

/**
 * The parameters of the React Native pages, handed to a page as JSON (toString).
 */
public class ReactNativeParams {

	/** The React Native module the app's pages are in. */
	public static final String MODULE_NAME = "PocketRN";

	private static final Gson GSON = new Gson();

	/** The follow record written after calling a customer. */
	public static class FollowRecordParams {
		public final long custId;
		public final String phone;
		public final String contactName;
		public final long tkId;
		public final boolean showFollowRecord;

		public FollowRecordParams(long custId, String phone, String contactName, long tkId, boolean showFollowRecord) {
			this.custId = custId;
			this.phone = phone;
			this.contactName = contactName;
			this.tkId = tkId;
			this.showFollowRecord = showFollowRecord;
		}

		@Override
		public String toString() {
			return GSON.toJson(this);
		}
	}

	/** The cloud phone's settings page. */
	public static class CloudPhoneSettingParams {
		public final boolean isUseCallout;
		public final boolean isCallout;

		public CloudPhoneSettingParams(boolean isUseCallout, boolean isCallout) {
			this.isUseCallout = isUseCallout;
			this.isCallout = isCallout;
		}

		@Override
		public String toString() {
			return GSON.toJson(this);
		}
	}

	/** The cloud phone's call page. */
	public static class CloudPhoneCallParams {
		public final String phone;
		public final long custId;
		public final boolean isCallbackCall;
		public final boolean isSameCustomer;

		public CloudPhoneCallParams(String phone, long custId, boolean isCallbackCall, boolean isSameCustomer) {
			this.phone = phone;
			this.custId = custId;
			this.isCallbackCall = isCallbackCall;
			this.isSameCustomer = isSameCustomer;
		}

		@Override
		public String toString() {
			return GSON.toJson(this);
		}
	}
}
