package com.garsadex.pocket.protobuf.customer;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

/**
 * Request with a repeated list of PB_CustmPerfectMatchInfo filters under tag 1 and an INT32
 * match_cnt_limit under tag 2.
 */
public final class PB_CustmMultiSearchPerfectMatchReq extends Message {

	@ProtoField(tag = 1, label = Label.REPEATED)
	public List<PB_CustmPerfectMatchInfo> filters;

	@ProtoField(tag = 2, type = Datatype.INT32)
	public Integer match_cnt_limit;

}
