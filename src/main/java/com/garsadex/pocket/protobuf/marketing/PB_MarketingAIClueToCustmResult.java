/*
 * One per-clue entry of PB_MarketingAIClueToCustmRsp: clue_id and name identify the clue, result
 * holds that clue's own INT32 code, custmid an INT64 id, and custm_num_limited_pid a repeated list
 * of INT64 ids.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class PB_MarketingAIClueToCustmResult extends Message {
    @ProtoField(tag = 1, type = Datatype.INT64)
    public Long clue_id;

    @ProtoField(tag = 2, type = Datatype.STRING)
    public String name;

    @ProtoField(tag = 3, type = Datatype.INT32)
    public Integer result;

    @ProtoField(tag = 4, type = Datatype.INT64)
    public Long custmid;

    @ProtoField(tag = 5,type = Datatype.INT64,label = Label.REPEATED)
    public List<Long> custm_num_limited_pid;

}
