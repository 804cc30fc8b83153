/*
 * Wire message with a PB_CustmNsqOp enum, two int64 ids, a string name and an int64 timestamp.
 */
package com.garsadex.pocket.protobuf.customer;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PB_CustmChangePush extends Message {

    @ProtoField(tag = 1, type = Datatype.ENUM)
    public PB_CustmNsqOp op;

    @ProtoField(tag = 2, type = Datatype.INT64)
    public Long did;

    @ProtoField(tag = 3, type = Datatype.INT64)
    public Long cid;

    @ProtoField(tag = 4, type = Datatype.STRING)
    public String name;

    @ProtoField(tag = 5, type = Datatype.INT64)
    public Long timestamp;

}
