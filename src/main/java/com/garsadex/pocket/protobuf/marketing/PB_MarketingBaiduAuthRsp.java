/*
 * Reply with an INT32 result, an INT64 account_id and an account string, the same types as in
 * PB_MarketingAccountMode but under tags 2 and 3.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PB_MarketingBaiduAuthRsp extends Message {
    @ProtoField(tag = 1, type = Datatype.INT32)
    public Integer result;

    @ProtoField(tag = 2, type = Datatype.INT64)
    public Long account_id;

    @ProtoField(tag = 3, type = Datatype.STRING)
    public String account;
}
