package com.garsadex.pocket.employeerank.pojo;

import com.garsadex.pocket.roster.pojo.Contact;

/**
 * A member's place in a staff ranking, with the counts it is ranked by (order amounts in yuan).
 */
public class RankItem {

	public int rank;
	public Contact contact;
	public int increaseCount;
	public int followCount;
	public int legWorkCount;
	public int sessionCount;
	public int orderCount;
	public double orderPrice;
}
