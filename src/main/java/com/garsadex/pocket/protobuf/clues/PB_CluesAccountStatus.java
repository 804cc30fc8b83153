/*
 * Account status enum whose wire numbers come from @ProtoEnum; each _VAL constant repeats its
 * number for plain int comparison and must change together with it.
 */
package com.garsadex.pocket.protobuf.clues;

import com.squareup.wire.ProtoEnum;

/**
 * 线索账户状态
 */
public enum PB_CluesAccountStatus {
    @ProtoEnum(1) ENABLE_ACCOUNT,   //启用状态
    @ProtoEnum(2) DISABLE_ACCOUNT,  //禁用状态
    @ProtoEnum(3) REMOVE_ACCOUNT;   //移除状态

    public static final int DISABLE_ACCOUNT_VAL = 2;
    public static final int ENABLE_ACCOUNT_VAL = 1;
    public static final int REMOVE_ACCOUNT_VAL = 3;
}
