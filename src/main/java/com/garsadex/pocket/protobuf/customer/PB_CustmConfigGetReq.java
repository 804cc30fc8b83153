/*
 * Wire request for the customer configuration, made of boolean flags plus one int32
 * follow_level_version. Its field names match those of the get response, where the same names
 * carry richer types. From tag 10 upward the two messages use the same tags, but below 10 the
 * response is shifted by one because result takes tag 1: delete_way is tag 1 here and tag 2 there.
 */
package com.garsadex.pocket.protobuf.customer;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PB_CustmConfigGetReq extends Message {

	@ProtoField(tag = 1, type = Datatype.BOOL)
	public Boolean delete_way;

	@ProtoField(tag = 2, type = Datatype.BOOL)
	public Boolean approver;

	@ProtoField(tag = 3, type = Datatype.BOOL)
	public Boolean check_name;

	@ProtoField(tag = 4, type = Datatype.BOOL)
	public Boolean check_phone;

	@ProtoField(tag = 6, type = Datatype.BOOL)
	public Boolean contact_look;

	@ProtoField(tag = 5, type = Datatype.BOOL)
	public Boolean hide_contact;

	@ProtoField(tag = 7, type = Datatype.BOOL)
	public Boolean follow_level_off;

	/**
	 * follow_level_version is the only non-boolean field and takes tag 9, so follow_level_info
	 * keeps tag 8 even though it is declared after it.
	 */
	@ProtoField(tag = 9, type = Datatype.INT32)
	public Integer follow_level_version;

	@ProtoField(tag = 8, type = Datatype.BOOL)
	public Boolean follow_level_info;

	@ProtoField(tag = 10, type = Datatype.BOOL)
	public Boolean use_principal;

	@ProtoField(tag = 11, type = Datatype.BOOL)
	public Boolean custm_name_cnf;

	@ProtoField(tag = 12, type = Datatype.BOOL)
	public Boolean custm_send_back_cnf;

	@ProtoField(tag = 13, type = Datatype.BOOL)
	public Boolean can_send_back_custm;

	@ProtoField(tag = 14, type = Datatype.BOOL)
	public Boolean check_same_pgs;

	@ProtoField(tag = 16, type = Datatype.BOOL)
	public Boolean custm_transfer_cnf;

	@ProtoField(tag = 17, type = Datatype.BOOL)
	public Boolean max_custm_num_cnf;

	@ProtoField(tag = 18, type = Datatype.BOOL)
	public Boolean hide_publicsea_contact;

	@ProtoField(tag = 19, type = Datatype.BOOL)
	public Boolean customer_list_display_conf;

	@ProtoField(tag = 20, type = Datatype.BOOL)
	public Boolean sector_approver;

	@ProtoField(tag = 21, type = Datatype.BOOL)
	public Boolean view;

	/**
	 * Tags 23, 22 and 15 are declared out of order; only the tag numbers decide the wire layout.
	 */
	@ProtoField(tag = 23, type = Datatype.BOOL)
	public Boolean check_wechat;

	@ProtoField(tag = 22, type = Datatype.BOOL)
	public Boolean prohibit_create_when_similar;

	@ProtoField(tag = 15, type = Datatype.BOOL)
	public Boolean can_check_same;

}
