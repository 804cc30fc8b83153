package com.garsadex.pocket.base;

import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

/**
 * The base of the app's screens.
 */
public class BaseFragmentActivity extends FragmentActivity {

	public void showActionPrompt2(int resId) {
		showActionPrompt2(getString(resId));
	}

	public void showActionPrompt2(String message) {
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}
}
