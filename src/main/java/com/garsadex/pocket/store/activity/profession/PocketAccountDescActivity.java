package com.garsadex.pocket.store.activity.profession;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.util.List;

/**
 * The store account's description. The screen itself is not part of this build; its reading of
 * the account settings is shared with the professional edition's screens.
 */
public class PocketAccountDescActivity {

	/** The account's contact phones and its picture (an attachment key). */
	public static class AccountDescription {
		public List<String> phones;
		public String image;
	}

	/** The description in the settings JSON, or null when it can't be read. */
	public static AccountDescription parseConfig(String json) {
		try {
			return new Gson().fromJson(json, AccountDescription.class);
		} catch (JsonParseException e) {
			return null;
		}
	}
}
