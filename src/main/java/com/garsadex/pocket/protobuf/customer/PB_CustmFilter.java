/*
 * Wire message of customer filter conditions. It holds a label condition, person id lists to
 * include and to exclude, group ids, a map position, time fields, and repeated int32 lists for
 * birth months, sexes and customer types. Repeated fields decode as lists, while a singular field
 * left unset reads as null. Tag 6 is not used.
 */
package com.garsadex.pocket.protobuf.customer;

import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.INT64;
import static com.squareup.wire.Message.Label.REPEATED;

import com.garsadex.pocket.protobuf.common.PB_MapPostion;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class PB_CustmFilter extends Message {
  /** 标签条件 */
  @ProtoField(tag = 1)
  public PB_CustmLabelDoc lbl_doc;

  /** uid列表 */
  @ProtoField(tag = 2, type = INT64, label = REPEATED)
  public List<Long> pids;

  /** 选定针对哪类客户的筛选类别 */
  @ProtoField(tag = 3, type = INT64)
  public Long stype;

  @ProtoField(tag = 4)
  public PB_MapPostion current_pos;

  /** 排除的人员列表 */
  @ProtoField(tag = 5, type = INT64, label = REPEATED)
  public List<Long> except_pids;

  /**
   * Numbering jumps from 5 to 7 here. Tag 6 has no field, so data sent under tag 6 is not bound to
   * any member.
   */
  @ProtoField(tag = 7, type = INT64, label = REPEATED)
  public List<Long> gids;

  @ProtoField(tag = 8, type = INT32)
  public Integer need_all;

  /** 时间类型开始结束时间, 筛选创建时间类 */
  @ProtoField(tag = 9, type = INT64)
  public Long interval;

  @ProtoField(tag = 10, type = INT64)
  public Long stime;

  @ProtoField(tag = 11, type = INT64)
  public Long etime;

  /** 生日参数(月份) */
  @ProtoField(tag = 12, type = INT32, label = REPEATED)
  public List<Integer> birth_mon;

  /** 性别 */
  @ProtoField(tag = 13, type = INT32, label = REPEATED)
  public List<Integer> sexs;
  
  /** 客户行业类型 */
  @ProtoField(tag = 14, type = INT32, label = REPEATED)
  public List<Integer> custm_type;

}
