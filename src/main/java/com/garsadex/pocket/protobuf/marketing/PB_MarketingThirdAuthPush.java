/*
 * Push message naming the third-party channel that was authorized, as a channel enum under tag 1.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PB_MarketingThirdAuthPush extends Message {

    /**
     * 授权的第三方渠道
     */
    @ProtoField(tag = 1, type = Datatype.ENUM)
    public PB_MarketingThirdChannel channel;

}
