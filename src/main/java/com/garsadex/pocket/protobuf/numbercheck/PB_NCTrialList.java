/*
 * Wire message with three INT64 values for one terminal, sent at tags 1 to 3: its id, a time and a
 * number quota.
 */
package com.garsadex.pocket.protobuf.numbercheck;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PB_NCTrialList extends Message {

    @ProtoField(tag = 1, type = Datatype.INT64)
    public Long did;     //终端ID

    @ProtoField(tag = 2, type = Datatype.INT64)
    public Long opening_time;   //时间

    @ProtoField(tag = 3, type = Datatype.INT64)
    public Long quota;   //号码配额



}
