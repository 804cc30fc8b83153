/*
 * Maps the welcome-message reply into a Gson-serialisable view. fromResponse copies the on/off
 * value, version, selected id and auto-close settings, setting each missing number to 0, then
 * searches welcomeList for the entry whose id equals userId and attaches it as welcome.
 * WelcomeMessage holds that entry's id, name, creation time, recording length and voice
 * attachment; filePath is not set by this conversion.
 */
package com.garsadex.pocket.callstat.pojo;

import com.google.gson.annotations.SerializedName;
import com.garsadex.pocket.common.pojo.Attachment;
import com.garsadex.pocket.common.pojo.AttachmentConverter;
import com.garsadex.pocket.protobuf.phonesale.PB_PhoneGetWelcomeRsp;
import com.garsadex.pocket.protobuf.phonesale.PB_PhoneWelcome;

public class WelcomeInfo {
    @SerializedName("open")
    public Integer open;

    @SerializedName("version")
    public Integer version;

    /**
     * 正在使用的欢迎语的id
     */
    @SerializedName("userId")
    public Long userId;

    /**
     * 自动挂机
     */
    @SerializedName("autoClose")
    public Integer autoClose;

    @SerializedName("autoCloseTime")
    public Integer autoCloseTime;

    /**
     * 欢迎语
     */
    @SerializedName("useWelcomeInfo")
    public WelcomeMessage welcome;

    public static WelcomeInfo fromResponse(PB_PhoneGetWelcomeRsp rsp) {
        // A missing reply or welcome block gives null instead of an object with defaults.
        if (rsp == null || rsp.welcome == null) {
            return null;
        }

        WelcomeInfo welcomeInfo = new WelcomeInfo();
        PB_PhoneWelcome proto = rsp.welcome;

        if (proto.open != null) {
            welcomeInfo.open = proto.open;
        } else {
            welcomeInfo.open = 0;
        }

        if (proto.version != null) {
            welcomeInfo.version = proto.version;
        } else {
            welcomeInfo.version = 0;
        }

        if (proto.userId != null) {
            welcomeInfo.userId = proto.userId;
        } else {
            // A missing userId becomes 0, so a list entry with id 0 would then be the one
            // selected.
            welcomeInfo.userId = 0L;
        }

        if (proto.autoClose != null) {
            welcomeInfo.autoClose = proto.autoClose;
        } else {
            welcomeInfo.autoClose = 0;
        }

        if (proto.autoCloseTime != null) {
            welcomeInfo.autoCloseTime = proto.autoCloseTime;
        } else {
            welcomeInfo.autoCloseTime = 0;
        }

        // A null or empty list still returns the filled object, with welcome left null.
        if (proto.welcomeList == null || proto.welcomeList.isEmpty()) {
            return welcomeInfo;
        }

        for (PB_PhoneWelcome.PB_Welcome pb : proto.welcomeList) {
            // The first match wins: with userId 12 and ids [3, 12, 12], the second entry is used
            // and the loop stops. If nothing matches, welcome stays null.
            if (pb.id != null && pb.id.longValue() == welcomeInfo.userId.longValue()) {
                WelcomeMessage welcomeMessage = new WelcomeMessage();
                welcomeMessage.welcomeId = pb.id;

                // Unlike the numeric fields, a missing name stays null rather than getting a
                // default.
                if (pb.name != null) {
                    welcomeMessage.welcomeName = pb.name;
                }

                if (pb.createTime != null) {
                    welcomeMessage.createTime = pb.createTime;
                } else {
                    welcomeMessage.createTime = 0L;
                }

                if (pb.talkLen != null) {
                    welcomeMessage.talkLen = pb.talkLen;
                } else {
                    welcomeMessage.talkLen = 0;
                }

                if (pb.voice != null) {
                    // Without a voice entry the attachment stays null.
                    welcomeMessage.voice = AttachmentConverter.fromProto(pb.voice);
                }
                welcomeInfo.welcome = welcomeMessage;
                break;
            }
        }
        return welcomeInfo;
    }

    public static class WelcomeMessage {

        /**
         * 欢迎语记录ID
         */
        @SerializedName("id")
        public Long welcomeId;

        /**
         * 名字
         */
        @SerializedName("name")
        public String welcomeName;

        /**
         * 创建时间
         */
        @SerializedName("createTime")
        public Long createTime;

        /**
         * 录音时长
         */
        @SerializedName("talkLen")
        public Integer talkLen;

        /**
         * 欢迎语
         */
        @SerializedName("voice")
        public Attachment voice;

        /**
         * 本地的文件路径
         */
        @SerializedName("filePath")
        public String filePath;
    }
}
