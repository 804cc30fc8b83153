/*
 * Response carrying a result code, a page of PB_CluesCompany records and an overall INT32 total.
 */
package com.garsadex.pocket.protobuf.clues;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Label.REPEATED;

public final class PB_CluesGetStatRsp extends Message {
    /**
     * Repeated nested PB_CluesCompany records at tag 2, with the class taken from the List type.
     */
    @ProtoField(label = REPEATED, tag = 2)
    public List<PB_CluesCompany> data;
    @ProtoField(tag = 1, type = INT32)
    public Integer result;
    @ProtoField(tag = 3, type = INT32)
    public Integer total;
}
