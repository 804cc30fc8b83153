/*
 * Wire enum of import choices, cover import, do not import and new import, valued 1 to 3 with
 * matching int constants.
 */
package com.garsadex.pocket.protobuf.customer;

import com.squareup.wire.ProtoEnum;

public enum PB_CustmSameOp
{

    /**
     * 覆盖导入
     */
    @ProtoEnum(value = 1)
    COVER_IMPORT,

    /**
     * 不导入
     */
    @ProtoEnum(value = 2)
    NOT_IMPORT,

    /**
     * 新建导入
     */
    @ProtoEnum(value = 3)
    NEW_IMPORT,

    ;

    public static final int COVER_IMPORT_VAL = 1;

    public static final int NOT_IMPORT_VAL = 2;

    public static final int NEW_IMPORT_VAL = 3;

}
