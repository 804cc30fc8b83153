package com.garsadex.pocket.uin.newway.result;

import android.content.Intent;

/**
 * Reads the result object (extra_result) and its id (extra_result_id, 0 when missing).
 */
public class ActivityResultParserImpl extends IntentResultParser implements ActivityResultParser {

	public static final String EXTRA_RESULT_ID = "extra_result_id";

	private long id;

	@Override
	public void parse(Intent data) {
		super.parse(data);
		id = data == null ? 0 : data.getLongExtra(EXTRA_RESULT_ID, 0);
	}

	@Override
	public long getId() {
		return id;
	}
}
