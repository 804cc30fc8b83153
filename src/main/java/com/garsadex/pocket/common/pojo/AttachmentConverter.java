package com.garsadex.pocket.common.pojo;

import com.garsadex.pocket.protobuf.attachment.PB_Attachment;

/**
 * Converts attachments from the server's messages.
 */
public class AttachmentConverter {

	public static Attachment fromProto(PB_Attachment pb) {
		if (pb == null) {
			return null;
		}
		Attachment attachment = new Attachment();
		attachment.attachType = pb.type;
		attachment.attachValue = pb.value == null ? null : pb.value.toByteArray();
		return attachment;
	}
}
