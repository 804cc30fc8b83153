/*
 * Wire request that sets customer configuration: ctrl holds the per-setting boolean flags and the
 * other fields hold the values, typed like those of the get response. Tags differ between these
 * messages, so values cannot be copied across by tag: check_wechat is 22 here, 23 in the get
 * response and 20 in the config push.
 */
package com.garsadex.pocket.protobuf.customer;

import com.garsadex.pocket.protobuf.common.PB_PersonsGroups;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class PB_CustmConfigSetReq extends Message {

	@ProtoField(tag = 1)
	public PB_CustmConfigCtrl ctrl;

	@ProtoField(tag = 2, type = Datatype.INT32)
	public Integer delete_way;

	@ProtoField(tag = 3, type = Datatype.INT64)
	public Long approver;

	@ProtoField(tag = 4, type = Datatype.INT32)
	public Integer check_name;

	@ProtoField(tag = 5, type = Datatype.INT32)
	public Integer check_phone;

	/**
	 * contact_look takes tag 7 and hide_contact tag 6, declared in reverse order; the tags, not
	 * the order, fix the encoding.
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

	@ProtoField(tag = 13)
	public PB_PersonsGroups check_same_pgs;
	
	@ProtoField(tag = 14)
	public PB_CustmTransferConfig custm_transfer_cnf;	

	@ProtoField(tag = 15)
	public PB_CustmMaxCustmNumConfig max_custm_num_cnf;
	
	@ProtoField(tag = 16, type = Datatype.INT32)
	public Integer hide_publicsea_contact;	 
	
	@ProtoField(tag = 17)
	public PB_CustmListDisplayConfig list_display_conf;
	
	@ProtoField(tag = 18, label = Message.Label.REPEATED)
	public List<PB_CustmSectorApprover> sector_approver;

	@ProtoField(tag = 19, label = Message.Label.REPEATED)
	public List<PB_CustmView> view;
	
	/**
	 * use_md5_collision appears as a value here and as a flag in ctrl, but neither the get request
	 * nor the get response has a field of that name.
	 */
	@ProtoField(tag = 20, type = Datatype.BOOL)
	public Boolean use_md5_collision;	
	
	@ProtoField(tag = 21, type = Datatype.BOOL)
	public Boolean prohibit_create_when_similar;	

	@ProtoField(tag = 22, type = Datatype.INT32)
	public Integer check_wechat;	
	
}
