/*
 * Sets permissions for a single module in a chosen mode with a list of PB_Permit entries. It also
 * carries a flag for pushing to psa devices and a data version number.
 */
package com.garsadex.pocket.protobuf.permit;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoEnum;
import com.squareup.wire.ProtoField;

import java.util.List;

/**
 *
 * 设置权限
 *
 */
public final class PB_SetPermitReq extends Message {

    public enum PB_Type {
        @ProtoEnum(0)
        OVERWRITE_ALL,//覆盖所有
        @ProtoEnum(1)
        OVERWRITE_PERSON,//覆盖指定人
        @ProtoEnum(2)
        ADD;//添加权限

        public static final int ADD_VAL = 2;
        public static final int OVERWRITE_ALL_VAL = 0;
        public static final int OVERWRITE_PERSON_VAL = 1;
    }

    /**
     * Uses the 0 to 2 numbering shared with the CRM setters, but this is its own nested enum type.
     */
    @ProtoField(tag = 1, type = Datatype.ENUM)
    public PB_Type type;     //种类



    @ProtoField(tag = 2, label = Label.REPEATED)
    public List<PB_Permit> perms;    //权限设置详情

    @ProtoField(tag = 3, type = Datatype.ENUM)
    public PB_PmtModule module;  //当前操作的模块


    /**
     * Sent as an INT32 flag, not a boolean.
     */
    @ProtoField(tag = 4, type = Datatype.INT32)
    public Integer send_psa;   //是否需要推送psa设备

    /**
     * An INT64 version value sent with the change at tag 5.
     */
    @ProtoField(tag = 5, type = Datatype.INT64)
    public Long version;  //当前数据版本号

}
