/*
 * Empty request with no fields, answered by PB_NCGetQuotaAndCheckedStatusRsp.
 */
package com.garsadex.pocket.protobuf.numbercheck;

import com.squareup.wire.Message;

public final class PB_NCGetQuotaAndCheckedStatusReq extends Message
{
	
}
