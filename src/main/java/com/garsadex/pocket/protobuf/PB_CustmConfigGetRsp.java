/*
 * Wire response with a result code at tag 1 and one value per configuration item. Types vary by
 * item: approver is an int64, contact_look is a PB_PersonsGroups message and follow_level_info is
 * a PB_CustmFollowLevelInfo. follow_level_off and use_principal are bools, and the rest are int32.
 * Apart from use_principal at 10, each item sits one tag above its flag in PB_CustmConfigGetReq.
 */
package com.garsadex.pocket.protobuf;

import static com.squareup.wire.Message.Datatype.BOOL;
import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.INT64;

import com.garsadex.pocket.protobuf.common.PB_PersonsGroups;
import com.garsadex.pocket.protobuf.customer.PB_CustmFollowLevelInfo;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PB_CustmConfigGetRsp extends Message {
  /** 操作结果 */
  @ProtoField(tag = 1, type = INT32)
  public Integer result;
  
  /** 客户删除规则设置结果 */
  @ProtoField(tag = 2, type = INT32)
  public Integer delete_way;
  
  /** 审批设置, UID */
  @ProtoField(tag = 3, type = INT64)
  public Long approver;
  
  /** 姓名重复 */
  @ProtoField(tag = 4, type = INT32)
  public Integer check_name;
  
  /** 电话重复 */
  @ProtoField(tag = 5, type = INT32)
  public Integer check_phone;

  /** 隐藏联系方式结果 */
  @ProtoField(tag = 6, type = INT32)
  public Integer hide_contact;

  
  /** 查看联系方式结果 */
  @ProtoField(tag = 7)
  public PB_PersonsGroups contact_look;
  
  /** 关闭跟进漏斗 */
  @ProtoField(tag = 8, type = BOOL)
  public Boolean follow_level_off;
  
  /** 跟进进度说明 */
  @ProtoField(tag = 9)
  public PB_CustmFollowLevelInfo follow_level_info;
  
  /** 客户负责人开关  */
  @ProtoField(tag = 10, type = BOOL)
  public Boolean use_principal;
  
  
}
