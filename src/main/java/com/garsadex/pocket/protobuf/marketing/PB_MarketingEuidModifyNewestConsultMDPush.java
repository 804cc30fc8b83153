/*
 * Push with the same four fields and tags as the generate push. Identical bytes decode into either
 * class, so the receiver must already know which of the two messages it expects.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** 修改线索最新沟通时间推送
 */
public final class PB_MarketingEuidModifyNewestConsultMDPush extends Message {

    @ProtoField(tag = 1,type = Datatype.INT64)
    public Long did;

    @ProtoField(tag = 2,type = Datatype.INT64)
    public Long pid;

    @ProtoField(tag = 3,type = Datatype.STRING)
    public String external_unique_id;

    @ProtoField(tag = 4)
    public PB_MarketingDynamics md;
}
