/*
 * Per-company clue-service record: total and active counts, creation, start and end times as INT64
 * values, an INT32 version and status, and two enum fields for the account and server types.
 */
package com.garsadex.pocket.protobuf.clues;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.ENUM;
import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.INT64;

public final class PB_CluesCompany extends Message {
    /**
     * Written as a PB_CluesCompanyAccountType number, from 0 to 2.
     */
    @ProtoField(tag = 10, type = ENUM)
    public PB_CluesCompanyAccountType account_type;
    @ProtoField(tag = 3, type = INT32)
    public Integer active_num;
    @ProtoField(tag = 4, type = INT64)
    public Long create_time;
    @ProtoField(tag = 1, type = INT64)
    public Long did;
    @ProtoField(tag = 6, type = INT64)
    public Long end_time;
    @ProtoField(tag = 9, type = ENUM)
    public PB_CluesServerType server_type;
    @ProtoField(tag = 5, type = INT64)
    public Long start_time;
    /**
     * A plain INT32 code, not an enum like account_type and server_type, so it has no named values
     * here.
     */
    @ProtoField(tag = 8, type = INT32)
    public Integer status;
    @ProtoField(tag = 2, type = INT32)
    public Integer total;
    @ProtoField(tag = 7, type = INT32)
    public Integer version;
}
