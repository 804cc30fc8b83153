package com.garsadex.pocket.common.pojo;

/**
 * Whether a record was deleted.
 */
public enum IsDelete {
	NO, YES
}
