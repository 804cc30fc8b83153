/*
 * Clue list response carrying a result code and error text, the total clue count, and one page of
 * PB_CluesInfo summary rows.
 */
package com.garsadex.pocket.protobuf.clues;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.INT64;
import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Label.REPEATED;

/**
 * 获取线索列表响应
 */
public final class PB_CluesGetListRsp extends Message {
    @ProtoField(tag = 2, type = STRING)
    public String errmsg;   //错误信息
    /**
     * Repeated nested PB_CluesInfo rows at tag 4; no type attribute is given because Wire takes
     * the class from the List.
     */
    @ProtoField(label = REPEATED, tag = 4)
    public List<PB_CluesInfo> list; //线索基本信息列表
    @ProtoField(tag = 1, type = INT32)
    public Integer result;  //操作结果信息
    /**
     * INT64, wider than the INT32 paging values in PB_CluesGetListReq, and a separate count from
     * the number of entries in list.
     */
    @ProtoField(tag = 3, type = INT64)
    public Long total;      //线索总数量
}
