package com.garsadex.pocket.protobuf.customer;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * 批量修改客户时要修改的字段, 每项一个开关
 */
public final class PB_CustomerCtrol extends Message {

    @ProtoField(tag = 1, type = Datatype.BOOL)
    public Boolean follow_level;

    @ProtoField(tag = 2, type = Datatype.BOOL)
    public Boolean ctype;

    @ProtoField(tag = 3, type = Datatype.BOOL)
    public Boolean lbl_doc;

}
