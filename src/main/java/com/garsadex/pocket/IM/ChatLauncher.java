package com.garsadex.pocket.IM;

import android.content.Intent;

import com.garsadex.pocket.IM.activity.ChatActivity;
import com.garsadex.pocket.common.activity.BaseActivity;
import com.garsadex.pocket.roster.pojo.Contact;

/**
 * Opens the chat with a member.
 */
public class ChatLauncher {

	/** Opens the chat with the contact; flags are added to the screen's intent. */
	public void startChat(BaseActivity activity, Contact contact, int[] flags) {
		Intent intent = new Intent(activity, ChatActivity.class);
		intent.putExtra(ChatActivity.EXTRA_CONTACT, contact);
		for (int flag : flags) {
			intent.addFlags(flag);
		}
		activity.startActivity(intent);
	}
}
