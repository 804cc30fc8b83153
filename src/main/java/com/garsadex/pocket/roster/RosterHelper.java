package com.garsadex.pocket.roster;

import android.app.Activity;
import android.content.Intent;

import com.garsadex.pocket.roster.activity.ContactProfileActivity;

/**
 * Opens roster screens.
 */
public class RosterHelper {

	/** A member's profile; a negative id stands for a member who has left. */
	public static void openProfile(Activity activity, long contactId) {
		Intent intent = new Intent(activity, ContactProfileActivity.class);
		intent.putExtra(ContactProfileActivity.EXTRA_CONTACT_ID, contactId);
		activity.startActivity(intent);
	}
}
