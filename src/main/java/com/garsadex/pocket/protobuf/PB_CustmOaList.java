package com.garsadex.pocket.protobuf;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

/**
 * 标签转单分析结果
 */
public final class PB_CustmOaList extends Message {

  public static final class PB_Oa extends Message {
    @ProtoField(tag = 1, type = Datatype.INT32)
    public Integer sub_id;

    @ProtoField(tag = 2, type = Datatype.INT32)
    public Integer count;

    @ProtoField(tag = 3, type = Datatype.DOUBLE)
    public Double amount;
  }

  /** 标签id */
  @ProtoField(tag = 1, type = Datatype.INT32)
  public Integer lable_id;

  /** 各子标签的转单统计 */
  @ProtoField(tag = 2, label = Label.REPEATED)
  public List<PB_Oa> oas;

}
