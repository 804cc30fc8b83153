/*
 * Wire message holding a single optional int32 result at tag 1.
 */
package com.garsadex.pocket.protobuf.clues;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PB_CluesSetFieldsRelationshipRsp extends Message {

	@ProtoField(tag = 1, type = Datatype.INT32)
	public Integer result;

}
