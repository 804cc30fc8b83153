/*
 * App credentials as a Wire message: an INT64 app_id, secret and auth_code strings, repeated
 * account and main account ids, a main account name, and repeated PB_MarketingSubAccount entries.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class PB_MarketingAppidMode extends Message{
    @ProtoField(tag = 1, type = Datatype.INT64)
    public Long app_id;

    @ProtoField(tag = 2, type = Datatype.STRING)
    public String secret;

    @ProtoField(tag = 3, type = Datatype.STRING)
    public String auth_code;

    @ProtoField(tag = 4, type = Datatype.INT64, label = Label.REPEATED)
    public List<Long> account_id;

    @ProtoField(tag = 5, type = Datatype.INT64, label = Label.REPEATED)
    public List<Long> main_account_id;

    /**
     * Tags go from 5 to 7, and no field here uses tag 6.
     */
    @ProtoField(tag = 7, type = Datatype.STRING)
    public String main_account_name;

    @ProtoField(tag = 8, label = Label.REPEATED)
    public List<PB_MarketingSubAccount> accounts;
}
