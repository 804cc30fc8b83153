/*
 * Edit-group request that pairs a PB_PmtGroupCtl, which chooses the fields to update, with the new
 * group values.
 */
package com.garsadex.pocket.protobuf.permit;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * 创建编辑分组信息-编辑分组
 *
 *
 */
public final class PB_PmtModifyGroupReq extends Message {
    @ProtoField(tag = 2)
    public PB_PmtGroupCtl ctl;
    @ProtoField(tag = 3)
    public PB_PmtGroup group;
}
