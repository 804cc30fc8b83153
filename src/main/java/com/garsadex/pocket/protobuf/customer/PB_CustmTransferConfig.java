package com.garsadex.pocket.protobuf.customer;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * 客户状态转换配置
 */
public final class PB_CustmTransferConfig extends Message {

    /** 转为已成交的条件 */
    public static final class PB_CustmDealtConfig extends Message {
        /** 有新的订单产生 */
        @ProtoField(tag = 1, type = Datatype.INT32)
        public Integer new_order;

        /** 跟进级别变为成交 */
        @ProtoField(tag = 2, type = Datatype.INT32)
        public Integer follow_level_dealt;

        /** 销售机会赢单 */
        @ProtoField(tag = 3, type = Datatype.INT32)
        public Integer saleschance_saled;
    }

    /** 转为跟进中的条件 */
    @ProtoField(tag = 1)
    public PB_CustmFollowedConfig followed;

    /** 转为已成交的条件 */
    @ProtoField(tag = 2)
    public PB_CustmDealtConfig dealt;

}
