/*
 * Request to add or edit a landing page, sending the page as one nested message.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * 添加编辑落地页
 */
public final class PB_MarketingSetLandingPageReq extends Message {
	
	public PB_MarketingSetLandingPageReq(){
	}
	
	@ProtoField(tag = 1)
	public PB_MarketingLandingPage page;

}
