/*
 * Reply to a bulk import, carrying an overall result and errmsg plus a repeated PB_Info with its
 * own result, errmsg and custmid.
 */
package com.garsadex.pocket.protobuf.customer;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

/**
 * <p/>
 * openapi批量导入客户请求的回复。
 */
public final class PB_CustmOpenApiImportRsp extends Message
{

    @ProtoField(tag = 1, type = Datatype.INT32)
    public Integer result;
    @ProtoField(tag = 2, type = Datatype.STRING)
    public String errmsg;

    /**
     * Each item has its own result and errmsg, so an item's outcome can be read separately from
     * the top-level one.
     */
    @ProtoField(tag = 3, label = Label.REPEATED)
    public List<PB_Info> infos;

    /**
     * 具体某一项的结果
     */
    public static final class PB_Info extends Message
    {
        @ProtoField(tag = 1, type = Datatype.INT32)
        public Integer result;
        @ProtoField(tag = 2, type = Datatype.STRING)
        public String errmsg;
        @ProtoField(tag = 3, type = Datatype.INT64)
        public Long custmid;
    }

}
