package com.garsadex.pocket.protobuf.customer;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

/**
 * 有效线索配置
 */
public final class PB_CustmMarketingEffectiveClueConfig extends Message {

    /** 是否开启 */
    @ProtoField(tag = 1, type = Datatype.BOOL)
    public Boolean on;

    /** 生效条件 */
    @ProtoField(tag = 2, type = Datatype.ENUM, label = Label.REPEATED)
    public List<PB_CustmMarketingClueExtendEffectiveFrom> froms;

}
