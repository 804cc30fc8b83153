package com.garsadex.pocket.customer.vo;

import com.garsadex.pocket.customer.pojo.CustomerAttr;
import com.garsadex.pocket.customer.pojo.CustomerProperty;

import java.io.Serializable;

/**
 * A field the duplicate check may also search by: a fixed field (propType 0) or a custom field
 * (1), of the customer (type 0) or a contact (1), shown as prefix + name.
 */
public class CheckCondition implements Serializable {
	private static final long serialVersionUID = 1L;

	private final int propType;
	private final int type;
	private final int id;
	private final String prefix;
	private final Object field;

	public CheckCondition(int propType, int type, int id, String prefix, Object attrOrProperty) {
		this.propType = propType;
		this.type = type;
		this.id = id;
		this.prefix = prefix;
		this.field = attrOrProperty;
	}

	public int getPropType() {
		return propType;
	}

	public int getType() {
		return type;
	}

	public int getId() {
		return id;
	}

	public CustomerAttr getCustomerAttr() {
		return field instanceof CustomerAttr ? (CustomerAttr) field : null;
	}

	public CustomerProperty getCustomerProperty() {
		return field instanceof CustomerProperty ? (CustomerProperty) field : null;
	}

	@Override
	public String toString() {
		String name = field instanceof CustomerAttr ? ((CustomerAttr) field).name
				: field instanceof CustomerProperty ? ((CustomerProperty) field).name : "";
		return prefix + name;
	}
}
