/*
 * Wire message carrying an int64 did and a repeated list of nested PB_Custm entries.
 */
package com.garsadex.pocket.protobuf.customer;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class PB_CustmAddContactPush extends Message {

    @ProtoField(tag = 1, type = Datatype.INT64)
    public Long did;

    @ProtoField(tag = 2, label = Label.REPEATED)
    public List<PB_Custm> custms;

    /**
     * Element type of custms, with its own tag numbering from 1 to 4, independent of the outer
     * message's tags.
     */
    public static final class PB_Custm extends Message {

        @ProtoField(tag = 1, type = Datatype.INT64)
        public Long custmid;

        /**
         * Repeated string list; each phone is written as a separate tag 2 entry, and an empty list
         * writes nothing.
         */
        @ProtoField(tag = 2, label = Label.REPEATED, type = Datatype.STRING)
        public List<String> phones;

        @ProtoField(tag = 3, type = Datatype.INT32)
        public Integer count;

        @ProtoField(tag = 4, type = Datatype.STRING)
        public String custm_name;

    }

}
