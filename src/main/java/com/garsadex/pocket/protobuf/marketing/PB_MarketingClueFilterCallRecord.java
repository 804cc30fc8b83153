/*
 * Three-value call-record filter enum encoded as 1 to 3, with int constants mirroring each number.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.ProtoEnum;

public enum PB_MarketingClueFilterCallRecord {
    @ProtoEnum(1)
    HAS_TEXT_CALL_RECORD,
    @ProtoEnum(2)
    HAS_VOICE_CALL_RECORD,
    @ProtoEnum(3)
    NONE_CALL_RECORD;

    public static final int NONE_CALL_RECORD_VAL = 3;//无通话记录
    public static final int HAS_VOICE_CALL_RECORD_VAL = 2;//有语音通话记录
    public static final int HAS_TEXT_CALL_RECORD_VAL = 1;//有文字通话记录
}
