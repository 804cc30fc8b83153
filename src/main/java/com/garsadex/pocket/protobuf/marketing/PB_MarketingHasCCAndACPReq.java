/*
 * Empty request asking whether a CC number is configured and whether permitted numbers exist.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.Message;

/**
 * 判断是否配置CC号码和有无权限号码
 */
public final class PB_MarketingHasCCAndACPReq extends Message {
	
	public PB_MarketingHasCCAndACPReq(){
	}
	
}
