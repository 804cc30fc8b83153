/*
 * Carries a request to update the AI-related flags, texts and quality rating of one record, which
 * is addressed by did and id. The fields are boxed types, so a field left unset stays null and can
 * be told apart from false or an empty string.
 */
package com.garsadex.pocket.protobuf.phonesale;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PB_CloudPhoneUpdateAIFlagReq extends Message {

    @ProtoField(tag = 1, type = Datatype.INT64)
    public Long did;

    @ProtoField(tag = 2, type = Datatype.INT64)
    public Long id;

	/**
	 * The three AI flags use separate tags, 3 to 5, so each one can be sent or left out on its
	 * own.
	 */
	@ProtoField(tag = 3, type = Datatype.BOOL)
    public Boolean isAiAnalyze;

	@ProtoField(tag = 4, type = Datatype.BOOL)
    public Boolean isAiCustom;

	@ProtoField(tag = 5, type = Datatype.BOOL)
    public Boolean isAiChat;

	@ProtoField(tag = 6, type = Datatype.STRING)
    public String content;

	@ProtoField(tag = 7, type = Datatype.STRING)
    public String focus;

	@ProtoField(tag = 8, type = Datatype.STRING)
    public String text;

	@ProtoField(tag = 9, type = Datatype.BOOL)
    public Boolean isPush;

	/**
	 * This field takes a PB_PsAiQualityLevel, whose numbers are 0, 1, 10, 20, 30 and 40 rather
	 * than a dense range.
	 */
	@ProtoField(tag = 10, type = Datatype.ENUM)
    public PB_PsAiQualityLevel aiQualityLevel;

	@ProtoField(tag = 11, type = Datatype.STRING)
    public String aiQualityNote;
}
