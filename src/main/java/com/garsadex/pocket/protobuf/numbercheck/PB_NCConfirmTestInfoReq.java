/*
 * Empty request with no fields, paired with PB_NCConfirmTestInfoRsp.
 */
package com.garsadex.pocket.protobuf.numbercheck;

import com.squareup.wire.Message;

public final class PB_NCConfirmTestInfoReq extends Message
{
	
}
