/*
 * Reply to PB_NCConfirmTestInfoReq. It holds a result code, whether quota suffices as a
 * PB_NCQuotaStatus, and int64 counts for the available check limit, numbers still to be checked
 * and remaining quota.
 */
package com.garsadex.pocket.protobuf.numbercheck;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PB_NCConfirmTestInfoRsp extends Message
{
	
	@ProtoField(tag = 1, type = Message.Datatype.INT32)
	public Integer result;
	
	@ProtoField(tag = 2, type = Message.Datatype.ENUM)
	public PB_NCQuotaStatus quota_status;
	
	@ProtoField(tag = 3, type = Message.Datatype.INT64)
	public Long available_check_limit;
	
	@ProtoField(tag = 4, type = Message.Datatype.INT64)
	public Long numbers_to_be_checked;
	
	@ProtoField(tag = 5, type = Message.Datatype.INT64)
	public Long remaining_quota;
	
}
