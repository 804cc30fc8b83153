/*
 * Error details from a third party: a numeric code, a message string, and raw bytes in other_error
 * whose layout this message does not define.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.ByteString;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PB_MarketingThirdErrorResponse extends Message {

    @ProtoField(tag = 1, type = Datatype.INT32)
    public Integer code;

    @ProtoField(tag = 2, type = Datatype.STRING)
    public String message;

    @ProtoField(tag = 3, type = Datatype.BYTES)
    public ByteString other_error;

}
