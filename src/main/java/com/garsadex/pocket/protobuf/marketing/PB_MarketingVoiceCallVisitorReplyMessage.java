/*
 * Two reply markers with wire values 1 and 2, each repeated by an equal *_VAL int constant.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.ProtoEnum;

public enum PB_MarketingVoiceCallVisitorReplyMessage {
    @ProtoEnum(1) VCVRM_NULL,          //非模板消息
    @ProtoEnum(2) VCVRM_YES;           //关联模板消息

    public static final int VCVRM_NULL_VAL = 1;
    public static final int VCVRM_YES_VAL = 2;

}
