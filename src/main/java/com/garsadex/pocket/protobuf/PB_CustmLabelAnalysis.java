/*
 * Wire message pairing a label id with repeated PB_SubStat entries, each holding a sub id and a
 * count. Here lable_id is an int32, while PB_CustmAnalysisStatReq sends lable_id as an int64.
 */
package com.garsadex.pocket.protobuf;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class PB_CustmLabelAnalysis extends Message {
	
	public static final class PB_SubStat extends Message {
		@ProtoField(tag = 1, type = Datatype.INT32)
		public Integer sub_id;
		
		@ProtoField(tag = 2, type = Datatype.INT32)
		public Integer count;
	}
	
	/** 标签id */
	@ProtoField(tag = 1, type = Datatype.INT32)
	public Integer lable_id;
	
	/** 子标签统计 */
	@ProtoField(tag = 2, label = Message.Label.REPEATED)
	public List<PB_SubStat> substats;
}
