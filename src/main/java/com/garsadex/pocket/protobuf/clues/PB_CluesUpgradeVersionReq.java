/*
 * Wire message with two int64 fields, did and pid, and two int32 fields, old_version and
 * new_version.
 */
package com.garsadex.pocket.protobuf.clues;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PB_CluesUpgradeVersionReq extends Message {

	@ProtoField(tag = 1, type = Datatype.INT64)
	public Long did;

	@ProtoField(tag = 2, type = Datatype.INT64)
	public Long pid;

	/**
	 * old_version and new_version are independent fields; nothing here checks that they differ.
	 */
	@ProtoField(tag = 3, type = Datatype.INT32)
	public Integer old_version;

	@ProtoField(tag = 4, type = Datatype.INT32)
	public Integer new_version;

}
