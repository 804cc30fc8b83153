/*
 * Wire message with four unsigned 32-bit fields under tags 1 to 4; each decodes into a signed
 * Integer, so values past 2,147,483,647 turn negative.
 */
package com.garsadex.pocket.protobuf.tdc;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PB_TdcInfo extends Message {

	@ProtoField(tag = 1, type = Datatype.UINT32)
	public Integer type;

	@ProtoField(tag = 2, type = Datatype.UINT32)
	public Integer srvid;

	@ProtoField(tag = 3, type = Datatype.UINT32)
	public Integer expired;

	@ProtoField(tag = 4, type = Datatype.UINT32)
	public Integer rand;

}
