/*
 * Reply holding only an INT32 result, tag 1, which is null if unsent.
 */
package com.garsadex.pocket.protobuf.customer;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PB_CustmRedoEsImportRsp extends Message
{

    @ProtoField(tag = 1, type = Datatype.INT32)
    public Integer result;

}
