package com.garsadex.pocket.protobuf.phonesale;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

/**
 * 电话黑名单权限可见配置
 */
public final class PB_PhoneBlackCfg extends Message {

	/**
	 * 员工组id列表
	 */
	@ProtoField(tag = 1, type = Datatype.INT64, label = Label.REPEATED)
	public List<Long> gids;

	/**
	 * 员工id列表
	 */
	@ProtoField(tag = 2, type = Datatype.INT64, label = Label.REPEATED)
	public List<Long> pids;
}
