package com.garsadex.pocket.protobuf.customer;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

/**
 * 客户标签集合
 */
public final class PB_CustmLabelDoc extends Message {

    /** 标签列表 */
    @ProtoField(tag = 1, label = Label.REPEATED)
    public List<PB_CustmLabelRecord> lbls;

}
