/*
 * Per-clue outcome of a clue-to-customer distribution: the clue id and name, a result code where
 * zero is success, and the owner ids whose customer count had reached its limit.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class PB_MarketingThirdClueToCustmResult extends Message {

    /**
     * 线索id
     */
    @ProtoField(tag = 1, type = Datatype.INT64)
    public Long clue_id;

    /**
     * 线索名称
     */
    @ProtoField(tag = 2, type = Datatype.STRING)
    public String name;

    /**
     * 错误码，0为成功，非0为失败
     */
    @ProtoField(tag = 3, type = Datatype.INT32)
    public Integer result;

    /**
     * 客户数量已达上限的owner
     */
    @ProtoField(tag = 4, type = Datatype.INT64, label = Label.REPEATED)
    public List<Long> custm_num_limited_pid;

}
