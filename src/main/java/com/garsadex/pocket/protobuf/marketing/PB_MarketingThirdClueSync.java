/*
 * Describes a clue-sync setting: the channel to sync, a list of clue submission form types to
 * collect, and a has-phone enum value. Unset fields arrive as null.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class PB_MarketingThirdClueSync extends Message {

    /**
     * 营销的渠道
     */
    @ProtoField(tag = 2, type = Datatype.ENUM)
    public PB_MarketingThirdChannel channel;

    /**
     * 收集线索的表单，是数组
     */
    @ProtoField(tag = 3, type = Datatype.STRING, label = Label.REPEATED)
    public List<String> clue_submitting_types;

    /**
     * 是否有手机号
     */
    @ProtoField(tag = 4, type = Datatype.ENUM)
    public PB_MarketingHasPhone phone;

}
