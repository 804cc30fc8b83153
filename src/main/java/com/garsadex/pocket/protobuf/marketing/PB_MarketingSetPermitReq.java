/*
 * Request that sets the permission given in permit_type for the entries listed in pids. The list
 * can hold any number of 64-bit ids in one request.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

/**
 * 设置权限销售
 */
public final class PB_MarketingSetPermitReq extends Message {
	
	public PB_MarketingSetPermitReq(){
	}
	
	@ProtoField(tag = 1, type = Datatype.INT64, label = Label.REPEATED)
	public List<Long> pids;
	
	@ProtoField(tag = 2, type = Datatype.ENUM)
	public PB_MarketingPermitType permit_type;
	
}
