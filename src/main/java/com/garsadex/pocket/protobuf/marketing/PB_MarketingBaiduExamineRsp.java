/*
 * Holds an INT32 result and two separate PB_MarketingThirdErrorResponse fields, error under tag 2
 * and ocpc_error under tag 3, each null when absent.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PB_MarketingBaiduExamineRsp extends Message {

    @ProtoField(tag = 1, type = Message.Datatype.INT32)
    public Integer result;

    @ProtoField(tag = 2)
    public PB_MarketingThirdErrorResponse error;

    @ProtoField(tag = 3)
    public PB_MarketingThirdErrorResponse ocpc_error;
}
