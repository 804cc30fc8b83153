/*
 * Same layout as PB_CluesAddMemberReq: a did at tag 1 and a repeated INT64 list of pids at tag 2.
 */
package com.garsadex.pocket.protobuf.clues;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

import static com.squareup.wire.Message.Datatype.INT64;
import static com.squareup.wire.Message.Label.REPEATED;

/**
 * 删除成员账号请求
 */
public final class PB_CluesDelMemberReq extends Message {
    @ProtoField(tag = 1, type = INT64)
    public Long did;
    /**
     * Each pid goes out as a separate tag-2 field; an empty list sends none.
     */
    @ProtoField(label = REPEATED, tag = 2, type = INT64)
    public List<Long> pids;
}
