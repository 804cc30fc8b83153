/*
 * Account settings as a Wire message: account, password, token and ocpc_token strings, an INT64
 * account_id, and an open_id string, each under its own tag from 1 to 6.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PB_MarketingAccountMode extends Message{
    @ProtoField(tag = 1, type = Datatype.STRING)
    public String account;

    @ProtoField(tag = 2, type = Datatype.STRING)
    public String password;

    @ProtoField(tag = 3, type = Datatype.STRING)
    public String token;

    @ProtoField(tag = 4, type = Datatype.INT64)
    public Long account_id;

    @ProtoField(tag = 5, type = Datatype.STRING)
    public String ocpc_token;

    @ProtoField(tag = 6, type = Datatype.STRING)
    public String open_id;
}
