/*
 * Wire message with an int32 permit_type, a repeated int64 id list and a nested PB_CustmLabelDoc.
 */
package com.garsadex.pocket.protobuf.customer;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class PB_CustmCommonFilter extends Message {

    @ProtoField(tag = 1, type = Datatype.INT32)
    public Integer permit_type;

    @ProtoField(tag = 2, type = Datatype.INT64, label = Label.REPEATED)
    public List<Long> include_custmids;

    /**
     * No Datatype is given, so this field is a nested PB_CustmLabelDoc message.
     */
    @ProtoField(tag = 3)
    public PB_CustmLabelDoc label;

}
