/*
 * Permission query with the same fields as PB_GetCrmPermitReq but different tags: type at 1, uids
 * at 2, module at 3. Bytes written for one of these messages therefore cannot be read as the
 * other.
 */
package com.garsadex.pocket.protobuf.permit;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoEnum;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class PB_GetPermitReq extends Message {

    public enum PB_Type {
        @ProtoEnum(0)
        ALL,
        @ProtoEnum(1)
        PERSON;

        /**
         * Plain int copies of the wire values 0 and 1.
         */
        public static final int ALL_VAL = 0;
        public static final int PERSON_VAL = 1;
    }


    @ProtoField(tag = 1, type = Datatype.ENUM)
    public PB_Type type;

    @ProtoField(tag = 2, type = Datatype.INT64, label = Label.REPEATED)
    public List<Long> uids;

    @ProtoField(tag = 3, type = Datatype.ENUM)
    public PB_PmtModule module;


}
