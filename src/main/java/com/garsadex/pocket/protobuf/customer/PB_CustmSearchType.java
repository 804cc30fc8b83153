package com.garsadex.pocket.protobuf.customer;

import com.squareup.wire.ProtoEnum;

//PC : CSRCFT_FOLLOWED   原来的所有跟进人     类型0
//PC : CSRCFT_PRIVILEGE 有权限的客户        类型1
//PC : CSRCFT_ALL 不受权限限制，全网可见   类型2
//PC : CSRCFT_DOMAIN 本公司客户, 什么都看不了，先不用   类型3
//PC : CSRCFT_ALL2 不受权限限制, 且本公司全网可见   类型4
//PC : CSRCFT_ALL_INCLUDE_PUBLICSEA, 全网可见 + 捞网可见 + 有权限 的客户   类型5
public enum PB_CustmSearchType {
    @ProtoEnum(0) CSRCFT_FOLLOWED,
    @ProtoEnum(1) CSRCFT_PRIVILEGE,
    @ProtoEnum(2) CSRCFT_ALL,
    @ProtoEnum(3) CSRCFT_DOMAIN,
    @ProtoEnum(4) CSRCFT_ALL2,
    @ProtoEnum(5) CSRCFT_ALL_INCLUDE_PUBLICSEA;
    
    public static final int CSRCFT_FOLLOWED_VAL = 0;
    public static final int CSRCFT_PRIVILEGE_VAL = 1;
    public static final int CSRCFT_ALL_VAL = 2;
    public static final int CSRCFT_DOMAIN_VAL = 3;
    public static final int CSRCFT_ALL2_VAL = 4;
    public static final int CSRCFT_ALL_INCLUDE_PUBLICSEA_VAL = 5;
}
