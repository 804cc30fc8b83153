/*
 * Wire protobuf message that returns an int32 result, the strings errmsg, user_id and user_sig,
 * and an int32 sdk_app_id.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PB_MarketingH5LoginTrtcRsp extends Message {
    @ProtoField(tag = 1, type = Datatype.INT32)
    public Integer result;
    @ProtoField(tag = 2, type = Datatype.STRING)
    public String errmsg;
    @ProtoField(tag = 3, type = Datatype.STRING)
    public String user_id;
    @ProtoField(tag = 4, type = Datatype.STRING)
    public String user_sig;
    /**
     * A tag-5 int32 under key byte 0x28; it is left out of the encoding when null.
     */
    @ProtoField(tag = 5, type = Datatype.INT32)
    public Integer sdk_app_id;
}
