/*
 * Wire filter message combining a repeated list of int32 type codes, a PB_PersonsGroups scope,
 * int32 master and sub ids, and a follow level held as a string rather than a number.
 */
package com.garsadex.pocket.protobuf.customer;

import com.garsadex.pocket.protobuf.common.PB_PersonsGroups;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Label.REPEATED;

public final class PB_CustmWsFilter extends Message {

	@ProtoField(tag = 1, type = INT32, label = REPEATED)
	public List<Integer> types;

	@ProtoField(tag = 2)
	public PB_PersonsGroups scope;

	@ProtoField(tag = 3, type = INT32)
	public Integer master_id;

	@ProtoField(tag = 4, type = INT32)
	public Integer sub_id;

	@ProtoField(tag = 5, type = STRING)
	public String follow_level;

}
