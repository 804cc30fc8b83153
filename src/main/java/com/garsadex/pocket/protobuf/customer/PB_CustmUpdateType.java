/*
 * Wire enum of four record operations tagged 0 to 3 in declaration order;
 * PB_CustmUpdateTimeReq.update_type points here but holds the value as an int64, so a delete is
 * sent as 2L.
 */
package com.garsadex.pocket.protobuf.customer;

import com.squareup.wire.ProtoEnum;

public enum PB_CustmUpdateType {
    @ProtoEnum(0) CUSTM_CREATE,
    @ProtoEnum(1) CUSTM_UPDATE,
    @ProtoEnum(2) CUSTM_DELETE,
    @ProtoEnum(3) CUSTM_RESTORE;

    public static final int CUSTM_CREATE_VAL = 0;
    public static final int CUSTM_UPDATE_VAL = 1;
    public static final int CUSTM_DELETE_VAL = 2;
    public static final int CUSTM_RESTORE_VAL = 3;
}
