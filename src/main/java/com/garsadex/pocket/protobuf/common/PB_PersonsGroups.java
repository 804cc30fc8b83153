package com.garsadex.pocket.protobuf.common;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

/**
 * 人员和部门
 */
public final class PB_PersonsGroups extends Message {

	/** 人员id列表 */
	@ProtoField(tag = 1, type = Datatype.INT64, label = Label.REPEATED)
	public List<Long> pids;

	/** 部门id列表 */
	@ProtoField(tag = 2, type = Datatype.INT64, label = Label.REPEATED)
	public List<Long> gids;

}
