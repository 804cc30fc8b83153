package com.garsadex.pocket.customer.activity.wellformed;

import java.io.Serializable;

/**
 * What the phone contact picker does with the picked contacts: import them as customers.
 */
public class ImportPhoneContactActoin implements Serializable {
	private static final long serialVersionUID = 1L;
}
