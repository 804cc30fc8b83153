/*
 * Control message holding two boolean flags, field and auth. Being boxed, each is null when unset
 * rather than false.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PB_MarketingSetConfigControl extends Message {

    @ProtoField(tag =1, type = Datatype.BOOL)
    public Boolean field;

    @ProtoField(tag = 2,type = Datatype.BOOL)
    public Boolean auth;
}
