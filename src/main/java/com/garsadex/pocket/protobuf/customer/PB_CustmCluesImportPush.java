/*
 * Wire message with one repeated PB_CustmCluesImportResult list at tag 1.
 */
package com.garsadex.pocket.protobuf.customer;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class PB_CustmCluesImportPush extends Message {

    @ProtoField(tag = 1, label = Label.REPEATED)
    public List<PB_CustmCluesImportResult> results;

}
