package com.garsadex.pocket.protobuf.customer;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

/**
 * 客户联系人
 */
public final class PB_CustContact extends Message {

    /** 联系人姓名 */
    @ProtoField(tag = 1, type = Datatype.STRING)
    public String name;

    /** 手机 */
    @ProtoField(tag = 2, type = Datatype.STRING, label = Label.REPEATED)
    public List<String> mobiles;

    /** 座机 */
    @ProtoField(tag = 3, type = Datatype.STRING, label = Label.REPEATED)
    public List<String> phones;

    /** 微信 */
    @ProtoField(tag = 4, type = Datatype.STRING, label = Label.REPEATED)
    public List<String> wechats;

}
