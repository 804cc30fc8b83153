package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * 名片 (string 都是已编码的)
 */
public final class PB_MoaCard extends Message {

    @ProtoField(tag = 1, type = Datatype.INT64)
    public Long pid;

    /** 姓名 */
    @ProtoField(tag = 2, type = Datatype.STRING)
    public String name;

    /** 头像url */
    @ProtoField(tag = 3, type = Datatype.STRING)
    public String head_url;

    /** 生日 */
    @ProtoField(tag = 4, type = Datatype.STRING)
    public String birthday;

    /** 签名 */
    @ProtoField(tag = 5, type = Datatype.STRING)
    public String signature;

}
