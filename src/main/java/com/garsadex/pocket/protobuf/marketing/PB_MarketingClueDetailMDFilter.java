/*
 * Enum of four clue-detail filter choices whose wire numbers 1 to 4 come from the @ProtoEnum
 * annotations.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.ProtoEnum;

public enum PB_MarketingClueDetailMDFilter {
    @ProtoEnum(1)
    SUBMIT_PHONE_NUM,
    @ProtoEnum(2)
    SUBMIT_FORM,
    @ProtoEnum(3)
    CONSULT_TEXT,
    @ProtoEnum(4)
    CONSULT_VOICE;

    public static final int CONSULT_VOICE_VAL = 4;
    public static final int CONSULT_TEXT_VAL = 3;
    public static final int SUBMIT_FORM_VAL = 2;//表单提交
    public static final int SUBMIT_PHONE_NUM_VAL = 1;//电话提交
}
