/*
 * Wire protobuf request that sends contact lists for customers: the outer message repeats
 * NC_Result entries under tag 1, and each entry pairs one int64 platform customer id with its own
 * repeated PB_CustContact list.
 */
package com.garsadex.pocket.protobuf.customer;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

import static com.squareup.wire.Message.Datatype.INT64;
import static com.squareup.wire.Message.Label.REPEATED;

public final class PB_CustmSetNCResultReq extends Message {

    /**
     * 客户ID和对应的联系人
     **/
    @ProtoField(tag = 1, label = REPEATED)
    public List<NC_Result> nc_result;

    /**
     * Nested message, so each customer's contacts travel as a separate length-delimited entry
     * inside the outer list.
     */
    public static final class NC_Result extends Message {

        /**
         * 平台客户ID
         **/
        @ProtoField(tag = 1, type = INT64)
        public Long custmid;
        /**
         * 联系人号码
         **/
        @ProtoField(tag = 2, label = REPEATED)
        public List<PB_CustContact> contacts;

    }

}
