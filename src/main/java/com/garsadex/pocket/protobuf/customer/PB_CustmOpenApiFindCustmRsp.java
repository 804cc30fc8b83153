/*
 * Response carrying an INT32 result and one PB_Info entry per looked-up phone, each giving that
 * phone and the customer IDs found for it.
 */
package com.garsadex.pocket.protobuf.customer;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class PB_CustmOpenApiFindCustmRsp extends Message
{

    @ProtoField(tag = 1, type = Datatype.INT32)
    public Integer result;
    @ProtoField(tag = 2, label = Label.REPEATED)
    public List<PB_Info> infos;

    /**
     * A phone can map to several customers, so custmids is a repeated INT64.
     */
    public static final class PB_Info extends Message
    {

        /**
         * 字段1为手机号查询的元数据
         */
        @ProtoField(tag = 1, type = Datatype.STRING)
        public String phone;
        /**
         * 按手机号查询获取的客户ID
         */
        @ProtoField(tag = 2, type = Datatype.INT64, label = Label.REPEATED)
        public List<Long> custmids;

    }
}
