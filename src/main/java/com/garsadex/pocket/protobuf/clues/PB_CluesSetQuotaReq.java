/*
 * Wire message with one repeated PB_CluesQuota list at tag 1; an empty list writes no bytes for
 * the field.
 */
package com.garsadex.pocket.protobuf.clues;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class PB_CluesSetQuotaReq extends Message {

	@ProtoField(tag = 1, label = Label.REPEATED)
	public List<PB_CluesQuota> quotas;
}
