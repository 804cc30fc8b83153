/*
 * Holds the user's call-statistics sync state as Gson-mapped fields, built from a PB_CsSyncRsp by
 * fromResponse and passed between Android components as a Parcelable. canUseCallOut, and the two
 * methods that just call it, decide whether outbound calls are possible from the cloud-phone
 * membership, callout and SIP flags plus cloudphoneMode. writeToParcel and the Parcel constructor
 * must handle the same fields in the same order and with the same types, because a parcel carries
 * no field names.
 */
package com.garsadex.pocket.callstat.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.garsadex.pocket.protobuf.phonesale.PB_CsSyncRsp;

public class CallStatSyncInfo implements Parcelable {
    /**
     * The JSON keys differ from several field names, for example isCloundPhoneInited; a field can
     * be renamed, but its key must stay the same or JSON written before the change no longer maps
     * onto it.
     */
    @SerializedName("ismember")
    public boolean isMember;

    @SerializedName("talkLen")
    public long talkLen;

    @SerializedName("isInit")
    public boolean isInit;

    @SerializedName("lookRank")
    public boolean lookRank;

    @SerializedName("isUploadRecord")
    public boolean isUploadRecord;

    @SerializedName("isUploadMember")
    public boolean isUploadMember;

    @SerializedName("isCloundPhoneInited")
    public boolean isCloudPhoneInited;

    @SerializedName("cloundPhoneStatus")
    public int cloudPhoneStatus;

    @SerializedName("is_cloudphone_member")
    public boolean isCloudPhoneMember;

    @SerializedName("is_callout")
    public boolean isCallout;

    @SerializedName("is_use_callout")
    public boolean isUseCallout;

    @SerializedName("has_sipconfig")
    public boolean hasSipConfig;

    @SerializedName("is_data")
    public boolean isData;

    @SerializedName("isSameCustm")
    public boolean isSameCustomer;

    /**
     * With no SerializedName, Gson uses the field name as key; fromResponse never sets this flag,
     * and only the parcel carries it.
     */
    public boolean isExtra;

    @SerializedName("showCfg")
    public boolean showConfig;

    @SerializedName("cloudphoneMode")
    public int cloudphoneMode;


    @SerializedName("isUsed")
    public boolean isUsed;

    @SerializedName("isNoCustomerUploadVoice")
    public boolean isNoCustomerUploadVoice;

    /**
     * A boxed Boolean, so a reply without is_control leaves it null, which callers can tell apart
     * from an explicit false.
     */
    @SerializedName("is_control")
    public Boolean isControl;

    /**
     * The no-arg constructor is what fromResponse uses; Parcel input goes through the separate
     * protected constructor.
     */
    public CallStatSyncInfo() {
    }

    public static boolean canUseCallOut(CallStatSyncInfo info) {
        // Because && binds tighter than ||, this reads: member AND ((not using callout AND has SIP
        // config) OR (using callout AND mode 6)). For example, member with isUseCallout false and
        // hasSipConfig true gives true; member with isUseCallout true and cloudphoneMode 3 gives
        // false; a null info gives false.
        return null != info
                && info.isCloudPhoneMember
                && (!info.isUseCallout && info.hasSipConfig
                || info.isUseCallout && info.isCloudPhoneMode());
    }

    public static boolean isCallOutAllowed(CallStatSyncInfo callStatSyncInfo) {
        // Returns exactly what canUseCallOut returns, including false for null.
        return canUseCallOut(callStatSyncInfo);
    }

