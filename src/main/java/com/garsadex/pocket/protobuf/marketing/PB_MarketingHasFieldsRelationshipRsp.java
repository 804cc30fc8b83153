/*
 * Reply to the field-mapping check. It has a result code, and has_fields tells whether a mapping
 * exists.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * 判断是否已配置字段对应关系
 */
public final class PB_MarketingHasFieldsRelationshipRsp extends Message {
	
	public PB_MarketingHasFieldsRelationshipRsp(){
	}

	@ProtoField(tag = 1, type = Datatype.INT32)
	public Integer result;

    @ProtoField(tag = 2, type = Datatype.BOOL)
    public Boolean has_fields;
}
