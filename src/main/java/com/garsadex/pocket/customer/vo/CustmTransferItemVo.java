package com.garsadex.pocket.customer.vo;

/**
 * A row of the status transfer setting: a condition (its key), whether it is on, and whether it
 * makes a customer followed or dealt. The four "new custalk" kinds are the children of the "new
 * custalk" row. Rows are equal when their keys are.
 */
public class CustmTransferItemVo {

	public enum KeyType {
		follow_newCustalk, follow_newCustalkManual, follow_newCustalkAutoValidVoice, follow_newCustalkAutoInvalidVoice,
		follow_newCustalkAutoFailedCall, follow_newLegwork, follow_followLevelChanged, follow_labelChanged,
		follow_newSaleschance, follow_newOrder, deal_newOrder, deal_followLevelDealt, deal_saleschanceSaled
	}

	public enum Type {
		FOLLOWED, DEALT
	}

	private final String name;
	private final KeyType keyType;
	private final Type type;
	private boolean selected;

	public CustmTransferItemVo(String name, KeyType keyType, boolean selected, Type type) {
		this.name = name;
		this.keyType = keyType;
		this.selected = selected;
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public KeyType getKeyType() {
		return keyType;
	}

	public Type getType() {
		return type;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public boolean isCustalkParent() {
		return keyType == KeyType.follow_newCustalk;
	}

	public boolean isCustalkChild() {
		return keyType == KeyType.follow_newCustalkManual || keyType == KeyType.follow_newCustalkAutoValidVoice
				|| keyType == KeyType.follow_newCustalkAutoInvalidVoice || keyType == KeyType.follow_newCustalkAutoFailedCall;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof CustmTransferItemVo && ((CustmTransferItemVo) o).keyType == keyType;
	}

	@Override
	public int hashCode() {
		return keyType.hashCode();
	}

	@Override
	public String toString() {
		return name;
	}
}
