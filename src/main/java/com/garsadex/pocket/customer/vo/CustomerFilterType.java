package com.garsadex.pocket.customer.vo;

import com.garsadex.pocket.roster.pojo.Contact;
import com.garsadex.pocket.roster.pojo.Group;

/**
 * The customer list's filter: its type, with the member or group it is narrowed to.
 */
public class CustomerFilterType {

	private final int filterType;
	private final Contact selectedContact;
	private final Group selectedGroup;

	public CustomerFilterType(int filterType) {
		this(filterType, null, null);
	}

	public CustomerFilterType(int filterType, Contact selectedContact, Group selectedGroup) {
		this.filterType = filterType;
		this.selectedContact = selectedContact;
		this.selectedGroup = selectedGroup;
	}

	public int getFilterType() {
		return filterType;
	}

	public Contact getSelectedContact() {
		return selectedContact;
	}

	public Group getSelectedGroup() {
		return selectedGroup;
	}
}
