/*
 * Wire message whose only field, tag 1, carries a repeated list of PB_NCTaskList entries sent as a
 * change push.
 */
package com.garsadex.pocket.protobuf.numbercheck;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class PB_NCTaskListChangePush extends Message {

    @ProtoField(tag = 1, label = Label.REPEATED)
    public List<PB_NCTaskList> Tasks;


}
