/*
 * Wire message holding one Boolean flag per customer configuration item, at tags 1–9.
 * PB_CustmConfigSetReq embeds it as ctrl, next to typed value fields for the same items. An unset
 * flag decodes as null, which is distinct from false.
 */
package com.garsadex.pocket.protobuf;

import static com.squareup.wire.Message.Datatype.BOOL;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PB_CustmConfigCtrl extends Message {
  /** 客户删除规则 */
  @ProtoField(tag = 1, type = BOOL)
  public Boolean delete_way;
  
  /** 审批设置 */
  @ProtoField(tag = 2, type = BOOL)
  public Boolean approver;
  
  /** 客户名字查重 */
  @ProtoField(tag = 3, type = BOOL)
  public Boolean check_name;
  
  /** 电话查重 */
  @ProtoField(tag = 4, type = BOOL)
  public Boolean check_phone;
  
  /** 隐藏联系方式 */
  @ProtoField(tag = 5, type = BOOL)
  public Boolean hide_contact;
  
  /** 查看联系方式 */
  @ProtoField(tag = 6, type = BOOL)
  public Boolean contact_look;
  
  /** 关闭跟进漏斗  */
  @ProtoField(tag = 7, type = BOOL)
  public Boolean follow_level_off;

  /** 跟进进度说明开关 */
  @ProtoField(tag = 8, type = BOOL)
  public Boolean follow_level_info;
  
  /** 客户负责人开关  */
  @ProtoField(tag = 9, type = BOOL)
  public Boolean use_principal;
}
