/*
 * Wire message that bundles a repeated list of PB_CustmFollowLevel entries with an int32 version.
 * It is embedded as follow_level_info in the config get response, the push and the set request.
 */
package com.garsadex.pocket.protobuf.customer;

import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Label.REPEATED;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class PB_CustmFollowLevelInfo extends Message {
  /** 不同的进度说明 */
  @ProtoField(tag = 1, label = REPEATED)
  public List<PB_CustmFollowLevel> levels;
  
  /** 版本号 */
  @ProtoField(tag = 2, type = INT32)
  public Integer version;
}
