package com.garsadex.pocket.cloud.vo;

/**
 * A row of a member list: a contact (type 1) or a group (type 2), and the section it is listed
 * under.
 */
public class ListItem {

	public static final int TYPE_CONTACT = 1;

	public static final int TYPE_GROUP = 2;

	private final int type;

	private final Object data;

	private String section;

	public ListItem(int type, Object data) {
		this.type = type;
		this.data = data;
	}

	public int getType() {
		return type;
	}

	public Object getData() {
		return data;
	}

	public String getSection() {
		return section;
	}

	public void setSection(String section) {
		this.section = section;
	}
}
