package com.garsadex.pocket.protobuf.customer;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

/**
 * Reply with an INT32 result, an errmsg string and a repeated list of PB_CustmPerfectMatchResult
 * entries under tag 3.
 */
public final class PB_CustmMultiSearchPerfectMatchRsp extends Message {

	@ProtoField(tag = 1, type = Datatype.INT32)
	public Integer result;

	@ProtoField(tag = 2, type = Datatype.STRING)
	public String errmsg;

	@ProtoField(tag = 3, label = Label.REPEATED)
	public List<PB_CustmPerfectMatchResult> match_infos;

}
