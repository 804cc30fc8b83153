/*
 * Empty request asking whether the field mapping has already been configured.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.Message;

/**
 * 判断是否已配置字段对应关系
 */
public final class PB_MarketingHasFieldsRelationshipReq extends Message {
	
	public PB_MarketingHasFieldsRelationshipReq(){
	}
	
}
