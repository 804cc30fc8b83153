package com.garsadex.pocket.acl.pojo;

/**
 * A permission of the signed-in member, by name.
 */
public class AclPermission {

	public final String name;

	public AclPermission(String name) {
		this.name = name;
	}
}
