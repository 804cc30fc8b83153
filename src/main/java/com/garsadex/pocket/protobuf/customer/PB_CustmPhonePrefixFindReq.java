/*
 * Request holding one phone prefix string, tag 1, to look customers up by.
 */
package com.garsadex.pocket.protobuf.customer;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PB_CustmPhonePrefixFindReq extends Message
{

    @ProtoField(tag = 1, type = Datatype.STRING)
    public String phone_prefix;

}
