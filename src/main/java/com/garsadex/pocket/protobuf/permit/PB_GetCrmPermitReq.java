/*
 * Request that asks for the permissions tied to one module. Type chooses between everyone (ALL)
 * and only the people listed (PERSON). The uids at tag 3 go with type PERSON.
 */
package com.garsadex.pocket.protobuf.permit;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoEnum;
import com.squareup.wire.ProtoField;

import java.util.List;

/**
 * 用于查询与客户相关权限
 */
public final class PB_GetCrmPermitReq extends Message {

    public enum PB_Type {
        @ProtoEnum(0)
        ALL,//全部
        @ProtoEnum(1)
        PERSON;//某些人

        public static final int ALL_VAL = 0;
        public static final int PERSON_VAL = 1;
    }


    @ProtoField(tag = 1, type = Datatype.ENUM)
    public PB_PmtModule module;  //模块


    @ProtoField(tag = 2, type = Datatype.ENUM)
    public PB_Type type;  //ALL：所有人    PERSON：某些人

    /**
     * Per the type comment, this is filled only when type is PERSON.
     */
    @ProtoField(tag = 3, type = Datatype.INT64, label = Label.REPEATED)
    public List<Long> uids;      //如果类型是针对某些人，则提供这些人的UID

}
