package com.garsadex.pocket.protobuf.common;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * 地图位置
 */
public final class PB_MapPostion extends Message {

	/** 纬度 */
	@ProtoField(tag = 1, type = Datatype.DOUBLE)
	public Double lat;

	/** 经度 */
	@ProtoField(tag = 2, type = Datatype.DOUBLE)
	public Double lng;

}
