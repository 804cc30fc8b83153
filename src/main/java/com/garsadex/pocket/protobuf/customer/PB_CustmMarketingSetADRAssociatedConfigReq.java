/*
 * Wraps a repeated list of PB_CustmMarketingADRAssociatedConfig entries under tag 1 as one set
 * request.
 */
package com.garsadex.pocket.protobuf.customer;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class PB_CustmMarketingSetADRAssociatedConfigReq extends Message {

	@ProtoField(tag = 1, label = Label.REPEATED)
	public List<PB_CustmMarketingADRAssociatedConfig> configs;

}
