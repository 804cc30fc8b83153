/*
 * Request for bulk import of customers: the PB_Customer list at tag 1, plus two INT64 ids, op_pid
 * and psid, sent alongside it.
 */
package com.garsadex.pocket.protobuf.customer;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

/**
 * <p/>
 * openapi批量导入客户请求的结构（不严格）。
 */
public final class PB_CustmOpenApiImportReq extends Message
{

    @ProtoField(tag = 1, label = Label.REPEATED)
    public List<PB_Customer> custms;
    @ProtoField(tag = 2, type = Datatype.INT64)
    public Long op_pid;
    @ProtoField(tag = 3, type = Datatype.INT64)
    public Long psid;
}
