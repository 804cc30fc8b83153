/*
 * Request with one enum field, sent as the PB_CluesServerType wire number at tag 1.
 */
package com.garsadex.pocket.protobuf.clues;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.ENUM;

/**
 * 是否可以开通免费版线索服务请求
 */
public final class PB_CluesCanOpenFreeReq extends Message {
    @ProtoField(tag = 1, type = ENUM)
    public PB_CluesServerType server_type;
}
