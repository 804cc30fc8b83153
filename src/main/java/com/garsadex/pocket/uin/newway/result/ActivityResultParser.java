package com.garsadex.pocket.uin.newway.result;

import android.content.Intent;

/**
 * Reads what a screen handed back: a result object and the id of what it made.
 */
public interface ActivityResultParser {

	void parse(Intent data);

	<T> T getResult();

	long getId();
}
