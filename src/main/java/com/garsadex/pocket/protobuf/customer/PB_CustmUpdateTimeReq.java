/*
 * Wire request to record a time update for one customer: the customer id, the new int64 time and
 * an update kind, plus an int32 module, a count and four int32 flags about how the update
 * happened.
 */
package com.garsadex.pocket.protobuf.customer;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.INT64;

public final class PB_CustmUpdateTimeReq extends Message {

    /**
     * 需要修改的客户ID
     **/
    @ProtoField(tag = 1, type = INT64)
    public Long custmid;

    /**
     * 要更新的时间
     **/
    @ProtoField(tag = 2, type = INT64)
    public Long update_time;

    /**
     * 见PB_CustmUpdateType
     **/
    @ProtoField(tag = 3, type = INT64)
    public Long update_type;
    /**
     * No field comment defines module's values.
     */
    @ProtoField(tag = 4, type = INT32)
    public Integer module;
    /**
     * 新建客户协作数
     **/
    @ProtoField(tag = 5, type = INT32)
    public Integer count;
    /**
     * 是否手动
     **/
    @ProtoField(tag = 6, type = INT32)
    public Integer isManual;
    /**
     * 是否有效语音通话（IM语音聊天，IP聊天有效）
     **/
    @ProtoField(tag = 7, type = INT32)
    public Integer isValidVoice;
    /**
     * 是否成功通话
     **/
    @ProtoField(tag = 8, type = INT32)
    public Integer isSuccessCall;
    /**
     * 是否AI批量创建客户接口： 0--否 1--是
     **/
    @ProtoField(tag = 9, type = INT32)
    public Integer isAiClueAutoCreate;

}
