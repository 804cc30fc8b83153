/*
 * Reply to the landing-page delete request, reduced to a single integer result code carried under
 * tag 1.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PB_MarketingDelLandingPageRsp extends Message {

    @ProtoField(tag = 1, type = Datatype.INT32)
    public Integer result;  //返回码
}
