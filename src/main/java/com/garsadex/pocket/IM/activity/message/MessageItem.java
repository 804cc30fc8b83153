package com.garsadex.pocket.IM.activity.message;

/**
 * An entry of a message list that stands for a module (e.g. the workflows), not a chat.
 */
public class MessageItem {

	public enum ItemType {
		WORKFLOW, NOTIFY
	}

	public ItemType type;
	public String title;

	public MessageItem(ItemType type, String title) {
		this.type = type;
		this.title = title;
	}
}
