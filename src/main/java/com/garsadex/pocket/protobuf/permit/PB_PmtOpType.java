/*
 * Enum of customer operations that a group can be granted, numbered 1 to 9 on the wire. Six of
 * them act on customers and three act on customer follow-up records. It has no constant for 0, so
 * an operation value must be one of these nine.
 */
package com.garsadex.pocket.protobuf.permit;

import com.squareup.wire.ProtoEnum;

/**
 * 操作类型
 */
public enum PB_PmtOpType {

    /**
     * 新建客户
     */
    @ProtoEnum(1)
    PMT_OP_CREATE_CUSTOMER,

    /**
     * 修改客户
     */
    @ProtoEnum(2)
    PMT_OP_MODIFY_CUSTOMER,

    /**
     * 删除客户
     */
    @ProtoEnum(3)
    PMT_OP_DELETE_CUSTOMER,

    /**
     * 分配客户负责人
     */
    @ProtoEnum(4)
    PMT_OP_ASSIGN_CUSTOMER,

    /**
     * 修改客户管理人员
     */
    @ProtoEnum(5)
    PMT_OP_MODIFY_CUSTOMER_FOLLOWER,

    /**
     * 导入客户
     */
    @ProtoEnum(6)
    PMT_OP_IMPORT_CUSTOMER,

  /*
   * 跟进记录
   */

    /**
     * 创建客户跟进记录
     */
    @ProtoEnum(7)
    PMT_OP_CREATE_CUSTOMER_FOLLOW_RECORD,

    /**
     * 修改客户跟进记录
     */
    @ProtoEnum(8)
    PMT_OP_MODIFY_CUSTOMER_FOLLOW_RECORD,

    /**
     * 删除客户跟进记录
     */
    @ProtoEnum(9)
    PMT_OP_DELETE_CUSTOMER_FOLLOW_RECORD;

    public static final int PMT_OP_ASSIGN_CUSTOMER_VAL = 4;
    public static final int PMT_OP_CREATE_CUSTOMER_FOLLOW_RECORD_VAL = 7;
    public static final int PMT_OP_CREATE_CUSTOMER_VAL = 1;
    public static final int PMT_OP_DELETE_CUSTOMER_FOLLOW_RECORD_VAL = 9;
    public static final int PMT_OP_DELETE_CUSTOMER_VAL = 3;
    public static final int PMT_OP_IMPORT_CUSTOMER_VAL = 6;
    public static final int PMT_OP_MODIFY_CUSTOMER_FOLLOWER_VAL = 5;
    public static final int PMT_OP_MODIFY_CUSTOMER_FOLLOW_RECORD_VAL = 8;
    public static final int PMT_OP_MODIFY_CUSTOMER_VAL = 2;
}
