/*
 * Filter conditions for the clue list. Each repeated field can hold several values, so one request
 * can combine many ids or codes. The single enum fields each take just one choice.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

/**
 * 线索列表过滤条件
 */
public final class PB_MarketingListFilter extends Message {
	
	public PB_MarketingListFilter(){
	}
	
	@ProtoField(tag = 1, type = Datatype.INT64, label = Label.REPEATED)
	public List<Long> pids;

	/**
	 * Single enum value, unlike call_records below, so only one phone filter can be sent per
	 * request.
	 */
	@ProtoField(tag = 2, type = Datatype.ENUM)
	public PB_MarketingClueFilterPhone phone;
	
	@ProtoField(tag = 3, type = Datatype.ENUM)
	public PB_MarketingClueFilterWeChat permission;
	
	@ProtoField(tag = 4, type = Datatype.INT64, label = Label.REPEATED)
	public List<Long> gids;
	
	/**
	 * Repeated enum, so several call-record filters can be sent together.
	 */
	@ProtoField(tag = 5, type = Datatype.ENUM, label = Label.REPEATED)
	public List<PB_MarketingClueFilterCallRecord> call_records;
	
	/**
	 * Plain integer codes rather than an enum, so the Java type does not limit which numbers can
	 * be sent.
	 */
	@ProtoField(tag = 6, type = Datatype.INT32, label = Label.REPEATED)
	public List<Integer> from_type;

    @ProtoField(tag = 7, type = Datatype.INT32, label = Label.REPEATED)
    public List<Integer> landline;
}
