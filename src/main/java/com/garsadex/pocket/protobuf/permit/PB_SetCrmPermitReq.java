/*
 * Sets CRM permissions on the listed modules. Type chooses between overwriting everyone,
 * overwriting specific people or adding, and perms gives the permit entries to apply.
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
public final class PB_SetCrmPermitReq extends Message {

    public enum PB_Type {
        @ProtoEnum(0)
        OVERWRITE_ALL,//覆盖所有
        @ProtoEnum(1)
        OVERWRITE_PERSON,//覆盖指定人
        @ProtoEnum(2)
        ADD;//添加权限

        /**
         * Same numbering as the other setters' PB_Type, 0 to 2, but each enum is a separate Java
         * type and cannot be passed in place of another.
         */
        public static final int ADD_VAL = 2;
        public static final int OVERWRITE_ALL_VAL = 0;
        public static final int OVERWRITE_PERSON_VAL = 1;
    }


    /**
     * Carries several modules at once, where PB_SetPermitReq carries a single module.
     */
    @ProtoField(tag = 1, label = Label.REPEATED, type = Datatype.ENUM)
    public List<PB_PmtModule> modules;   //表示对那些模块进行设置

    @ProtoField(tag = 2, type = Datatype.ENUM)
    public PB_Type type;     //种类

    @ProtoField(tag = 3, label = Label.REPEATED)
    public List<PB_Permit> perms;    //权限设置详情

}
