package com.garsadex.pocket.customer.net;

/**
 * Whether the company may send mass SMS: 1 ready, 2 not bought, 3 not opened for the member, 4 no
 * SMS left, 5 waiting for approval.
 */
public class DomainSmsPrerequisiteRsp {

	public int status;
}
