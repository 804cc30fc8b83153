package com.garsadex.pocket.protobuf.customer;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * 部门审批人
 */
public final class PB_CustmSectorApprover extends Message {

    /** 部门id */
    @ProtoField(tag = 1, type = Datatype.INT64)
    public Long gid;

    /** 审批人id */
    @ProtoField(tag = 2, type = Datatype.INT64)
    public Long approver;

}
