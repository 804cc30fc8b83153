/*
 * Wire request for customer analysis statistics. It carries a base condition message plus optional
 * int64 label id and label-change id, which read as null when unset.
 */
package com.garsadex.pocket.protobuf;

import com.garsadex.pocket.protobuf.customer.PB_CustmAnalysisCond;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PB_CustmAnalysisStatReq extends Message  {

  /** 基础条件 */
  @ProtoField(tag = 1)
  public PB_CustmAnalysisCond cond;
  
  /** 标签id*/
  @ProtoField(tag = 2, type = Datatype.INT64)
  public Long lable_id;
  
  /** 标签变化id*/
  @ProtoField(tag = 3, type = Datatype.INT64)
  public Long label_change_id;
  
}
