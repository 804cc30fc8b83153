/*
 * Information around a dialed clue: a list of clue ids, an intention degree, an update time and
 * op_num.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

/**
 * 拨号线索前后信息
 */
public final class PB_MarketingPreInfo extends Message {
	
	public PB_MarketingPreInfo(){
	}
	
	/**
	 * Repeated although the name is singular, so it can hold any number of clue ids.
	 */
	@ProtoField(tag = 1, type = Datatype.INT64, label = Label.REPEATED)
	public List<Long> clue_id;

	@ProtoField(tag = 2, type = Datatype.INT32)
	public Integer intention_degree;
	
	@ProtoField(tag = 3, type = Datatype.INT64)
	public Long update_time;
	
	@ProtoField(tag = 4, type = Datatype.INT32)
	public Integer op_num;
}
