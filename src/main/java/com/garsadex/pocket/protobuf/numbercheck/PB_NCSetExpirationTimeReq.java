/*
 * Request holding a single PB_NCExpirationTime choice in the expire field.
 */
package com.garsadex.pocket.protobuf.numbercheck;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PB_NCSetExpirationTimeReq extends Message
{
	
	@ProtoField(tag = 1, type = Message.Datatype.ENUM)
	public PB_NCExpirationTime expire;

}
