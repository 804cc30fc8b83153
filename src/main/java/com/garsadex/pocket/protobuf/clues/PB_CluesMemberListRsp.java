/*
 * Wire message pairing int32 result, total and account_total values with a list of
 * PB_CluesAccountInfo entries and an account type enum.
 */
package com.garsadex.pocket.protobuf.clues;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class PB_CluesMemberListRsp extends Message {

    @ProtoField(tag = 1, type = Datatype.INT32)
    public Integer result;

    @ProtoField(tag = 2, type = Datatype.INT32)
    public Integer total;

    @ProtoField(tag = 3, type = Datatype.INT32)
    public Integer account_total;

    /**
     * No Datatype is given, so each element is a nested PB_CluesAccountInfo message written as its
     * own tag 4 entry.
     */
    @ProtoField(tag = 4, label = Label.REPEATED)
    public List<PB_CluesAccountInfo> data;

    @ProtoField(tag = 5, type = Datatype.ENUM)
    public PB_CluesCompanyAccountType accountType;

}
