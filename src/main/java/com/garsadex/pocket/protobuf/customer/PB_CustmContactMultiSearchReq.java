/*
 * Wire request holding the criteria for a multi-field contact search. Most criteria are followed
 * at the next tag by an int32 field whose name adds a no_ prefix, while custom properties use a
 * pair of repeated lists instead. Paging is carried both by the int32 size and skip and by
 * new_skip, a PB_CustmContactSkip message.
 */
package com.garsadex.pocket.protobuf.customer;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class PB_CustmContactMultiSearchReq extends Message {

	@ProtoField(tag = 1, type = Datatype.STRING)
	public String name;

	/**
	 * The value and no_ pairing runs from name and no_name at tags 1 and 2 up to birth and
	 * no_birth at 28 and 29; custm_name at tag 3 is the only criterion in that range without a
	 * partner.
	 */
	@ProtoField(tag = 2, type = Datatype.INT32)
	public Integer no_name;

	@ProtoField(tag = 3, type = Datatype.STRING)
	public String custm_name;

	@ProtoField(tag = 4, type = Datatype.STRING)
	public String title;

	@ProtoField(tag = 5, type = Datatype.INT32)
	public Integer no_title;

	@ProtoField(tag = 6, type = Datatype.STRING)
	public String mobile;

	/**
	 * The partner of mobile is named no_mobiles, in the plural, unlike the other no_ fields.
	 */
	@ProtoField(tag = 7, type = Datatype.INT32)
	public Integer no_mobiles;

	@ProtoField(tag = 8, type = Datatype.STRING)
	public String phone;

	@ProtoField(tag = 9, type = Datatype.INT32)
	public Integer no_phone;

	@ProtoField(tag = 10, type = Datatype.STRING)
	public String im;

	@ProtoField(tag = 11, type = Datatype.INT32)
	public Integer no_im;

	@ProtoField(tag = 12, type = Datatype.STRING)
	public String mail;

	@ProtoField(tag = 13, type = Datatype.INT32)
	public Integer no_mail;

	@ProtoField(tag = 14, type = Datatype.STRING)
	public String fax;

	@ProtoField(tag = 15, type = Datatype.INT32)
	public Integer no_fax;

	@ProtoField(tag = 16, type = Datatype.STRING)
	public String note;

	@ProtoField(tag = 17, type = Datatype.INT32)
	public Integer no_note;

	@ProtoField(tag = 18, type = Datatype.STRING)
	public String addr;

	@ProtoField(tag = 19, type = Datatype.INT32)
	public Integer no_addr;

	@ProtoField(tag = 20, type = Datatype.STRING)
	public String hobby;

	@ProtoField(tag = 21, type = Datatype.INT32)
	public Integer no_hobby;

	@ProtoField(tag = 22, type = Datatype.STRING)
	public String wechat;
	
	@ProtoField(tag = 23, type = Datatype.INT32)
	public Integer no_wechat;

	@ProtoField(tag = 24, type = Datatype.STRING)
	public String weibo;
	
	@ProtoField(tag = 25, type = Datatype.INT32)
	public Integer no_weibo;

	@ProtoField(tag = 26, type = Datatype.INT32)
	public Integer sex;

	@ProtoField(tag = 27, type = Datatype.INT32)
	public Integer no_sex;

	/**
	 * birth is a PB_CustmSearchTime message rather than a string, unlike the text criteria above
	 * it.
	 */
	@ProtoField(tag = 28)
	public PB_CustmSearchTime birth;

	@ProtoField(tag = 29, type = Datatype.INT32)
	public Integer no_birth;

	/**
	 * no_selfprops (tag 33) is declared before selfprops (tag 32); here both sides are repeated,
	 * no_selfprops holding int32 values and selfprops holding PB_CustmSearchSelfProp entries.
	 */
	@ProtoField(tag = 33, type = Datatype.INT32, label = Message.Label.REPEATED)
	public List<Integer> no_selfprops;

	@ProtoField(tag = 32, label = Message.Label.REPEATED)
	public List<PB_CustmSearchSelfProp> selfprops;

	@ProtoField(tag = 34, type = Datatype.INT32)
	public Integer sorttype;

	@ProtoField(tag = 35, type = Datatype.INT32)
	public Integer prop_id;

	@ProtoField(tag = 36, type = Datatype.INT32)
	public Integer size;

	@ProtoField(tag = 37, type = Datatype.INT32)
	public Integer skip;

	@ProtoField(tag = 38, type = Datatype.INT32)
	public Integer type;

	/**
	 * new_skip sits beside the int32 skip as a separate paging field, carrying a contact and
	 * position flags instead of a count.
	 */
	@ProtoField(tag = 39)
	public PB_CustmContactSkip new_skip;

	@ProtoField(tag = 40, type = Datatype.BOOL)
	public Boolean is_publicsea;

	/**
	 * follower_pids and follower_gids take tags 30 and 31 but are declared last; both are repeated
	 * int64 lists.
	 */
	@ProtoField(tag = 30, type = Datatype.INT64, label = Message.Label.REPEATED)
	public List<Long> follower_pids;

	@ProtoField(tag = 31, type = Datatype.INT64, label = Message.Label.REPEATED)
	public List<Long> follower_gids;

}
