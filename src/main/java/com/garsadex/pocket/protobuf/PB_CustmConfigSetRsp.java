/*
 * Wire message with only an int32 result code at tag 1. It reads as null when the sender omits it.
 */
package com.garsadex.pocket.protobuf;

import static com.squareup.wire.Message.Datatype.INT32;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PB_CustmConfigSetRsp extends Message {
  /** 操作结果 */
  @ProtoField(tag = 1, type = INT32)
  public Integer result;
}
