package com.garsadex.pocket.common.pojo;

/**
 * An attachment of a record: its type and its content.
 */
public class Attachment {

	public Integer attachType;

	public byte[] attachValue;
}
