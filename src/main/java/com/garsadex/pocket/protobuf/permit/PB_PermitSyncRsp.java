/*
 * Permission sync response with a result code and a repeated list of PB_PmtInfo. Each PB_PmtInfo
 * pairs a PB_Permit with the module it belongs to.
 */
package com.garsadex.pocket.protobuf.permit;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

/**
 * 权限同步数据
 */
public final class PB_PermitSyncRsp extends Message {

    /**
     * This nested message lets each synced permit carry its module next to it.
     */
    public static final  class  PB_PmtInfo extends Message {

        @ProtoField(tag = 1)
        public PB_Permit perm;

        @ProtoField(tag = 2, type = Datatype.ENUM)
        public PB_PmtModule module;//该权限属于哪个模块

    }


    @ProtoField(tag = 1, type = Datatype.INT32)
    public Integer result;

    @ProtoField(tag = 2, label = Label.REPEATED)
    public List<PB_PmtInfo> perms;

}
