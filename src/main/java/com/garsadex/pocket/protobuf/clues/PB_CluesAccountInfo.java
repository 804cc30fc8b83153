/*
 * Wire message for one clue account: its identifiers, name and mobile, an account type and status
 * sent as enum numbers, and daily and monthly quotas as INT32 values.
 */
package com.garsadex.pocket.protobuf.clues;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.ENUM;
import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.INT64;
import static com.squareup.wire.Message.Datatype.STRING;

/**
 * 线索账户信息
 */
public final class PB_CluesAccountInfo extends Message {
    @ProtoField(tag = 6, type = ENUM)
    public PB_CluesAccountType account_type;
    @ProtoField(tag = 8, type = INT32)
    public Integer dayQuota;
    @ProtoField(tag = 1, type = INT64)
    public Long did;
    @ProtoField(tag = 5, type = STRING)
    public String mobile;
    @ProtoField(tag = 9, type = INT32)
    public Integer monthQuota;
    @ProtoField(tag = 4, type = STRING)
    public String name;
    @ProtoField(tag = 2, type = INT64)
    public Long pid;
    /**
     * Same encoding, using the PB_CluesAccountStatus numbers 1 to 3.
     */
    @ProtoField(tag = 7, type = ENUM)
    public PB_CluesAccountStatus status;
    @ProtoField(tag = 3, type = STRING)
    public String uid;
}
