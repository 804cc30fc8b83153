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
}
