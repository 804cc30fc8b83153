/*
 * Empty request message: it has no fields, so its encoded form has no bytes.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.Message;

public final class PB_MarketingGetBaiduConfigReq extends Message {

}
