package com.garsadex.pocket.customer.pojo;

import java.io.Serializable;

/**
 * When a customer counts as followed, and when as dealt.
 */
public class TransferSettingData implements Serializable {
	private static final long serialVersionUID = 1L;

	public FollowSetting followSetting;
	public DealSetting dealSetting;

	/** The events that make a customer followed: a call record (any, or of the kinds below), a legwork, a sales chance, an order, a new follow level or label. */
	public static class FollowSetting implements Serializable {
		private static final long serialVersionUID = 1L;

		public boolean newCustalk;
		public boolean newCustalkManual;
		public boolean newCustalkAutoValidVoice;
		public boolean newCustalkAutoInvalidVoice;
		public boolean newCustalkAutoFailedCall;
		public boolean newLegwork;
		public boolean newSaleschance;
		public boolean newOrder;
		public boolean followLevelChanged;
		public boolean labelChanged;
	}

	/** The events that make a customer dealt. */
	public static class DealSetting implements Serializable {
		private static final long serialVersionUID = 1L;

		public boolean newOrder;
		public boolean followLevelDealt;
		public boolean saleschanceSaled;
	}
}
