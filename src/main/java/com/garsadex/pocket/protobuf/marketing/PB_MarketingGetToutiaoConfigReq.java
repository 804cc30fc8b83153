/*
 * Wire protobuf message with no declared fields; a new instance encodes to zero bytes.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.Message;

public final class PB_MarketingGetToutiaoConfigReq extends Message {
}
