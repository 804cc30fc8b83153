/*
 * Message pairing a customer name, tag 1, with a customer number string, tag 2, both optional
 * strings.
 */
package com.garsadex.pocket.protobuf.customer;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PB_CustmPerfectMatchInfo extends Message
{

    /**
     * 客户名称。
     */
    @ProtoField(tag = 1, type = Datatype.STRING)
    public String custmname;
    /**
     * 客户编号。
     */
    @ProtoField(tag = 2, type = Datatype.STRING)
    public String custmno;

}
