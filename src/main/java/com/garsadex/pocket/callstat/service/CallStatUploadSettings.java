package com.garsadex.pocket.callstat.service;

/**
 * The caller's answer to the call record upload prompt, kept in the preferences: whether the
 * prompt is still to be shown (upload member) and whether records may be uploaded.
 */
public class CallStatUploadSettings {

    private static final String KEY_UPLOAD_MEMBER = "callstat_upload_member";

    private static final String KEY_UPLOAD_RECORD = "callstat_upload_record";

    /** True until the caller answered the prompt. */
    public static boolean isShowUploadDialog() {
        return CallStatService.prefs().getBoolean(KEY_UPLOAD_MEMBER, true);
    }

    public static void setUploadMember(boolean member) {
        CallStatService.prefs().putBoolean(KEY_UPLOAD_MEMBER, member);
    }

    public static void setUploadRecord(boolean upload) {
        CallStatService.prefs().putString(KEY_UPLOAD_RECORD, String.valueOf(upload));
    }

    /** The caller's answer, or null before there was one. */
    public static Boolean getUploadRecord() {
        String value = CallStatService.prefs().getString(KEY_UPLOAD_RECORD);
        return value == null ? null : Boolean.valueOf(value);
    }
}
