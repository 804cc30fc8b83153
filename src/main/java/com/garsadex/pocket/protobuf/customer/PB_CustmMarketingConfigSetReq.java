/*
 * Request that sets marketing config: a PB_CustmMarketingConfigCtrl, a postback_clue flag, and
 * effective-clue and recycle settings as nested messages, each of them optional.
 */
package com.garsadex.pocket.protobuf.customer;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PB_CustmMarketingConfigSetReq extends Message
{
    
    @ProtoField(tag = 1)
    public PB_CustmMarketingConfigCtrl ctrl;
    
    @ProtoField(tag = 2, type = Message.Datatype.BOOL)
    public Boolean postback_clue;
    
    /**
     * 有效线索配置
     */
    @ProtoField(tag = 3)
    public PB_CustmMarketingEffectiveClueConfig effective;
    
    @ProtoField(tag = 4)
    public PB_CustmMarketingRecycleConfig recycle;
    
}
