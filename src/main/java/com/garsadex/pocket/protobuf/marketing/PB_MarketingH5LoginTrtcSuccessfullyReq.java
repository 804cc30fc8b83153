/*
 * Empty request message sent once the customer has connected to trtc. It carries no fields.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.Message;

/**
 * 客户连接上了trtc
 */
public final class PB_MarketingH5LoginTrtcSuccessfullyReq extends Message {
	
	public PB_MarketingH5LoginTrtcSuccessfullyReq(){
	}
	
}
