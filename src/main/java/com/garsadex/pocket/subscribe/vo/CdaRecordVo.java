package com.garsadex.pocket.subscribe.vo;

/**
 * One record of a customer-analysis list: a new customer, follow-up record, sales opportunity,
 * order or back payment.
 */
public class CdaRecordVo {

	public long id;

	/** The member the record belongs to. */
	public long pid;

	/** The record's type within its kind, e.g. of a follow-up record. */
	public int type;

	public String name;

	public String content;

	public double amount;

	public long time;
}
