/*
 * Maps one named field to a key and a third-party key, with a PB_MarketingFieldType for how its
 * value is typed and an integer classification. Lists of it form the fields in the Baidu config
 * reply.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PB_MarketingFieldMap extends Message {
    @ProtoField(tag = 1, type = Datatype.STRING)
    public String name;//字段名称

    @ProtoField(tag = 2, type = Datatype.STRING)
    public String key; //字段映射的key

    @ProtoField(tag = 3, type = Datatype.ENUM)
    public PB_MarketingFieldType type; //类型

    @ProtoField(tag = 4, type = Datatype.STRING)
    public String third_key; //第三方的key

    @ProtoField(tag = 5,type = Datatype.INT32)
    public Integer classification; //分类
}
