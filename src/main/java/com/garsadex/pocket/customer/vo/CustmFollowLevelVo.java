package com.garsadex.pocket.customer.vo;

import java.io.Serializable;

/**
 * One follow level the company set up: its name and kind (0 a step, 1 a result, 2 after the
 * result).
 */
public class CustmFollowLevelVo implements Serializable {
	private static final long serialVersionUID = 1L;

	public String name;
	public int type;
}
