/*
 * Wire enum of interaction kinds. Each constant carries its wire number in @ProtoEnum, and a
 * matching int _VAL constant gives code the raw number for switches or comparisons on stored
 * values. Numbers run 1 to 38, then 300 to 302, then 400, so past the first gap the wire number no
 * longer follows the ordinal: PB_MD_SUSTAIN_ONLINE_2 has ordinal 37 and number 38, but
 * PB_MD_THIRD_SUBMIT_FORM has ordinal 38 and number 300. The _VAL constants are plain literals,
 * not read from the annotations, so a renumbered constant must be changed in both places.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.ProtoEnum;

public enum PB_MDInteractiveOperationEnum
{
    /**
     * Numbering starts at 1, and no constant uses 0.
     */
    @ProtoEnum(1)
    PB_MD_CALL_THE_OFFICIAL_PHONE,
    @ProtoEnum(2)
    PB_MD_SUBMIT_FORM_BUTTON_IN_WEBSITE,
    @ProtoEnum(3)
    PB_MD_PERSONAL_CONSULTATION_BUTTON_IN_WEBSITE,
    @ProtoEnum(4)
    PB_MD_CALL_PERSONAL_PHONE,
    @ProtoEnum(5)
    PB_MD_AUTHORIZED_MOBILE_NUMBER,
    @ProtoEnum(6)
    PB_MD_PERSONAL_LANDLINE,
    @ProtoEnum(7)
    PB_MD_PERSONAL_CONSULTATION_BUTTON,
    @ProtoEnum(8)
    PB_MD_COPY_WECHAT_ID_IN_WEBSITE,
    @ProtoEnum(9)
    PB_MD_COPY_EMAIL_IN_WEBSITE,
    @ProtoEnum(10)
    PB_MD_CLICK_FORM_BUTTON_IN_WEBSITE,
    @ProtoEnum(11)
    PB_MD_ADD_WECHAT_QR_CODE,
    @ProtoEnum(12)
    PB_MD_ADD_WECHAT_ID,
    @ProtoEnum(13)
    PB_MD_CLICK_ADD_WECHAT,
    @ProtoEnum(14)
    PB_MD_SHARE_CARD,
    @ProtoEnum(15)
    PB_MD_AUTHORIZED_PHONE_NUMBER,
    @ProtoEnum(16)
    PB_MD_COPY_PERSONAL_EAMIL,
    @ProtoEnum(17)
    PB_MD_VISIT_OFFICIAL_WEBSITE,
    /**
     * The two picture-view constants differ only in their trailing digit and carry numbers 18 and
     * 19; the two sustain-online constants are paired the same way with numbers 37 and 38.
     */
    @ProtoEnum(18)
    PB_MD_VIEW_OFFICIAL_WEBSITE_PICTURES1,
    @ProtoEnum(19)
    PB_MD_VIEW_OFFICIAL_WEBSITE_PICTURES2,
    @ProtoEnum(20)
    PB_MD_VIEW_ARTICLE_INFORMATION,
    @ProtoEnum(21)
    PB_MD_VIEW_ADDRESS_INFO,
    @ProtoEnum(22)
    PB_MD_VISIT_BUSINESS_CARD,
    @ProtoEnum(23)
    PB_MD_CLICK_PERSON_ADDRESS_INFO,
    @ProtoEnum(24)
    PB_MD_VIEW_PERSONAL_PICTURES,
    @ProtoEnum(25)
    PB_MD_AUTHORIZED_PERSONAL_INFO,
    @ProtoEnum(26)
    PB_MD_CLICK_CONSULT_IN_ARTICLE,
    @ProtoEnum(27)
    PB_MD_VIEW_ARTICLE,
    @ProtoEnum(28)
    PB_MD_COMMIT_H5_FORM,
    @ProtoEnum(29)
    PB_MD_ACCESS_H5_FORM,
    @ProtoEnum(30)
    PB_MD_CLICK_CONSULT_IN_FILE,
    @ProtoEnum(31)
    PB_MD_VIEW_FILE,
    @ProtoEnum(32)
    PB_MD_CONSULT_TEXT,
    @ProtoEnum(33)
    PB_MD_CONSULT_VOICE_CALL,
    @ProtoEnum(34)
    PB_MD_SEND_WECHAT_MSG_TO_CLUE,
    @ProtoEnum(35)
    PB_MD_SEND_SHORT_MSG_TO_CLUE,
    @ProtoEnum(36)
    PB_MD_CALL_PHONE_TO_CLUE,
    @ProtoEnum(37)
    PB_MD_SUSTAIN_ONLINE_1,
    @ProtoEnum(38)
    PB_MD_SUSTAIN_ONLINE_2,
    /**
     * Here the numbers jump from 38 to 300 while the ordinal keeps counting by one, so code must
     * map constants by wire number, never by ordinal().
     */
    @ProtoEnum(300)
    PB_MD_THIRD_SUBMIT_FORM,
    @ProtoEnum(301)
    PB_MD_THIRD_CONSULT,
    @ProtoEnum(302)
    PB_MD_THIRD_PHONE,
    /**
     * The last constant stands alone at 400; a new constant needs a number not used above and a
     * matching _VAL field below.
     */
    @ProtoEnum(400)
    PB_MD_AI_CLUE_CALL;

    public static final int PB_MD_ACCESS_H5_FORM_VAL = 29;
    public static final int PB_MD_ADD_WECHAT_ID_VAL = 12;
    public static final int PB_MD_ADD_WECHAT_QR_CODE_VAL = 11;
    public static final int PB_MD_AI_CLUE_CALL_VAL = 400;
    public static final int PB_MD_AUTHORIZED_MOBILE_NUMBER_VAL = 5;
    public static final int PB_MD_AUTHORIZED_PERSONAL_INFO_VAL = 25;
    public static final int PB_MD_AUTHORIZED_PHONE_NUMBER_VAL = 15;
    public static final int PB_MD_CALL_PERSONAL_PHONE_VAL = 4;
    public static final int PB_MD_CALL_PHONE_TO_CLUE_VAL = 36;
    public static final int PB_MD_CALL_THE_OFFICIAL_PHONE_VAL = 1;
    public static final int PB_MD_CLICK_ADD_WECHAT_VAL = 13;
    public static final int PB_MD_CLICK_CONSULT_IN_ARTICLE_VAL = 26;
    public static final int PB_MD_CLICK_CONSULT_IN_FILE_VAL = 30;
    public static final int PB_MD_CLICK_FORM_BUTTON_IN_WEBSITE_VAL = 10;
    public static final int PB_MD_CLICK_PERSON_ADDRESS_INFO_VAL = 23;
    public static final int PB_MD_COMMIT_H5_FORM_VAL = 28;
    public static final int PB_MD_CONSULT_TEXT_VAL = 32;
    public static final int PB_MD_CONSULT_VOICE_CALL_VAL = 33;
    public static final int PB_MD_COPY_EMAIL_IN_WEBSITE_VAL = 9;
    public static final int PB_MD_COPY_PERSONAL_EAMIL_VAL = 16;
    public static final int PB_MD_COPY_WECHAT_ID_IN_WEBSITE_VAL = 8;
    public static final int PB_MD_PERSONAL_CONSULTATION_BUTTON_IN_WEBSITE_VAL = 3;
    public static final int PB_MD_PERSONAL_CONSULTATION_BUTTON_VAL = 7;
    public static final int PB_MD_PERSONAL_LANDLINE_VAL = 6;
    public static final int PB_MD_SEND_SHORT_MSG_TO_CLUE_VAL = 35;
    public static final int PB_MD_SEND_WECHAT_MSG_TO_CLUE_VAL = 34;
    public static final int PB_MD_SHARE_CARD_VAL = 14;
    public static final int PB_MD_SUBMIT_FORM_BUTTON_IN_WEBSITE_VAL = 2;
    public static final int PB_MD_SUSTAIN_ONLINE_1_VAL = 37;
    public static final int PB_MD_SUSTAIN_ONLINE_2_VAL = 38;
    public static final int PB_MD_THIRD_CONSULT_VAL = 301;
    public static final int PB_MD_THIRD_PHONE_VAL = 302;
    public static final int PB_MD_THIRD_SUBMIT_FORM_VAL = 300;
    public static final int PB_MD_VIEW_ADDRESS_INFO_VAL = 21;
    public static final int PB_MD_VIEW_ARTICLE_INFORMATION_VAL = 20;
    public static final int PB_MD_VIEW_ARTICLE_VAL = 27;
    public static final int PB_MD_VIEW_FILE_VAL = 31;
    public static final int PB_MD_VIEW_OFFICIAL_WEBSITE_PICTURES1_VAL = 18;
    public static final int PB_MD_VIEW_OFFICIAL_WEBSITE_PICTURES2_VAL = 19;
    public static final int PB_MD_VIEW_PERSONAL_PICTURES_VAL = 24;
    public static final int PB_MD_VISIT_BUSINESS_CARD_VAL = 22;
    public static final int PB_MD_VISIT_OFFICIAL_WEBSITE_VAL = 17;
}
