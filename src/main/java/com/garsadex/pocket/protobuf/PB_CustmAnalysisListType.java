/*
 * Wire protobuf enum of customer analysis list kinds. Wire values come from @ProtoEnum, not from
 * ordinals. Value 4 has no constant, so CA_TRANSACTION_CUSTM has ordinal 4 but encodes as 5.
 */
package com.garsadex.pocket.protobuf;

import com.squareup.wire.ProtoEnum;

public enum PB_CustmAnalysisListType {
/**
	 * 新增
	 */
	@ProtoEnum(0)
	CA_NEW_CUSTM,

	/**
	 * 待跟进
	 */
	@ProtoEnum(1)
	CA_LW_CUSTM,

	/**
	 * 跟进
	 */
	@ProtoEnum(2)
	CA_FOLLOW_CUSTM,

	/**
	 * 差距未成单
	 */
	@ProtoEnum(3)
	CA_NOT_IN_TIME_CUSTM,

	/**
	 * 历史客户
	 */
	@ProtoEnum(5)
	CA_TRANSACTION_CUSTM,

	/**
	 * 待回款
	 */
	@ProtoEnum(6)
	CA_BACK_MONEY_CUSTM,

	/**
	 * 标签变化
	 */
	@ProtoEnum(7)
	CA_LABEL_CHANGE_CUSTM,

	/**
	 * 标签转单
	 */
	@ProtoEnum(8)
	CA_LABEL_ORDER_CUSTM,
}
