/*
 * Wire protobuf message that returns five int32 values: result at tag 1 and the four _num fields
 * at tags 2 to 5.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PB_MarketingGetThirdClueStatisticsRsp extends Message {
    @ProtoField(tag = 1, type = Datatype.INT32)
    public Integer result;
    /**
     * A null value is not written, but a set 0 is still sent, as 10 00.
     */
    @ProtoField(tag = 2, type = Datatype.INT32)
    public Integer to_distribute_clue_num;
    @ProtoField(tag = 3, type = Datatype.INT32)
    public Integer get_clue_num;
    @ProtoField(tag = 4, type = Datatype.INT32)
    public Integer auto_distribute_clue_num;
    @ProtoField(tag = 5, type = Datatype.INT32)
    public Integer manual_distribute_clue_num;
}
