/*
 * Permission check request whose type is sent as a raw INT32 rather than an enum, so callers set
 * it from the PB_Type _VAL constants. Per the field comments, CHECK_HAS_PERSON requires pid.
 */
package com.garsadex.pocket.protobuf.permit;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoEnum;
import com.squareup.wire.ProtoField;

//权限检查
public final class PB_PermitCheckReq extends Message {

    /**
     * Numbering starts at 1 here, unlike the other PB_Type enums in this package, which start at
     * 0.
     */
    public enum PB_Type {
        @ProtoEnum(1)
        CHECK_HAS_PERSON,//某人是否有权限
        @ProtoEnum(2)
        CHECK_HAS_MODULE;//当前人有无该模块权限

        public static final int CHECK_HAS_MODULE_VAL = 2;
        public static final int CHECK_HAS_PERSON_VAL = 1;
    }


    /**
     * Holds CHECK_HAS_PERSON_VAL (1) or CHECK_HAS_MODULE_VAL (2) as a bare integer, because this
     * message has no field of the enum type.
     */
    @ProtoField(tag = 1, type = Datatype.INT32)
    public Integer type;


    @ProtoField(tag = 2, type = Datatype.INT32)
    public Integer src_pmt;  //源模块


    @ProtoField(tag = 3, type = Datatype.INT32)
    public Integer dst_pmt;  //要检查的模块

    @ProtoField(tag = 4, type = Datatype.INT64)
    public Long pid;   //若检查指定人，必须要有pid






}
