package com.garsadex.pocket.uin.newway;

import android.content.Context;
import android.content.Intent;

/**
 * A screen other code can start activities from.
 */
public interface UinActivity extends NewWayController {

	Context getTheContext();

	void startAnActivityForResult(Intent intent, int requestCode, long flags);
}
