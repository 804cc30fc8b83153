/*
 * Request to add or edit a linked account. It carries one account_id and also a repeated
 * account_ids list, so several ids can be sent at once.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

/**
 * 添加、编辑企点账号
 */
public final class PB_MarketingSaveTencentAccountReq extends Message {
	
	public PB_MarketingSaveTencentAccountReq(){
	}

	@ProtoField(tag = 1, type = Datatype.INT64)
	public Long account_id;
	
	@ProtoField(tag = 2, type = Datatype.INT64, label = Label.REPEATED)
	public List<Long> account_ids;
}
