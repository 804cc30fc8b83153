/*
 * Wire protobuf message holding three optional strings, a callback url plus a signature name and
 * value, under tags 1 to 3.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PB_MarketingBaiduCallBack extends Message {

    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public String url;

    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public String signature_name;

    @ProtoField(tag = 3, type = Message.Datatype.STRING)
    public String signature_value;
}
