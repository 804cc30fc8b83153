package com.garsadex.pocket.customer.vo;

/**
 * Whether the member may check for duplicate customers.
 */
public class CustomerSameAllowMemberVo {

	public boolean canCheckSame;
}
