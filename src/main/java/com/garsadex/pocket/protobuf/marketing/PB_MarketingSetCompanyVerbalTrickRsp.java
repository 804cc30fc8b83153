/*
 * Reply to the script library edit. It holds a result code, error text, and the script document
 * returned under tag 3.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * 公司编辑话术库
 */
public final class PB_MarketingSetCompanyVerbalTrickRsp extends Message {

	public PB_MarketingSetCompanyVerbalTrickRsp(){
	}
	
	@ProtoField(tag = 1, type = Datatype.INT32)
	public Integer result;

    @ProtoField(tag = 2, type = Datatype.STRING)
    public String errmsg;

    @ProtoField(tag = 3)
    public PB_MarketingVerbalTrickDoc verbal_trick;
}
