/*
 * Numbers five get types from 0 to 4; each _VAL constant repeats its ProtoEnum number and must
 * change together with it.
 */
package com.garsadex.pocket.protobuf.tdc;

import com.squareup.wire.ProtoEnum;

public enum PB_TdcGetType {
	@ProtoEnum(0) WEB, @ProtoEnum(1) WIN, @ProtoEnum(2) MAC, @ProtoEnum(3) OPENAPI, @ProtoEnum(4) MCP;

	public static final int WEB_VAL = 0;

	public static final int WIN_VAL = 1;

	public static final int MAC_VAL = 2;

	public static final int OPENAPI_VAL = 3;

	public static final int MCP_VAL = 4;
}
