/*
 * Auth request with app_id and auth_code strings and an INT64 user_id; app_id is a STRING here but
 * INT64 in PB_MarketingAppidMode.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PB_MarketingBaiduAuthReq extends Message{
    @ProtoField(tag = 1, type = Datatype.STRING)
    public String app_id;

    @ProtoField(tag = 2, type = Datatype.STRING)
    public String auth_code;

    @ProtoField(tag = 3, type = Datatype.INT64)
    public Long user_id;
}
