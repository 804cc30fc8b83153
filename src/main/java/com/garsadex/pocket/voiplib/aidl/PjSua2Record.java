package com.garsadex.pocket.voiplib.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import com.garsadex.pocket.cloudsip.model.CallRecord;

/**
 * The call record PjSua2Service sends across processes to the app's callback.
 */
public class PjSua2Record implements Parcelable {
    private final String callId;
    private final String callerNumber;
    private final String calleeNumber;
    private final long startTime;
    private final long connectTime;
    private final long endTime;
    private final int duration;
    private final int status;
    private final String hangupReason;

    public PjSua2Record(CallRecord record) {
        callId = record.getCallId();
        callerNumber = record.getCallerNumber();
        calleeNumber = record.getCalleeNumber();
        startTime = record.getStartTime();
        connectTime = record.getConnectTime();
        endTime = record.getEndTime();
        duration = record.getDuration();
        status = record.getStatus();
        hangupReason = record.getHangupReason();
    }

    protected PjSua2Record(Parcel in) {
        callId = in.readString();
        callerNumber = in.readString();
        calleeNumber = in.readString();
        startTime = in.readLong();
        connectTime = in.readLong();
        endTime = in.readLong();
        duration = in.readInt();
        status = in.readInt();
        hangupReason = in.readString();
    }

    public static final Creator<PjSua2Record> CREATOR = new Creator<PjSua2Record>() {
        @Override
        public PjSua2Record createFromParcel(Parcel in) {
            return new PjSua2Record(in);
        }

        @Override
        public PjSua2Record[] newArray(int size) {
            return new PjSua2Record[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(callId);
        dest.writeString(callerNumber);
        dest.writeString(calleeNumber);
        dest.writeLong(startTime);
        dest.writeLong(connectTime);
        dest.writeLong(endTime);
        dest.writeInt(duration);
        dest.writeInt(status);
        dest.writeString(hangupReason);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getCallId() {
        return callId;
    }

    public String getCallerNumber() {
        return callerNumber;
    }

    public String getCalleeNumber() {
        return calleeNumber;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getConnectTime() {
        return connectTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getDuration() {
        return duration;
    }

    public int getStatus() {
        return status;
    }

    public String getHangupReason() {
        return hangupReason;
    }
}
