package com.garsadex.pocket.protobuf.customer;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * PB_CustmMarketingConfigSetReq 中哪些配置要设置, 每项一个开关
 */
public final class PB_CustmMarketingConfigCtrl extends Message {

    @ProtoField(tag = 1, type = Datatype.BOOL)
    public Boolean postback_clue;

    @ProtoField(tag = 2, type = Datatype.BOOL)
    public Boolean effective;

    @ProtoField(tag = 3, type = Datatype.BOOL)
    public Boolean recycle;

}
