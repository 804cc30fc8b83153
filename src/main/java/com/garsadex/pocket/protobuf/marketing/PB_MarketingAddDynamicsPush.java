/*
 * Push message carrying a single content string under tag 1.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PB_MarketingAddDynamicsPush extends Message {

    @ProtoField(tag = 1, type = Datatype.STRING)
    public String content;
}
