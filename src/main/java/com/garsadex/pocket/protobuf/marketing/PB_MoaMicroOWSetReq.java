/*
 * Request sending one PB_MoaMicroOW record under tag 1.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PB_MoaMicroOWSetReq extends Message
{
    @ProtoField(tag = 1)
    public PB_MoaMicroOW ow;
}
