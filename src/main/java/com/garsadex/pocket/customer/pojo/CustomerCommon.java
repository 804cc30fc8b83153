package com.garsadex.pocket.customer.pojo;

import java.io.Serializable;

/**
 * Common customer field controls: which field, and whether it is on.
 */
public class CustomerCommon {

	public enum CommonName {
		NM_CUSTMOMER, NM_CONTACT_NAME, NM_CONTACT_MOBILE, NM_CONTACT_ADDR, NM_CONTACT_MAP, NM_CONTACT_TITLE, NM_CONTACT_IM
	}

	public enum CommonSwitch {
		SWITCH_OFF, SWITCH_ON
	}

	/** One field control: the field and its switch. */
	public static class CustomerControl implements Serializable {
		private static final long serialVersionUID = 1L;

		public CommonName commonControlName;
		public CommonSwitch commonControlSwitch;
	}
}
