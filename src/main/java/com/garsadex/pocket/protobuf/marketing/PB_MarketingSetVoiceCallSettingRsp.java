package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Adds errmsg to the result code, and whether errmsg is empty or not decides how the client
 * reports the failure.
 */
public final class PB_MarketingSetVoiceCallSettingRsp extends Message {

    /**
     * 错误码，0代表成功，其他见 PB_MarketingRetCode 枚举定义
     */
    @ProtoField(tag = 1, type = Datatype.INT32)
    public Integer result;

    /**
     * string变量，如果result 不是0 则 该字段必须不能是null 。
     * 如果他是"" 说明发生错误了但不需要提示是啥错误只要客户端按错误处理就行不需要刷新ui（例如多个人同时编辑--更新UIVersion，这时候只要提示请刷新界面）
     * 如果不是空字符串 说明发生错误了需要提示这个错误以及客户端根据业务而定是否需要刷新ui
     */
    @ProtoField(tag = 2, type = Datatype.STRING)
    public String errmsg;

}
