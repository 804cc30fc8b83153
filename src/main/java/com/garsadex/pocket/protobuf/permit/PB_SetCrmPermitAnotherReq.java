/*
 * CRM permission-setting request with a mode and a list of PB_Permit entries. Unlike
 * PB_SetCrmPermitReq it names no modules, and its perms sit at tag 2 instead of tag 3.
 */
package com.garsadex.pocket.protobuf.permit;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoEnum;
import com.squareup.wire.ProtoField;

import java.util.List;

/**
 *
 * 设置CRM权限
 *
 */
public final class PB_SetCrmPermitAnotherReq extends Message {

    public enum PB_Type {
        @ProtoEnum(0)
        OVERWRITE_ALL,//覆盖所有
        @ProtoEnum(1)
        OVERWRITE_PERSON,//覆盖指定人
        @ProtoEnum(2)
        ADD;//添加权限

        /**
         * Mirror the wire numbers: overwrite all is 0, overwrite person is 1, add is 2.
         */
        public static final int ADD_VAL = 2;
        public static final int OVERWRITE_ALL_VAL = 0;
        public static final int OVERWRITE_PERSON_VAL = 1;
    }

    @ProtoField(tag = 1, type = Datatype.ENUM)
    public PB_Type type;     //种类

    @ProtoField(tag = 2, label = Label.REPEATED)
    public List<PB_Permit> perms;    //权限设置详情

}
