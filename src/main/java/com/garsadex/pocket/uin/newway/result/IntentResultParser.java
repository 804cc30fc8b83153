package com.garsadex.pocket.uin.newway.result;

import android.content.Intent;

import java.io.Serializable;

/**
 * Reads what a screen handed back: the result object (extra_result).
 */
public class IntentResultParser {

	public static final String EXTRA_RESULT = "extra_result";

	private Serializable result;

	public void parse(Intent data) {
		result = data == null ? null : data.getSerializableExtra(EXTRA_RESULT);
	}

	@SuppressWarnings("unchecked")
	public <T> T getResult() {
		return (T) result;
	}

	/** Puts a result into the intent a screen hands back. */
	public static Intent put(Intent data, Serializable result) {
		return data.putExtra(EXTRA_RESULT, result);
	}
}
