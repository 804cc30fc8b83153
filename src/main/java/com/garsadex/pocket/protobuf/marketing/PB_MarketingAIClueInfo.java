/*
 * One clue record as a Wire message: company and contact strings, location, an answer time, a
 * level id, the call record as both text and a PB_Attachment, repeated tags, a task id and an
 * intention id. PB_MarketingAddAIClueReq sends a list of these in one request.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.garsadex.pocket.protobuf.attachment.PB_Attachment;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class PB_MarketingAIClueInfo extends Message {

    @ProtoField(tag = 1, type = Datatype.INT64)
    public Long did;

    @ProtoField(tag = 2, type = Datatype.STRING)
    public String company_name;

    @ProtoField(tag = 3, type = Datatype.STRING)
    public String email;

    @ProtoField(tag = 4, type = Datatype.STRING)
    public String name;

    @ProtoField(tag = 5, type = Datatype.STRING)
    public String sex;

    @ProtoField(tag = 6, type = Datatype.STRING)
    public String phone;

    @ProtoField(tag = 7, type = Datatype.STRING)
    public String province;

    @ProtoField(tag = 8, type = Datatype.STRING)
    public String city;

    @ProtoField(tag = 9, type = Datatype.INT64)
    public Long answer_time;

    @ProtoField(tag = 10, type = Datatype.INT64)
    public Long clue_level_id;

    @ProtoField(tag = 11, type = Datatype.STRING)
    public String call_record_text;

    /**
     * No type is given, so Wire encodes this field as a nested PB_Attachment message.
     */
    @ProtoField(tag = 12)
    public PB_Attachment call_record_voice;

    /**
     * Repeated strings, so one record may carry zero or many tags.
     */
    @ProtoField(tag = 13, label = Label.REPEATED, type = Datatype.STRING)
    public List<String> tags;

    @ProtoField(tag = 14, type = Datatype.INT64)
    public Long clue_task_id;


    @ProtoField(tag = 15, type = Datatype.INT64)
    public Long clueIntentionId;
}
