package com.garsadex.pocket.protobuf.phonesale;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

/**
 * 增加黑名单号码请求
 */
public final class PB_PhoneSaveBlackNumbersReq extends Message {

	/**
	 * 黑名单号码列表
	 */
	@ProtoField(tag = 1, label = Label.REPEATED)
	public List<PB_PhoneBlackNumber> numbers;
}
