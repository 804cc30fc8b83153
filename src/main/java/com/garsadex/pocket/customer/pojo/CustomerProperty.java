package com.garsadex.pocket.customer.pojo;

import java.io.Serializable;

/**
 * A field the company added to the customer (scope 0) or contact (scope 1) form: its name, form
 * type and whether it is on (onOff 1).
 */
public class CustomerProperty implements Serializable {
	private static final long serialVersionUID = 1L;

	public long id;
	public String name;
	public int onOff;
	public int formType;
	public int scope;

	public boolean isVisible() {
		return onOff == 1;
	}
}
