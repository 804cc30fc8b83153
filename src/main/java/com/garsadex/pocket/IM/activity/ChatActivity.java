package com.garsadex.pocket.IM.activity;

import com.garsadex.pocket.roster.pojo.Contact;

/**
 * The chat with a member (EXTRA_CONTACT): its title is the member's name; the conversation shows
 * no messages yet (its empty view); the input with its expression panel is BaseChatActivity's.
 */
public class ChatActivity extends BaseChatActivity {

	public static final String EXTRA_CONTACT = "extra_chat_contact";

	@Override
	public String getTitleText() {
		Contact contact = getIntent().getParcelableExtra(EXTRA_CONTACT);
		return contact == null ? "" : contact.name;
	}

	@Override
	public void onPostBindViews() {
		showEmptyView();
	}
}
