/*
 * Match result with an INT32 result, an errmsg, an INT32 index and a repeated customer list, since
 * one match can yield several customers.
 */
package com.garsadex.pocket.protobuf.customer;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class PB_CustmPerfectMatchResult extends Message
{

    @ProtoField(tag = 1, type = Datatype.INT32)
    public Integer result;
    @ProtoField(tag = 2, type = Datatype.STRING)
    public String errmsg;

    @ProtoField(tag = 3, type = Datatype.INT32)
    public Integer index;
    /**
     * 可能为多个客户。
     */
    @ProtoField(tag = 4, label = Label.REPEATED)
    public List<PB_Customer> custms;

}
