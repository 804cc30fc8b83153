/*
 * Reply that holds only an INT32 result under tag 1 and carries no error text.
 */
package com.garsadex.pocket.protobuf.customer;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PB_CustmMarketingSetADRAssociatedConfigRsp extends Message {

	@ProtoField(tag = 1, type = Datatype.INT32)
	public Integer result;

}
