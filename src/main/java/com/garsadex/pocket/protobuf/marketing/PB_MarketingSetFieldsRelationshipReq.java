/*
 * Request that adds or edits field mappings, sending any number of mapping entries in one list.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

/**
 * 添加、编辑字段对应关系
 */
public final class PB_MarketingSetFieldsRelationshipReq extends Message {
	
	public PB_MarketingSetFieldsRelationshipReq(){
	}

	// 字段对应关系
	@ProtoField(tag = 1, label = Label.REPEATED)
	public List<PB_MarketingFieldsRelationship> fields;
	
}
