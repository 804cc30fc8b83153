/*
 * Empty push message that signals the call has been hung up.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.Message;

/**
 * 云销宝挂断电话推送
 */
public final class PB_MarketingHangUpPush extends Message {
	public PB_MarketingHangUpPush(){
	}

}
