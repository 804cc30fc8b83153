/*
 * Wire message made only of boolean flags; it travels as the ctrl field of the customer-config set
 * request, and each flag shares a name with a value field there. The two are matched by name, not
 * by tag: check_same_pgs is tag 12 here but 13 in the set request, and use_md5_collision is 19
 * here but 20 there.
 */
package com.garsadex.pocket.protobuf.customer;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PB_CustmConfigCtrl extends Message {

	/**
	 * Boxed Boolean fields decode as null when the sender leaves them out, so a reader must tell
	 * null apart from false.
	 */
	@ProtoField(tag = 1, type = Datatype.BOOL)
	public Boolean delete_way;

	@ProtoField(tag = 2, type = Datatype.BOOL)
	public Boolean approver;

	@ProtoField(tag = 3, type = Datatype.BOOL)
	public Boolean check_name;

	@ProtoField(tag = 4, type = Datatype.BOOL)
	public Boolean check_phone;

	/**
	 * Tag 6 is declared above tag 5; the encoding follows the tag numbers, not the field order, so
	 * moving lines is harmless but changing a tag breaks peers that decode the old number.
	 */
	@ProtoField(tag = 6, type = Datatype.BOOL)
	public Boolean contact_look;

	@ProtoField(tag = 5, type = Datatype.BOOL)
	public Boolean hide_contact;

	@ProtoField(tag = 7, type = Datatype.BOOL)
	public Boolean follow_level_off;

	@ProtoField(tag = 8, type = Datatype.BOOL)
	public Boolean follow_level_info;

	@ProtoField(tag = 9, type = Datatype.BOOL)
	public Boolean use_principal;

	@ProtoField(tag = 10, type = Datatype.BOOL)
	public Boolean custm_name_cnf;

	@ProtoField(tag = 11, type = Datatype.BOOL)
	public Boolean custm_send_back_cnf;

	@ProtoField(tag = 12, type = Datatype.BOOL)
	public Boolean check_same_pgs;

	@ProtoField(tag = 13, type = Datatype.BOOL)
	public Boolean custm_transfer_cnf;

	@ProtoField(tag = 14, type = Datatype.BOOL)
	public Boolean max_custm_num_cnf;

	@ProtoField(tag = 15, type = Datatype.BOOL)
	public Boolean hide_publicsea_contact;

	@ProtoField(tag = 16, type = Datatype.BOOL)
	public Boolean customer_list_display_conf;

	@ProtoField(tag = 17, type = Datatype.BOOL)
	public Boolean sector_approver;

	@ProtoField(tag = 18, type = Datatype.BOOL)
	public Boolean view;

	@ProtoField(tag = 19, type = Datatype.BOOL)
	public Boolean use_md5_collision;

	@ProtoField(tag = 20, type = Datatype.BOOL)
	public Boolean prohibit_create_when_similar;

	@ProtoField(tag = 21, type = Datatype.BOOL)
	public Boolean check_wechat;

}
