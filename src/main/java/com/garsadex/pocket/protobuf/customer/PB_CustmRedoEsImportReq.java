/*
 * Request with a did, a force flag and a UINT32 srvtype held in a Java Integer, so values above
 * 2^31-1 read as negative.
 */
package com.garsadex.pocket.protobuf.customer;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PB_CustmRedoEsImportReq extends Message
{

    @ProtoField(tag = 1, type = Datatype.INT64)
    public Long did;
    @ProtoField(tag = 2, type = Datatype.BOOL)
    public Boolean force;
    @ProtoField(tag = 3, type = Datatype.UINT32)
    public Integer srvtype;

}
