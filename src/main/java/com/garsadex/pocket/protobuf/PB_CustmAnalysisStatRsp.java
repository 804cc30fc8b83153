/*
 * Wire response with a result code, one int32 count per customer category, a PB_CustmOaList for
 * label-to-order analysis, an int64 token and a PB_CustmLabelAnalysis. Every count is a boxed
 * Integer, so a count the sender left out reads as null rather than 0. Callers must check for null
 * before unboxing.
 */
package com.garsadex.pocket.protobuf;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PB_CustmAnalysisStatRsp extends Message {
  /** 操作结果 */
  @ProtoField(tag = 1, type = Datatype.INT32)
  public Integer result;
  
  /** 新建的客户数量 */
  @ProtoField(tag = 2, type = Datatype.INT32)
  public Integer new_custm_cnt;

  /** 待跟进(长时间未联系)的客户数量 */
  @ProtoField(tag = 3, type = Datatype.INT32)
  public Integer lw_cnt;

  /** 跟进的客户数量 */
  @ProtoField(tag = 4, type = Datatype.INT32)
  public Integer follow_cnt;

  /** 差距未征服(长时间没成单)的客户数量 */
  @ProtoField(tag = 5, type = Datatype.INT32)
  public Integer nit_cnt;

  /** 已成单客户 */
  @ProtoField(tag = 6, type = Datatype.INT32)
  public Integer order_cnt;
  
  /** 待回款客户 */
  @ProtoField(tag = 7, type = Datatype.INT32)
  public Integer money_back_cnt;
  
  /** 标签转单分析结果 */
  @ProtoField(tag = 8)
  public PB_CustmOaList order_analysis;
  
  /** 排序token */
  @ProtoField(tag = 9, type = Datatype.INT64)
  public Long token;
  
  /** 标签分析 */
  @ProtoField(tag = 10)
  public PB_CustmLabelAnalysis label_analysis;
  
}
