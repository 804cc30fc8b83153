/*
 * Request from a company to edit its script library, sending the script document as a nested
 * message.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * 公司编辑话术库
 */
public final class PB_MarketingSetCompanyVerbalTrickReq extends Message {
	
	public PB_MarketingSetCompanyVerbalTrickReq(){
	}

	@ProtoField(tag = 1)
	public PB_MarketingVerbalTrickDoc verbal_trick;

}
