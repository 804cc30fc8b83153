package com.garsadex.pocket.IM.activity;

import com.garsadex.pocket.roster.pojo.Group;

/**
 * The chat of a group (EXTRA_GROUP): its title is the group's name; the conversation shows no
 * messages yet (its empty view); the input with its expression panel is BaseChatActivity's.
 */
public class GroupChatActivity extends BaseChatActivity {

	public static final String EXTRA_GROUP = "extra_chat_group";

	@Override
	public String getTitleText() {
		Group group = getIntent().getParcelableExtra(EXTRA_GROUP);
		return group == null ? "" : group.name;
	}

	@Override
	public void onPostBindViews() {
		showEmptyView();
	}
}
