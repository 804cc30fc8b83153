/*
 * Push message carrying an INT64 did and a UINT32 srvtype, the same pair the redo import request
 * sends.
 */
package com.garsadex.pocket.protobuf.customer;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PB_CustmRedoEsImportFinishedPush extends Message
{

    @ProtoField(tag = 1, type = Datatype.INT64)
    public Long did;
    @ProtoField(tag = 2, type = Datatype.UINT32)
    public Integer srvtype;

}
