/*
 * Holds one user's status entry, keyed by pid, with a last sync time and caller string plus the
 * filter status and filter supplier id, status and name. These entries are listed in the batch
 * status response.
 */
package com.garsadex.pocket.protobuf.phonesale;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PB_CrdUserStats extends Message {

    @ProtoField(tag = 1, type = Datatype.INT64)
    public Long pid;

    @ProtoField(tag = 2, type = Datatype.INT64)
    public Long lastSyncTime;

	@ProtoField(tag = 3, type = Datatype.STRING)
	public String caller;

	/**
	 * The capitalized field names stay as declared. Only tags 4 to 7 identify these fields on the
	 * wire.
	 */
	@ProtoField(tag=4,type=Datatype.INT32)
	public Integer FilterStatus;

	@ProtoField(tag=5,type=Datatype.INT64)
	public Long FilterSupplierId;

	@ProtoField(tag=6,type=Datatype.INT32)
	public Integer FilterSupplierStatus;

	@ProtoField(tag=7,type=Datatype.STRING)
	public String FilterSupplierName;
}
