/*
 * Wire push message carrying an int32 operation code, an int64 did, a timestamp, and two repeated
 * lists: int64 cids and string names. Every field is a boxed type, so a field absent from the
 * message reads as null.
 */
package com.garsadex.pocket.protobuf.customer;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.INT64;
import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Label.REPEATED;

public final class PB_CustmStatusPush extends Message {

	@ProtoField(tag = 1, type = INT32)
	public Integer op;

	@ProtoField(tag = 2, type = INT64)
	public Long did;

	@ProtoField(tag = 3, type = INT64, label = REPEATED)
	public List<Long> cids;

	@ProtoField(tag = 4, type = INT64)
	public Long timestamp;
	
	@ProtoField(tag = 5, type = STRING, label = REPEATED)
	public List<String> names;
	
}
