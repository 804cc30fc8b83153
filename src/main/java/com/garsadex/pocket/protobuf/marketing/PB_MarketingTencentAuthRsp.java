/*
 * Reply to the Tencent authorization request: a result code, and for the authorized account its
 * role type and 64-bit id. Unset fields arrive as null.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PB_MarketingTencentAuthRsp extends Message {

    /**
     * 操作结果, 0表示成功, 非0表示失败
     */
    @ProtoField(tag = 1, type = Datatype.INT32)
    public Integer result;

    /**
     * 账户角色类型
     */
    @ProtoField(tag = 2, type = Datatype.ENUM)
    public PB_MarketingTencentAccountType role;

    /**
     * 账户id
     */
    @ProtoField(tag = 3, type = Datatype.INT64)
    public Long account_id;

}
