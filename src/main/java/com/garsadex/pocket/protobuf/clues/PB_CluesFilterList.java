/*
 * Filter nested in the clue list request: owner pids, a company name, a start and end time window,
 * and explicit clue ids. Every field is nullable or a list, so any of them can be left unset.
 */
package com.garsadex.pocket.protobuf.clues;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

import static com.squareup.wire.Message.Datatype.INT64;
import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Label.REPEATED;

/**
 * 线索列表过滤器
 */
public final class PB_CluesFilterList extends Message {
    /**
     * Repeated INT64 at tag 5, the highest tag here, so declaration order does not follow wire
     * order.
     */
    @ProtoField(label = REPEATED, tag = 5, type = INT64)
    public List<Long> clueIds;  //线索id列表
    @ProtoField(tag = 2, type = STRING)
    public String companyName;  //线索中的公司名称
    /**
     * endTime has tag 4 and startTime tag 3; both are INT64 and neither is checked against the
     * other here.
     */
    @ProtoField(tag = 4, type = INT64)
    public Long endTime;        //获取线索时间段终止时间
    @ProtoField(label = REPEATED, tag = 1, type = INT64)
    public List<Long> pids;     //所属员工id列表
    @ProtoField(tag = 3, type = INT64)
    public Long startTime;      //获取线索时间段起始时间
}
