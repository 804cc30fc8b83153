package com.garsadex.pocket.IM.activity;

import com.garsadex.pocket.roster.pojo.Group;

/**
 * An entry of the message main list.
 */
public class ImListVO {

	/** The kinds of entries kept in the message main list. */
	public enum ImType {
		SUBSCRIPTION_NUMBER_IN_MESSAGE_MAIN_LIST, REPORT_IN_MESSAGE_MAIN_LIST
	}

	/** The id of what the entry stands for, e.g. a subscription line. */
	public long refId;

	public ImType itemType;

	public int unreadCount;

	public String unreadText;

	/** The group of a group chat's entry; null for other entries. */
	public Group group;
}
