/*
 * Wire response with one int32 result code, where the field comment defines 0 as success and 1 as
 * failure.
 */
package com.garsadex.pocket.protobuf.customer;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.INT32;

public final class PB_CustmSetNCResultRsp extends Message {

    /**
     * 0:成功 1:失败
     **/
    @ProtoField(tag = 1, type = INT32)
    public Integer result;

}
