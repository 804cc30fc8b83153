package com.garsadex.pocket.common.pojo;

/**
 * The modules of a member's personal configuration (customer fields, labels, ...) and the store
 * modules a company may have bought.
 */
public enum ConfigureModule {
	CUSTOMER_ATTR, CUSTOMER_PROPERTY, CUSTOMER_LABEL, AI_LABEL, CUSTOMER_HIDE_PHONE_NUMBER,
	CUSTOMER_ADVANCED_ADDR_SETTING, CUSTOMER_FOLLOWER_ATTR, DC_CUSTOMER_ANALYZE, DC_PROFESSION
}
