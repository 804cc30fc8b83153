/*
 * Request message listing the phone numbers, a repeated STRING at tag 1, whose customers are to be
 * found.
 */
package com.garsadex.pocket.protobuf.customer;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class PB_CustmOpenApiFindCustmReq extends Message
{

    /**
     * 手机号
     */
    @ProtoField(tag = 1, type = Datatype.STRING, label = Label.REPEATED)
    public List<String> phones;

}
