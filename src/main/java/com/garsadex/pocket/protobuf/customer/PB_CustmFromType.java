package com.garsadex.pocket.protobuf.customer;

import com.squareup.wire.ProtoEnum;

/**
 * 客户来源方式
 */
public enum PB_CustmFromType {
    /** 未知 */
    @ProtoEnum(0)
    CFT_NONE,
    /** 新建 */
    @ProtoEnum(1)
    CFT_CREATE,
    /** 导入 */
    @ProtoEnum(2)
    CFT_IMPORT,
    /** 线索转入 */
    @ProtoEnum(3)
    CFT_CLUE;

    public static final int CFT_NONE_VAL = 0;
    public static final int CFT_CREATE_VAL = 1;
    public static final int CFT_IMPORT_VAL = 2;
    public static final int CFT_CLUE_VAL = 3;
}