    public static CallStatSyncInfo fromResponse(PB_CsSyncRsp response) {
        // A null response gives null rather than an empty object, so callers must check before
        // reading fields.
        if (null == response) {
            return null;
        }
        CallStatSyncInfo syncInfo = new CallStatSyncInfo();
        // Each field is copied only when the reply sets it; missing ones keep Java defaults, false
        // or 0.
        if (response.ismember != null) {
            syncInfo.isMember = response.ismember;
        }

        if (response.talk_len != null) {
            syncInfo.talkLen = response.talk_len;
        }

        if (response.isinit != null) {
            syncInfo.isInit = response.isinit;
        }

        if (response.look_rank != null) {
            syncInfo.lookRank = response.look_rank;
        }

        if (response.is_upload_record != null) {
            syncInfo.isUploadRecord = response.is_upload_record;
        }

        if (response.is_upload_member != null) {
            syncInfo.isUploadMember = response.is_upload_member;
        }

        if (response.cloud_phone_inited != null) {
            syncInfo.isCloudPhoneInited = response.cloud_phone_inited;
        }

        if (response.cloud_phone_status != null) {
            syncInfo.cloudPhoneStatus = response.cloud_phone_status;
        }

        if (response.is_cloudphone_member != null) {
            syncInfo.isCloudPhoneMember = response.is_cloudphone_member;
        }

        if (response.is_callout != null) {
            syncInfo.isCallout = response.is_callout;
        }

        if (response.is_use_callout != null) {
            syncInfo.isUseCallout = response.is_use_callout;
        }

        if (response.has_sipconfig != null) {
            syncInfo.hasSipConfig = response.has_sipconfig;
        }

        if (response.is_data != null) {
            syncInfo.isData = response.is_data;
        }

        if (response.is_same_custm != null) {
            syncInfo.isSameCustomer = response.is_same_custm;
        }
        if (response.showCfg != null) {
            // Only 1 maps to true; any other value that is present, such as 0 or 2, maps to false.
            syncInfo.showConfig = response.showCfg == 1 ? true : false;
        }

        if (response.cloudphone_mode != null) {
            syncInfo.cloudphoneMode = response.cloudphone_mode;
        }

        if (response.isUsed != null) {
            syncInfo.isUsed = response.isUsed;
        }

        if (response.isNoCustomerUploadVoice != null) {
            syncInfo.isNoCustomerUploadVoice = response.isNoCustomerUploadVoice;
        }

        if (response.is_control != null) {
            syncInfo.isControl = response.is_control;
        }


        return syncInfo;
    }

    public boolean isCloudPhoneMode() {
        // True only for mode 6; canUseCallOut relies on this when isUseCallout is set.
        return cloudphoneMode == 6;
    }

    public static final Creator<CallStatSyncInfo> CREATOR = new Creator<CallStatSyncInfo>() {
        @Override
        public CallStatSyncInfo createFromParcel(Parcel in) {
            return new CallStatSyncInfo(in);
        }

        @Override
        public CallStatSyncInfo[] newArray(int size) {
            return new CallStatSyncInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean takes one byte, 1 or 0; talkLen is a long and the two status ints are ints,
        // and the constructor must read them back in this exact sequence.
        dest.writeByte(this.isMember ? (byte) 1 : (byte) 0);
        dest.writeLong(this.talkLen);
        dest.writeByte(this.isInit ? (byte) 1 : (byte) 0);
        dest.writeByte(this.lookRank ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isUploadRecord ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isUploadMember ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isCloudPhoneInited ? (byte) 1 : (byte) 0);
        dest.writeInt(this.cloudPhoneStatus);
        dest.writeByte(this.isCloudPhoneMember ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isCallout ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isUseCallout ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hasSipConfig ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isData ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isSameCustomer ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isExtra ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showConfig ? (byte) 1 : (byte) 0);
        dest.writeInt(this.cloudphoneMode);
        dest.writeByte(this.isUsed ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isNoCustomerUploadVoice ? (byte) 1 : (byte) 0);
        // writeValue tags the value's type, so a null isControl survives the round trip and
        // readValue returns null.
        dest.writeValue(this.isControl);
    }

    protected CallStatSyncInfo(Parcel in) {
        // Any nonzero byte reads as true; the read order mirrors writeToParcel field by field.
        this.isMember = in.readByte() != 0;
        this.talkLen = in.readLong();
        this.isInit = in.readByte() != 0;
        this.lookRank = in.readByte() != 0;
        this.isUploadRecord = in.readByte() != 0;
        this.isUploadMember = in.readByte() != 0;
        this.isCloudPhoneInited = in.readByte() != 0;
        this.cloudPhoneStatus = in.readInt();
        this.isCloudPhoneMember = in.readByte() != 0;
        this.isCallout = in.readByte() != 0;
        this.isUseCallout = in.readByte() != 0;
        this.hasSipConfig = in.readByte() != 0;
        this.isData = in.readByte() != 0;
        this.isSameCustomer = in.readByte() != 0;
        this.isExtra = in.readByte() != 0;
        this.showConfig = in.readByte() != 0;
        this.cloudphoneMode = in.readInt();
        this.isUsed = in.readByte() != 0;
        this.isNoCustomerUploadVoice = in.readByte() != 0;
        this.isControl = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    /**
     * Whether the member's cloud phone is open for calls; the same test as canUseCallOut.
     */
    public static boolean isOpen(CallStatSyncInfo info) {
        return canUseCallOut(info);
    }
}
