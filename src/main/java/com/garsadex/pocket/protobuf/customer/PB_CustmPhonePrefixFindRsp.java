/*
 * Response to a phone prefix lookup: result, errmsg, and a repeated list of md5 strings rather
 * than plain phone numbers.
 */
package com.garsadex.pocket.protobuf.customer;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class PB_CustmPhonePrefixFindRsp extends Message
{

    @ProtoField(tag = 1, type = Datatype.INT32)
    public Integer result;

    @ProtoField(tag = 2, type = Datatype.STRING)
    public String errmsg;

    @ProtoField(tag = 3, type = Datatype.STRING, label = Label.REPEATED)
    public List<String> md5;

}
