package com.garsadex.pockettest.activity;

import android.content.Intent;
import android.os.Bundle;

import com.garsadex.pocket.log.AppLog;

/**
 * Writes the results the debug screen gets back from the screens it tested to the app log.
 */
public class ActivityResultHandler {

	public static void handle(int requestCode, int resultCode, Intent data) {
		StringBuilder text = new StringBuilder("request " + requestCode + ", result " + resultCode);
		Bundle extras = data == null ? null : data.getExtras();
		if (extras != null) {
			for (String key : extras.keySet()) {
				text.append(", ").append(key).append('=').append(extras.get(key));
			}
		}
		AppLog.info("ActivityResultHandler", text.toString());
	}
}
