/*
 * Holds five FLOAT cost figures, tags 1 to 5, each a nullable Float.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PB_MarketingConsumption extends Message {

    /**
     * FLOAT is 32-bit, so amounts keep only about seven significant digits; for example,
     * 1234567.89 is held as 1234567.875.
     */
    @ProtoField(tag = 1, type = Message.Datatype.FLOAT)
    public Float cost;

    @ProtoField(tag = 2, type = Message.Datatype.FLOAT)
    public Float thousand_times_cost;

    @ProtoField(tag = 3, type = Message.Datatype.FLOAT)
    public Float avg_click_cost;

    @ProtoField(tag = 4, type = Message.Datatype.FLOAT)
    public Float clue_cost;

    @ProtoField(tag = 5, type = Message.Datatype.FLOAT)
    public Float effective_clue_cost;
}
