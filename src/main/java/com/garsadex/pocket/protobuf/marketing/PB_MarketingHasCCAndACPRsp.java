/*
 * Reply to the CC check. It carries a result code plus two independent flags: has_config for the
 * CC number and has_permit for permitted numbers.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * 判断是否配置CC号码和有无权限号码
 */
public final class PB_MarketingHasCCAndACPRsp extends Message {
	
	public PB_MarketingHasCCAndACPRsp(){
	}

	@ProtoField(tag = 1, type = Datatype.INT32)
	public Integer result;

    @ProtoField(tag = 2, type = Datatype.BOOL)
    public Boolean has_config;

    @ProtoField(tag = 3, type = Datatype.BOOL)
    public Boolean has_permit;
}
