/*
 * Flags for a group edit that say which parts of the PB_PmtGroup to apply: the name, the operation
 * types, or both.
 */
package com.garsadex.pocket.protobuf.permit;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PB_PmtGroupCtl extends Message {
    @ProtoField(tag = 1, type = Datatype.INT32)
    public Integer name;  //是否更新名字
    @ProtoField(tag = 2, type = Datatype.INT32)
    public Integer opType;  //是否更新权限
}
