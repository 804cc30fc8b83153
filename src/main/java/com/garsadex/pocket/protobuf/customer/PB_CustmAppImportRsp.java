/*
 * Wire message with an int32 result and limit_count plus a repeated list of nested PB_Result
 * entries.
 */
package com.garsadex.pocket.protobuf.customer;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class PB_CustmAppImportRsp extends Message {

    @ProtoField(tag = 1, type = Datatype.INT32)
    public Integer result;

    @ProtoField(tag = 2, label = Label.REPEATED)
    public List<PB_Result> results;

    @ProtoField(tag = 3, type = Datatype.INT32)
    public Integer limit_count;

    /**
     * Element type of results. Its result sits at tag 2 and its list at tag 3, unlike
     * PB_CustmCluesImportResult, so the two are not wire-compatible.
     */
    public static final class PB_Result extends Message {

        @ProtoField(tag = 1, type = Datatype.INT64)
        public Long custmid;

        /**
         * Per-entry int32 result, distinct from the outer message's result at tag 1.
         */
        @ProtoField(tag = 2, type = Datatype.INT32)
        public Integer result;

        @ProtoField(tag = 3, label = Label.REPEATED, type = Datatype.INT64)
        public List<Long> custm_num_limited_pid;

    }

}
