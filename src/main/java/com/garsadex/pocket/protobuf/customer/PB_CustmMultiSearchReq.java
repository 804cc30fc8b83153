/*
 * Holds a large search request. It has string fields with INT32 companions such as no_addr and
 * addr_nonempty, PB_CustmSearchTime fields for dates, PB_CustmSearchRange fields for counts,
 * PB_PersonsGroups fields for people, id and enum lists, and size, skip and sorttype. Its types
 * come from the common, marketing and numbercheck packages as well as this one, so a change to any
 * of them changes this encoding too. Every field is public and nullable.
 */
package com.garsadex.pocket.protobuf.customer;

import com.garsadex.pocket.protobuf.common.PB_MapPostion;
import com.garsadex.pocket.protobuf.common.PB_PersonsGroups;
import com.garsadex.pocket.protobuf.marketing.PB_MarketingClueType;
import com.garsadex.pocket.protobuf.numbercheck.PB_NCNumberStatus;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class PB_CustmMultiSearchReq extends Message {

	@ProtoField(tag = 1, type = Datatype.STRING)
	public String name;

	/**
	 * addr, contact, custmno, websites and introduction each have an INT32 no_ field on the next
	 * tag. name at tag 1 has no such companion.
	 */
	@ProtoField(tag = 2, type = Datatype.STRING)
	public String addr;

	@ProtoField(tag = 3, type = Datatype.INT32)
	public Integer no_addr;

	@ProtoField(tag = 4, type = Datatype.STRING)
	public String contact;

	@ProtoField(tag = 5, type = Datatype.INT32)
	public Integer no_contact;

	/**
	 * Follower filters come as separate pid and gid lists, and the pre_follower and create filters
	 * at tags 46 to 49 repeat the same split.
	 */
	@ProtoField(tag = 6, label = Label.REPEATED, type = Datatype.INT64)
	public List<Long> follower_pids;

	@ProtoField(tag = 7, label = Label.REPEATED, type = Datatype.INT64)
	public List<Long> follower_gids;

	@ProtoField(tag = 8, type = Datatype.INT32)
	public Integer follows;

	@ProtoField(tag = 9, type = Datatype.STRING)
	public String custmno;

	@ProtoField(tag = 10, type = Datatype.INT32)
	public Integer no_custmno;

	@ProtoField(tag = 11, type = Datatype.STRING)
	public String websites;

	@ProtoField(tag = 12, type = Datatype.INT32)
	public Integer no_websites;

	@ProtoField(tag = 13, type = Datatype.STRING)
	public String introduction;

	@ProtoField(tag = 14, type = Datatype.INT32)
	public Integer no_introduct;

	@ProtoField(tag = 15)
	public PB_CustmLabelDoc label;

	@ProtoField(tag = 16, type = Datatype.INT32, label = Label.REPEATED)
	public List<Integer> no_labels;

	/**
	 * create_time and modify_time share PB_CustmSearchTime with the later time fields, from lftime
	 * through last_transaction_time.
	 */
	@ProtoField(tag = 17)
	public PB_CustmSearchTime create_time;

	@ProtoField(tag = 18)
	public PB_CustmSearchTime modify_time;

	/**
	 * follow_interval is a single INT64 rather than a PB_CustmSearchTime, so it carries one number
	 * and not a pair of bounds.
	 */
	@ProtoField(tag = 19, type = Datatype.INT64)
	public Long follow_interval;

	/**
	 * selfprops, no_selfprops and selfprops_nonempty at tag 77 are three separate lists, and the
	 * last two hold INT32 values.
	 */
	@ProtoField(tag = 20, label = Label.REPEATED)
	public List<PB_CustmSearchSelfProp> selfprops;

	@ProtoField(tag = 21, type = Datatype.INT32, label = Label.REPEATED)
	public List<Integer> no_selfprops;

	/**
	 * size and skip are plain INT32 values, while new_skip at tag 37 carries a PB_CustmSkip
	 * message next to them.
	 */
	@ProtoField(tag = 22, type = Datatype.INT32)
	public Integer size;

	@ProtoField(tag = 23, type = Datatype.INT32)
	public Integer skip;

	@ProtoField(tag = 24, type = Datatype.INT32)
	public Integer sorttype;

	@ProtoField(tag = 25, type = Datatype.INT32)
	public Integer prop_id;

	/**
	 * This type is also INT32, so any integer decodes into it without an enum check.
	 */
	@ProtoField(tag = 26, type = Datatype.INT32)
	public Integer type;

	@ProtoField(tag = 27, label = Label.REPEATED, type = Datatype.INT64)
	public List<Long> cids;

	@ProtoField(tag = 28, label = Label.REPEATED, type = Datatype.INT32)
	public List<Integer> transtatus;

	@ProtoField(tag = 29)
	public PB_CustmSearchTime lftime;

	@ProtoField(tag = 30, type = Datatype.INT64)
	public Long psid;

	/**
	 * follow_level holds strings. none_follow_level and none_follower are BOOL flags, unlike the
	 * INT32 no_ fields above.
	 */
	@ProtoField(tag = 31, label = Label.REPEATED, type = Datatype.STRING)
	public List<String> follow_level;

	@ProtoField(tag = 32, type = Datatype.BOOL)
	public Boolean none_follow_level;

	@ProtoField(tag = 33, type = Datatype.BOOL)
	public Boolean none_follower;

	/**
	 * master, servent, modify_pid, first_follow_pid and first_legwork_pid all use PB_PersonsGroups
	 * from the common package.
	 */
	@ProtoField(tag = 34)
	public PB_PersonsGroups master;

	@ProtoField(tag = 35, type = Datatype.INT32)
	public Integer follower_cnt;

	@ProtoField(tag = 36)
	public PB_PersonsGroups servent;

	@ProtoField(tag = 37)
	public PB_CustmSkip new_skip;

	/**
	 * Tag 39 is skipped, so is_publicsea at 38 is followed directly by nc_status at 40.
	 */
	@ProtoField(tag = 38, type = Datatype.BOOL)
	public Boolean is_publicsea;

	/**
	 * nc_status and call_status are single ENUM fields, while from_type, related_clue and
	 * create_type are repeated enum lists.
	 */
	@ProtoField(tag = 40, type = Datatype.ENUM)
	public PB_NCNumberStatus nc_status;

	@ProtoField(tag = 41)
	public PB_MapPostion current_pos;

	@ProtoField(tag = 42, type = Datatype.ENUM, label = Label.REPEATED)
	public List<PB_CustmFromType> from_type;

	@ProtoField(tag = 43)
	public PB_CustmSearchTime obtain_time;

	@ProtoField(tag = 44)
	public PB_CustmSearchTime plan_recycle_time;

	@ProtoField(tag = 45)
	public PB_CustmSearchTime marketing_clue_create_time;

	@ProtoField(tag = 46, label = Label.REPEATED, type = Datatype.INT64)
	public List<Long> pre_follower_pids;

	@ProtoField(tag = 47, label = Label.REPEATED, type = Datatype.INT64)
	public List<Long> pre_follower_gids;

	@ProtoField(tag = 48, label = Label.REPEATED, type = Datatype.INT64)
	public List<Long> create_pids;

	@ProtoField(tag = 49, label = Label.REPEATED, type = Datatype.INT64)
	public List<Long> create_gids;

	/**
	 * clue_task_id holds INT32 values, while clue_promotion_id, clue_level_id and
	 * clue_intention_id hold INT64.
	 */
	@ProtoField(tag = 50, label = Label.REPEATED, type = Datatype.INT32)
	public List<Integer> clue_task_id;

	@ProtoField(tag = 51, label = Label.REPEATED, type = Datatype.INT64)
	public List<Long> clue_promotion_id;

	@ProtoField(tag = 52, label = Label.REPEATED, type = Datatype.ENUM)
	public List<PB_MarketingClueType> related_clue;

	@ProtoField(tag = 53)
	public PB_CustmSearchTime entry_ps_time;

	@ProtoField(tag = 54, label = Label.REPEATED, type = Datatype.INT64)
	public List<Long> clue_level_id;

	/**
	 * Tag 56 is skipped between call_status and std_addr, and tags 59 and 61 are skipped further
	 * on.
	 */
	@ProtoField(tag = 55, type = Datatype.ENUM)
	public PB_CustmDialModeStatus call_status;

	@ProtoField(tag = 57)
	public PB_StandardAddress std_addr;

	@ProtoField(tag = 58, type = Datatype.INT32)
	public Integer view_id;

	/**
	 * fcnt, get_and_assign_cnt and calls_cnt share PB_CustmSearchRange.
	 */
	@ProtoField(tag = 60)
	public PB_CustmSearchRange fcnt;

	@ProtoField(tag = 62, type = Datatype.ENUM, label = Label.REPEATED)
	public List<PB_CustmCreateType> create_type;

	@ProtoField(tag = 63)
	public PB_CustmSearchRange get_and_assign_cnt;

	@ProtoField(tag = 64)
	public PB_PersonsGroups modify_pid;

	@ProtoField(tag = 65)
	public PB_CustmSearchTime first_follow_time;

	@ProtoField(tag = 66)
	public PB_PersonsGroups first_follow_pid;

	@ProtoField(tag = 67)
	public PB_CustmSearchTime first_legwork_time;

	@ProtoField(tag = 68)
	public PB_PersonsGroups first_legwork_pid;

	@ProtoField(tag = 69)
	public PB_CustmSearchRange calls_cnt;

	@ProtoField(tag = 70)
	public PB_CustmSearchTime last_call_time;

	@ProtoField(tag = 71)
	public PB_CustmSearchTime last_connect_time;

	@ProtoField(tag = 72)
	public PB_CustmSearchTime last_transaction_time;

	/**
	 * The _nonempty INT32 fields at tags 73 to 77 cover addr, contact, custmno, introduct and
	 * selfprops, and they are separate from the no_ fields above.
	 */
	@ProtoField(tag = 73, type = Datatype.INT32)
	public Integer addr_nonempty;

	@ProtoField(tag = 74, type = Datatype.INT32)
	public Integer contact_nonempty;

	@ProtoField(tag = 75, type = Datatype.INT32)
	public Integer custmno_nonempty;

	@ProtoField(tag = 76, type = Datatype.INT32)
	public Integer introduct_nonempty;

	@ProtoField(tag = 77, type = Datatype.INT32, label = Label.REPEATED)
	public List<Integer> selfprops_nonempty;

	/**
	 * ai_label reuses PB_CustmLabelDoc, the same type as label at tag 15.
	 */
	@ProtoField(tag = 78)
	public PB_CustmLabelDoc ai_label;

	/**
	 * label_modify_time is a repeated list of PB_CustmLabelSearchTime, unlike the single time
	 * fields above.
	 */
	@ProtoField(tag = 79, label = Label.REPEATED)
	public List<PB_CustmLabelSearchTime> label_modify_time;

	/**
	 * Tag 80 is the highest in use. A new field needs a number not used above, because reusing a
	 * tag changes how existing bytes decode.
	 */
	@ProtoField(tag = 80, label = Label.REPEATED, type = Datatype.INT64)
	public List<Long> clue_intention_id;
}
