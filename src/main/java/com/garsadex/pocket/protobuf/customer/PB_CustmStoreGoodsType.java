package com.garsadex.pocket.protobuf.customer;

import com.squareup.wire.ProtoEnum;

public enum PB_CustmStoreGoodsType {
	@ProtoEnum(0) CSGT_ALL,			// 全部展示
	@ProtoEnum(1) CSGT_NEARBY,			// 按距离排序
	@ProtoEnum(2) CSGT_LAST_FOLLOW_TIME;		// 按跟进时间排序

	public static final int CSGT_ALL_VAL = 0;
	public static final int CSGT_NEARBY_VAL = 1;
	public static final int CSGT_LAST_FOLLOW_TIME_VAL = 2;
}
