package com.garsadex.pocket.workflow.entity;

/**
 * A contact an application is copied to, as the workflow server takes it.
 */
public class CopyToContact {

	public String id;
	public String name;
	/** 1: the contact is to be taken off the copy list. */
	public int flag;

	public CopyToContact(String id, String name) {
		this(id, name, 0);
	}

	public CopyToContact(String id, String name, int flag) {
		this.id = id;
		this.name = name;
		this.flag = flag;
	}
}
