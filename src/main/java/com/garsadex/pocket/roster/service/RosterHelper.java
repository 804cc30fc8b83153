package com.garsadex.pocket.roster.service;

import com.garsadex.pocket.common.net.JsonCall;
import com.garsadex.pocket.customer.net.CustomerCmd;
import com.garsadex.pocket.log.AppLog;
import com.garsadex.pocket.roster.pojo.Contact;
import com.garsadex.pocket.roster.pojo.Group;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The company roster as the server has it, looked up by id and kept once found. Blocks; not on the
 * main thread.
 */
public class RosterHelper {

	private static final String TAG = "RosterHelper";

	public static final RosterHelper instance = new RosterHelper();

	private final Map<Long, Contact> contacts = new ConcurrentHashMap<Long, Contact>();

	/** The member with this id, or null when the roster has none. */
	public Contact getContact(long id) {
		Contact contact = contacts.get(id);
		if (contact == null) {
			List<Contact> found = getContacts(Collections.singletonList(id));
			contact = found.isEmpty() ? null : found.get(0);
		}
		return contact;
	}

	/** The members with these ids that the roster has. */
	public List<Contact> getContacts(List<Long> ids) {
		try {
			List<Contact> found = JsonCall.call(CustomerCmd.MODULE_ROSTER, CustomerCmd.ROSTER_CONTACTS, ids,
					new TypeToken<List<Contact>>() {
					}.getType());
			for (Contact contact : found) {
				contacts.put(contact.serverId, contact);
			}
			return found;
		} catch (IOException e) {
			AppLog.warn(TAG, "contacts not loaded: " + e);
			return new ArrayList<Contact>();
		}
	}

	/** The groups with these ids that the roster has. */
	public List<Group> getGroups(List<Long> ids) {
		try {
			return JsonCall.call(CustomerCmd.MODULE_ROSTER, CustomerCmd.ROSTER_GROUPS, ids,
					new TypeToken<List<Group>>() {
					}.getType());
		} catch (IOException e) {
			AppLog.warn(TAG, "groups not loaded: " + e);
			return new ArrayList<Group>();
		}
	}

	/** The name of the signed-in member's company, or "" when unknown. */
	public static String getCompanyName() {
		try {
			String name = JsonCall.call(CustomerCmd.MODULE_ROSTER, CustomerCmd.ROSTER_COMPANY, null, String.class);
			return name == null ? "" : name;
		} catch (IOException e) {
			AppLog.warn(TAG, "company name not loaded: " + e);
			return "";
		}
	}

	/** How many members the company has; 0 when unknown. */
	public static int getMemberCount() {
		try {
			Integer count = JsonCall.call(CustomerCmd.MODULE_ROSTER, CustomerCmd.ROSTER_COUNT, null, Integer.class);
			return count == null ? 0 : count;
		} catch (IOException e) {
			AppLog.warn(TAG, "member count not loaded: " + e);
			return 0;
		}
	}
}
