package com.garsadex.pocket.protobuf.customer;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

/**
 * 客户名称配置
 */
public final class PB_CustmNameConfig extends Message {

    /** 客户名称能否为空 */
    @ProtoField(tag = 1, type = Datatype.ENUM)
    public PB_Nillable nillable;

    /** 客户名称为空时必填的项 */
    @ProtoField(tag = 2, type = Datatype.ENUM, label = Label.REPEATED)
    public List<PB_NillMembers> members;

}
