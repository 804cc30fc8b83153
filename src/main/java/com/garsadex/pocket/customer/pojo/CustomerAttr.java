package com.garsadex.pocket.customer.pojo;

import java.io.Serializable;

/**
 * A fixed field of the customer or contact form: its type, name, and whether it is on, may be
 * switched off (disable 0), was added by the user and must be filled (1 each).
 */
public class CustomerAttr implements Serializable {
	private static final long serialVersionUID = 1L;

	public int attrType;
	public String name;
	public int disable;
	public int onOff;
	public int userDef;
	public int mustFill;
}
