/*
 * Compact clue view with an INT64 clue_id and custm_id, a PB_Attachment head_img, name and wechat
 * strings, a permission flag, sex and access_num ints and a PB_MarketingClueType.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.garsadex.pocket.protobuf.attachment.PB_Attachment;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class PB_MarketingClueSimpleInfo extends Message {

    @ProtoField(tag = 1, type = Message.Datatype.INT64)
    public Long clue_id;

    /**
     * PB_Attachment comes from the attachment package, so this message depends on that schema.
     */
    @ProtoField(tag = 2)
    public PB_Attachment head_img;

    @ProtoField(tag = 3, type = Message.Datatype.STRING)
    public String wechat_name;

    @ProtoField(tag = 4, type = Message.Datatype.INT64)
    public Long custm_id;

    /**
     * A repeated string list, so one clue can carry several numbers; it is null on a fresh
     * instance.
     */
    @ProtoField(tag = 5, type = Message.Datatype.STRING, label = Message.Label.REPEATED)
    public List<String> phone;

    @ProtoField(tag = 6, type = Message.Datatype.BOOL)
    public Boolean have_permission;

    /**
     * A raw INT32 with no enum; this class defines no meaning for its values.
     */
    @ProtoField(tag = 7, type = Message.Datatype.INT32)
    public Integer sex;

    @ProtoField(tag = 8, type = Message.Datatype.INT32)
    public Integer access_num;

    @ProtoField(tag = 9, type = Message.Datatype.STRING)
    public String name;

    @ProtoField(tag = 10, type = Message.Datatype.ENUM)
    public PB_MarketingClueType clue_type;

    @ProtoField(tag = 11, type = Message.Datatype.STRING)
    public String wechat_id;
}
