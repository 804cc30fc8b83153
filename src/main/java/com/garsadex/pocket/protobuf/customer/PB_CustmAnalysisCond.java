package com.garsadex.pocket.protobuf.customer;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

/**
 * 客户分析的基础条件
 */
public final class PB_CustmAnalysisCond extends Message {

    /** 开始时间 */
    @ProtoField(tag = 1, type = Datatype.INT64)
    public Long stime;

    /** 结束时间 */
    @ProtoField(tag = 2, type = Datatype.INT64)
    public Long etime;

    /** 人员id列表 */
    @ProtoField(tag = 3, type = Datatype.INT64, label = Label.REPEATED)
    public List<Long> pids;

    /** 部门id列表 */
    @ProtoField(tag = 4, type = Datatype.INT64, label = Label.REPEATED)
    public List<Long> gids;

}
