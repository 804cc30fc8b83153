package com.garsadex.pocket.cloudsip.model;

/**
 * The record of one ended SIP call, as the engine builds it and the app receives it. The
 * engine's names (setCreateTime, setNumber, setCallStatus, setReason) and the service record's
 * names (setStartTime, setCalleeNumber, setStatus, setHangupReason) write the same fields.
 */
public class CallRecord {
    private String callId;
    private String callerNumber;
    private String calleeNumber;
    private long startTime;
    private long connectTime;
    private long endTime;
    /** Milliseconds since the call was answered; 0 when it was not. */
    private int duration;
    /** 0 answered, 3 not answered. */
    private int status;
    private String hangupReason;
    /** The last SIP status code of the call. */
    private int statusCode;
    private String recorderPath;
    private String localUri;
    private int isSipAxb;

    public String getCallId() {
        return callId;
    }

    public void setCallId(String callId) {
        this.callId = callId;
    }

    public String getCallerNumber() {
        return callerNumber;
    }

    public void setCallerNumber(String callerNumber) {
        this.callerNumber = callerNumber;
    }

    public String getCalleeNumber() {
        return calleeNumber;
    }

    public void setCalleeNumber(String calleeNumber) {
        this.calleeNumber = calleeNumber;
    }

    public void setNumber(String number) {
        this.calleeNumber = number;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setCreateTime(long createTime) {
        this.startTime = createTime;
    }

    public long getConnectTime() {
        return connectTime;
    }

    public void setConnectTime(long connectTime) {
        this.connectTime = connectTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setCallStatus(int callStatus) {
        this.status = callStatus;
    }

    public String getHangupReason() {
        return hangupReason;
    }

    public void setHangupReason(String hangupReason) {
        this.hangupReason = hangupReason;
    }

    public void setReason(String reason) {
        this.hangupReason = reason;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public String getRecorderPath() {
        return recorderPath;
    }

    public void setRecorderPath(String recorderPath) {
        this.recorderPath = recorderPath;
    }

    public String getLocalUri() {
        return localUri;
    }

    public void setLocalUri(String localUri) {
        this.localUri = localUri;
    }

    public int getIsSipAxb() {
        return isSipAxb;
    }

    public void setIsSipAxb(int isSipAxb) {
        this.isSipAxb = isSipAxb;
    }
}
