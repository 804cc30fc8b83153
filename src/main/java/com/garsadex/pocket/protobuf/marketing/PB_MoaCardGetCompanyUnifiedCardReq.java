/*
 * Declares no fields, so each instance encodes to an empty body.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.Message;

public final class PB_MoaCardGetCompanyUnifiedCardReq extends Message
{
}
