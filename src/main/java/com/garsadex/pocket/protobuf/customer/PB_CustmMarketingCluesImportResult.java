/*
 * Per-clue outcome of an import: custmid and clue_id, an int32 result, the assigned follower_pids,
 * a psids list, and custm_num_limited_pid naming followers already at their customer quota.
 */
package com.garsadex.pocket.protobuf.customer;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

/**
 * Results are collected in the repeated results list of PB_CustmMarketingCluesImportRsp.
 */
public final class PB_CustmMarketingCluesImportResult extends Message
{
    
    /**
     * 客户id
     */
    @ProtoField(tag = 1, type = Message.Datatype.INT64)
    public Long custmid;
    
    @ProtoField(tag = 2, type = Message.Datatype.INT64)
    public Long clue_id;
    
    /**
     * 成功与否
     */
    @ProtoField(tag = 3, type = Message.Datatype.INT32)
    public Integer result;
    
    /**
     * 分配的人员id
     */
    @ProtoField(label = Message.Label.REPEATED, tag = 4, type = Message.Datatype.INT64)
    public List<Long> follower_pids;
    
    /**
     * Declared as a list, so several psids can come back for one clue.
     */
    @ProtoField(label = Message.Label.REPEATED, tag = 5, type = Message.Datatype.INT64)
    public List<Long> psids;
    
    /**
     * 分配内容已到达客户数量额度的负责人，用于提示前端
     */
    @ProtoField(label = Message.Label.REPEATED, tag = 6, type = Message.Datatype.INT64)
    public List<Long> custm_num_limited_pid;
    
}
