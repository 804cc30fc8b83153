package com.garsadex.pocket.protobuf.phonesale;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

/**
 * 删除黑名单号码请求
 */
public final class PB_PhoneDelBlackNumbersReq extends Message  {

	/**
	 * 电话号码数据库主键列表
	 */
	@ProtoField(tag = 1, type = Datatype.INT64, label = Label.REPEATED)
	public List<Long> ids;
}
