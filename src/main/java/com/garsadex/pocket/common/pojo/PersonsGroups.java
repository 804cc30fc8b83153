package com.garsadex.pocket.common.pojo;

import com.garsadex.pocket.roster.pojo.Contact;
import com.garsadex.pocket.roster.pojo.Group;

import java.util.List;

/**
 * Contacts and groups by id; VoHelper.fill looks the ids up into contacts and groups.
 */
public class PersonsGroups {

	public List<Long> personIds;

	public List<Long> groupIds;

	public List<Contact> contacts;

	public List<Group> groups;
}
