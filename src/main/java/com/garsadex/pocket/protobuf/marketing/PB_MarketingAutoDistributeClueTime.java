/*
 * An INT64 begin and end pair; PB_MarketingAutoDistributeRule holds a repeated list of these as
 * new_clue_times.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * 自动分配线索 线索创建时间
 */
public final class PB_MarketingAutoDistributeClueTime extends Message {
    @ProtoField(tag = 1, type = Datatype.INT64)
    public Long begin;

    @ProtoField(tag = 2, type = Datatype.INT64)
    public Long end;
}
