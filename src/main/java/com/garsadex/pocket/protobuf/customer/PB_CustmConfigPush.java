/*
 * Wire message holding customer configuration values with no result code; it carries the same
 * kinds of settings as the get response but under its own tag numbers. It has can_look_contact as
 * a boolean where the get response has contact_look as a person/group set, and it has no
 * hide_publicsea_contact field.
 */
package com.garsadex.pocket.protobuf.customer;

import com.garsadex.pocket.protobuf.common.PB_PersonsGroups;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class PB_CustmConfigPush extends Message {

	@ProtoField(tag = 1, type = Datatype.INT32)
	public Integer delete_way;
	
	@ProtoField(tag = 2, type = Datatype.INT32)
	public Integer hide_contact;
	
	@ProtoField(tag = 3, type = Datatype.BOOL)
	public Boolean can_look_contact;
	
	@ProtoField(tag = 4, type = Datatype.INT32)
	public Integer check_name;
	
	@ProtoField(tag = 5, type = Datatype.INT32)
	public Integer check_phone;
	
	@ProtoField(tag = 6, type = Datatype.BOOL)
	public Boolean follow_level_off;
	
	@ProtoField(tag = 7)
	public PB_CustmFollowLevelInfo follow_level_info;
	
	@ProtoField(tag = 8, type = Datatype.BOOL)
	public Boolean use_principal;
	
	@ProtoField(tag = 9)
	public PB_CustmNameConfig custm_name_cnf;
	
	@ProtoField(tag = 10)
	public PB_CustmSendBackConfig custm_send_back_cnf;
	
	@ProtoField(tag = 11)
	public PB_PersonsGroups check_same_pgs;
	
	@ProtoField(tag = 12)
	public PB_CustmTransferConfig custm_transfer_cnf;
	
	/**
	 * Tags jump from 12 to 15, leaving 13 and 14 unused in this message; a new field should take
	 * neither without checking what peers decode there.
	 */
	@ProtoField(tag = 15)
	public PB_CustmMaxCustmNumConfig max_custm_num_cnf;
	
	@ProtoField(tag = 16)
	public PB_CustmListDisplayConfig list_display_conf;
	
	@ProtoField(tag = 17, label = Message.Label.REPEATED)
	public List<PB_CustmSectorApprover> sector_approver;
	
	@ProtoField(tag = 18, label = Message.Label.REPEATED)
	public List<PB_CustmView> view;
	
	@ProtoField(tag = 19, type = Datatype.BOOL)
	public Boolean prohibit_create_when_similar;

	@ProtoField(tag = 20, type = Datatype.INT32)
	public Integer check_wechat;
	
}
