/*
 * Response pairing an INT32 result, tag 1, with the numbercheck package's start-test response, tag
 * 2.
 */
package com.garsadex.pocket.protobuf.customer;

import com.garsadex.pocket.protobuf.numbercheck.PB_NCStartTestRsp;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PB_CustmNCStartTestRsp extends Message {

    @ProtoField(tag = 1, type = Datatype.INT32)
    public Integer result;

    @ProtoField(tag = 2)
    public PB_NCStartTestRsp rsp;
}
