/*
 * Request that distributes a batch of third-party clues to customers. It lists the clue ids, the
 * distribution type, the follow type, the follower ids, and a staff id used for manual
 * distribution. Enum and id fields left unset arrive as null, so readers check them before use.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class PB_MarketingThirdClueToCustmReq extends Message {

    /**
     * 分配类型（0默认，1自动，2手动）
     */
    @ProtoField(tag = 2, type = Datatype.ENUM)
    public PB_MarketingDistributeType distribute_type;

    /**
     * 自动跟进人（0默认，1全部，2添加好友）
     */
    @ProtoField(tag = 4, type = Datatype.ENUM)
    public PB_MarketingManualFollowType follow_type;

    /**
     * 线索ID
     */
    @ProtoField(tag = 1, type = Datatype.INT64, label = Label.REPEATED)
    public List<Long> clue_ids;

    /**
     * 跟进人list
     */
    @ProtoField(tag = 3, type = Datatype.INT64, label = Label.REPEATED)
    public List<Long> followers;

    /**
     * pos_staff_id ,当distribute_type为手动时必须填
     */
    @ProtoField(tag = 5, type = Datatype.INT64)
    public Long psid;

}
