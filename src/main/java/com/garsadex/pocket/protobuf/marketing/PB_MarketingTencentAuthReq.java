/*
 * Request that passes an authorization code string under tag 1 and a mark string under tag 2 for
 * Tencent authorization.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PB_MarketingTencentAuthReq extends Message {

    /**
     * auth_code
     */
    @ProtoField(tag = 1, type = Datatype.STRING)
    public String auth_code;

    /**
     * 标识(空代表自定义)
     */
    @ProtoField(tag = 2, type = Datatype.STRING)
    public String mark;

}
