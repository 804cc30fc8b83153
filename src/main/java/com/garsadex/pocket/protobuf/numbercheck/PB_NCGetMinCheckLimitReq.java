/*
 * Empty request with no fields, answered by PB_NCGetMinCheckLimitRsp.
 */
package com.garsadex.pocket.protobuf.numbercheck;

import com.squareup.wire.Message;

public final class PB_NCGetMinCheckLimitReq extends Message
{
	
}
