/*
 * Wire message with twelve optional fields, tags 1 to 12, mixing int64, int32, enum, string and
 * bool types, with op_type, server_type and account_type taking the three enums.
 */
package com.garsadex.pocket.protobuf.clues;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PB_CluesOpenAccountReq extends Message {

    @ProtoField(tag = 1, type = Datatype.INT64)
    public Long did;

    @ProtoField(tag = 2, type = Datatype.INT64)
    public Long pid;

    @ProtoField(tag = 3, type = Datatype.INT32)
    public Integer version;

    @ProtoField(tag = 4, type = Datatype.INT64)
    public Long days;

    /**
     * Declared before tag 5 and, below, tag 10 before tag 7; the tag number alone identifies a
     * field on the wire, so reordering lines is harmless but renumbering a tag breaks
     * compatibility.
     */
    @ProtoField(tag = 6, type = Datatype.INT32)
    public Integer account_num;

    @ProtoField(tag = 5, type = Datatype.INT32)
    public Integer expiry_num;

    @ProtoField(tag = 10, type = Datatype.INT64)
    public Long expiry_time;

    @ProtoField(tag = 7, type = Datatype.ENUM)
    public PB_CluesOpenType op_type;

    @ProtoField(tag = 9, type = Datatype.ENUM)
    public PB_CluesServerType server_type;

    @ProtoField(tag = 8, type = Datatype.ENUM)
    public PB_CluesCompanyAccountType account_type;

    /**
     * Separate from the int32 version at tag 3; both can be set in the same message.
     */
    @ProtoField(tag = 11, type = Datatype.STRING)
    public String businessVersion;

    @ProtoField(tag = 12, type = Datatype.BOOL)
    public Boolean kp;

}
