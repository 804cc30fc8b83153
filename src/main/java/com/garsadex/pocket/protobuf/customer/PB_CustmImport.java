package com.garsadex.pocket.protobuf.customer;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * 单个导入客户
 */
public final class PB_CustmImport extends Message {

    /** 导入的客户 */
    @ProtoField(tag = 1)
    public PB_Customer custm;

    /** 与已有客户重复时的处理 */
    @ProtoField(tag = 2, type = Datatype.ENUM)
    public PB_CustmSameOp same_op;

}
