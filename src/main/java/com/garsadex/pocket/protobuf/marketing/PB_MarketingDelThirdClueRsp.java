/*
 * Reply to the third-party clue delete request; its only field is an integer result under tag 1.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PB_MarketingDelThirdClueRsp extends Message {

    @ProtoField(tag = 1, type = Datatype.INT32)
    public Integer result; //错误码
}
