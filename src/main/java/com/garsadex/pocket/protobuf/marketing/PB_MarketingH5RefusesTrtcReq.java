/*
 * Empty request message sent when the customer refuses a trtc call.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.Message;

/**
 * 拒绝trtc通话请求
 */
public final class PB_MarketingH5RefusesTrtcReq extends Message {
	
	public PB_MarketingH5RefusesTrtcReq(){
	}
	
}
