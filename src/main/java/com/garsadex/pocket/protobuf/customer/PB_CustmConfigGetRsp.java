/*
 * Wire reply to the config get request: result at tag 1, then one field per setting, typed as
 * ints, longs, booleans, shared person/group sets or nested config messages. A scalar or message
 * field that the server leaves out decodes as null rather than a default value, so each read needs
 * a null check.
 */
package com.garsadex.pocket.protobuf.customer;

import com.garsadex.pocket.protobuf.common.PB_PersonsGroups;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class PB_CustmConfigGetRsp extends Message {

	@ProtoField(tag = 1, type = Datatype.INT32)
	public Integer result;

	@ProtoField(tag = 2, type = Datatype.INT32)
	public Integer delete_way;

	@ProtoField(tag = 3, type = Datatype.INT64)
	public Long approver;

	@ProtoField(tag = 4, type = Datatype.INT32)
	public Integer check_name;

	@ProtoField(tag = 5, type = Datatype.INT32)
	public Integer check_phone;

	/**
	 * contact_look and check_same_pgs are PB_PersonsGroups here, while the get request sends
	 * fields with the same names as plain booleans.
	 */
	@ProtoField(tag = 7)
	public PB_PersonsGroups contact_look;

	@ProtoField(tag = 6, type = Datatype.INT32)
	public Integer hide_contact;

	@ProtoField(tag = 8, type = Datatype.BOOL)
	public Boolean follow_level_off;

	@ProtoField(tag = 9)
	public PB_CustmFollowLevelInfo follow_level_info;

	@ProtoField(tag = 10, type = Datatype.BOOL)
	public Boolean use_principal;

	@ProtoField(tag = 11)
	public PB_CustmNameConfig custm_name_cnf;

	@ProtoField(tag = 12)
	public PB_CustmSendBackConfig custm_send_back_cnf;

	@ProtoField(tag = 13, type = Datatype.BOOL)
	public Boolean can_send_back_custm;

	@ProtoField(tag = 14)
	public PB_PersonsGroups check_same_pgs;

	@ProtoField(tag = 16)
	public PB_CustmTransferConfig custm_transfer_cnf;

	@ProtoField(tag = 17)
	public PB_CustmMaxCustmNumConfig max_custm_num_cnf;

	@ProtoField(tag = 18, type = Datatype.INT32)
	public Integer hide_publicsea_contact;

	/**
	 * The request flag customer_list_display_conf comes back under the name list_display_conf;
	 * sector_approver and view are repeated, so one setting may carry several entries.
	 */
	@ProtoField(tag = 19)
	public PB_CustmListDisplayConfig list_display_conf;

	@ProtoField(tag = 20, label = Message.Label.REPEATED)
	public List<PB_CustmSectorApprover> sector_approver;

	@ProtoField(tag = 21, label = Message.Label.REPEATED)
	public List<PB_CustmView> view;

	@ProtoField(tag = 23, type = Datatype.INT32)
	public Integer check_wechat;

	@ProtoField(tag = 22, type = Datatype.BOOL)
	public Boolean prohibit_create_when_similar;

	@ProtoField(tag = 15, type = Datatype.BOOL)
	public Boolean can_check_same;

}
