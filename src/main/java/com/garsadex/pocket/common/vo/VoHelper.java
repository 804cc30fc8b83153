package com.garsadex.pocket.common.vo;

import com.garsadex.pocket.common.pojo.PersonsGroups;
import com.garsadex.pocket.roster.service.RosterHelper;

/**
 * Fills value objects from the roster.
 */
public class VoHelper {

	/**
	 * Looks up the contacts and groups of the given ids; depth 2 fills both, 1 only the contacts.
	 */
	public static void fill(PersonsGroups vo, Class<PersonsGroups> type, int depth) {
		if (vo.personIds != null && !vo.personIds.isEmpty()) {
			vo.contacts = RosterHelper.instance.getContacts(vo.personIds);
		}
		if (depth > 1 && vo.groupIds != null && !vo.groupIds.isEmpty()) {
			vo.groups = RosterHelper.instance.getGroups(vo.groupIds);
		}
	}

	/** The server ids of the contacts. */
	public static java.util.List<Long> getContactIds(java.util.List<com.garsadex.pocket.roster.pojo.Contact> contacts) {
		java.util.List<Long> ids = new java.util.ArrayList<Long>();
		if (contacts != null) {
			for (com.garsadex.pocket.roster.pojo.Contact contact : contacts) {
				ids.add(contact.serverId);
			}
		}
		return ids;
	}

	/** The server ids of the groups. */
	public static java.util.List<Long> getGroupIds(java.util.List<com.garsadex.pocket.roster.pojo.Group> groups) {
		java.util.List<Long> ids = new java.util.ArrayList<Long>();
		if (groups != null) {
			for (com.garsadex.pocket.roster.pojo.Group group : groups) {
				ids.add(group.serverId);
			}
		}
		return ids;
	}

	/** The contacts as the server takes them: their ids. */
	public static java.util.List<Long> toContactVos(java.util.List<com.garsadex.pocket.roster.pojo.Contact> contacts) {
		return getContactIds(contacts);
	}

	/** The groups as the server takes them: their ids. */
	public static java.util.List<Long> toGroupVos(java.util.List<com.garsadex.pocket.roster.pojo.Group> groups) {
		return getGroupIds(groups);
	}

	/** A copy of the contacts (empty for null). */
	public static java.util.ArrayList<com.garsadex.pocket.roster.pojo.Contact> fromContacts(java.util.List<com.garsadex.pocket.roster.pojo.Contact> contacts) {
		return contacts == null ? new java.util.ArrayList<com.garsadex.pocket.roster.pojo.Contact>()
				: new java.util.ArrayList<com.garsadex.pocket.roster.pojo.Contact>(contacts);
	}

	/** A copy of the groups (empty for null). */
	public static java.util.ArrayList<com.garsadex.pocket.roster.pojo.Group> fromGroups(java.util.List<com.garsadex.pocket.roster.pojo.Group> groups) {
		return groups == null ? new java.util.ArrayList<com.garsadex.pocket.roster.pojo.Group>()
				: new java.util.ArrayList<com.garsadex.pocket.roster.pojo.Group>(groups);
	}
}
