package com.garsadex.pocket.common.net;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * A request or answer of the JSON-style calls: the JSON text as the one field of a message, so it
 * goes through the same transport as the protobuf calls.
 */
public final class JsonMessage extends Message {

	@ProtoField(tag = 1, type = Datatype.STRING)
	public String json;
}
