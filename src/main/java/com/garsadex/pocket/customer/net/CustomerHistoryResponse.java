package com.garsadex.pocket.customer.net;

import com.garsadex.pocket.roster.pojo.Contact;

import java.util.List;

/**
 * A page of a customer's change records, newest first; cursor asks for the next page (0 or less:
 * no more).
 */
public class CustomerHistoryResponse {

	public long cursor;
	public List<HistoryRecord> records;

	/** One change: who made it, when, and the fields it changed. */
	public static class HistoryRecord {
		public RecordBody body;
		public long time;
		public List<RecordField> fields;

		/** The changes' author. */
		public static class RecordBody {
			public long operatorSid;
			public Contact operator;
		}

		/** A changed field: its key, the change, the values before and after, and why. */
		public static class RecordField {
			public String key;
			public String extra;
			public String reason;
			public ChangeType action;
			public ChangeType category;
			public List<String> newValues;
			public List<String> oldValues;
		}

		/** The kinds of change (as PB_OptLogType). */
		public enum ChangeType {
			ADD, DELETE, MODIFY, RESTORE, REMOVE, COVER, PROPERTIES, CS_ALLOC, CS_GET, CS_M2PS, CS_R2P, CS_BACK, CS_RECYCLE
		}
	}
}
