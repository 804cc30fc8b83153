package com.garsadex.pocket.workflow.common;

/**
 * Kinds of workflow lists.
 */
public class WorkflowTypes {

	/** Which workflows a list query asks for; the value is the server's number for it. */
	public enum QueryType {
		/** Waiting for my approval. */
		WAIT_APPROVE(1),
		/** Approved by me. */
		APPROVED(2),
		/** Started by me. */
		MY_APPLY(3),
		/** Copied to me. */
		COPY_TO_ME(4);

		private final int value;

		QueryType(int value) {
			this.value = value;
		}

		/** The type of the value, or null for an unknown one. */
		public static QueryType fromValue(int value) {
			for (QueryType type : values()) {
				if (type.value == value) {
					return type;
				}
			}
			return null;
		}
	}
}
