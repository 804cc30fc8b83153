package com.garsadex.pocket.protobuf.customer;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * 营销线索扩展信息
 */
public final class PB_CustmMarketingClueExtend extends Message {

    /** 是否生效 */
    @ProtoField(tag = 1, type = Datatype.BOOL)
    public Boolean effective;

    /** 生效来源 */
    @ProtoField(tag = 2, type = Datatype.ENUM)
    public PB_CustmMarketingClueExtendEffectiveFrom effective_from;

    /** 未生效时的去向 */
    @ProtoField(tag = 3, type = Datatype.ENUM)
    public PB_CustmMarketingClueExtendLimbo limbo;

}
