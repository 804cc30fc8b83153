/*
 * Describes one marketing dynamic record. It holds 64-bit ids tying it to a clue, an op string
 * with an integer op_type, a timestamp and a phone, plus outside ids, an access duration and an
 * optional nested consult context. It is the md payload embedded in the generate and
 * modify-newest-consult request and push messages.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class PB_MarketingDynamics extends Message {

    @ProtoField(tag = 1,type = Datatype.INT64)
    public Long did;

    @ProtoField(tag = 2,type = Datatype.INT64)
    public Long pid;

    @ProtoField(tag = 3,type = Datatype.INT64)
    public Long clue_id;

    @ProtoField(tag = 4,type = Datatype.INT64)
    public Long md_id;

    @ProtoField(tag = 5,type = Datatype.STRING)
    public String op;

    @ProtoField(tag = 6,type = Datatype.INT32)
    public Integer op_type;

    @ProtoField(tag = 7,type = Datatype.INT64)
    public Long generate_time;

    @ProtoField(tag = 8,type = Datatype.STRING)
    public String phone;

    @ProtoField(tag = 9,type = Datatype.STRING,label = Label.REPEATED)
    public List<String> external_unique_id;  //第三方ID

    @ProtoField(tag = 10,type = Datatype.INT64)
    public Long access_duration;             //  访问时长

    /**
     * Nested message field; when the sender leaves it unset it decodes as null.
     */
    @ProtoField(tag = 11)
    public PB_MarketingMdConsultInfo consult_info;  //动态上下文(排除结果其他)

    @ProtoField(tag = 12,type = Datatype.INT32)
    public Integer is_view;


}
