/*
 * Request that saves a configuration made of a list of field mappings, a list of account entries
 * and one control message. It declares no constructor, so Java's implicit public no-argument one
 * is used.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

/**
 * 设置百度配置
 */
public final class PB_MarketingSetBaiduConfigReq extends Message {

	@ProtoField(tag = 1, label = Label.REPEATED)
	public List<PB_MarketingFieldMap> fields;

    @ProtoField(tag = 2, label = Label.REPEATED)
    public List<PB_MarketingAccountMode> accounts;

    @ProtoField(tag = 3)
    public PB_MarketingSetConfigControl control;
}
