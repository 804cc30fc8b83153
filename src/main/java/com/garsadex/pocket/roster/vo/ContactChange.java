package com.garsadex.pocket.roster.vo;

import com.garsadex.pocket.roster.pojo.Contact;

/**
 * A contact and what happened to it.
 */
public class ContactChange {

	public Contact item;

	public ChangeAction action;

	public ContactChange(Contact item, ChangeAction action) {
		this.item = item;
		this.action = action;
	}
}
