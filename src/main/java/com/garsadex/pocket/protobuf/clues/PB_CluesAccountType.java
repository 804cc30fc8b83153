/*
 * Account type enum whose wire numbers come from @ProtoEnum; each _VAL constant mirrors its
 * number, so a renumbering must update both.
 */
package com.garsadex.pocket.protobuf.clues;

import com.squareup.wire.ProtoEnum;

/**
 * 线索账户类型
 */
public enum PB_CluesAccountType {
    @ProtoEnum(1) MAIN_ACCOUNT,     //主账号
    @ProtoEnum(2) SUB_ACCOUNT,      //子账号
    @ProtoEnum(3) ADMIN_ACCOUNT;    //管理员

    public static final int ADMIN_ACCOUNT_VAL = 3;
    public static final int MAIN_ACCOUNT_VAL = 1;
    public static final int SUB_ACCOUNT_VAL = 2;
}
