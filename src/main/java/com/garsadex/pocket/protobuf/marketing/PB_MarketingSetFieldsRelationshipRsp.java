/*
 * Reply to saving field mappings. It carries a result code and error message text.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * 添加、编辑字段对应关系
 */
public final class PB_MarketingSetFieldsRelationshipRsp extends Message {
	
	public PB_MarketingSetFieldsRelationshipRsp(){
	}
	
	@ProtoField(tag = 1, type = Datatype.INT32)
	public Integer result;

    @ProtoField(tag = 2, type = Datatype.STRING)
    public String errmsg;

}
