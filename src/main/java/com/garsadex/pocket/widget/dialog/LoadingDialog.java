package com.garsadex.pocket.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A spinning wheel with a prompt under it.
 */
public class LoadingDialog extends MoaBaseDialog {

	private LoadingDialog(Context context, String prompt) {
		super(context);
		LinearLayout content = new LinearLayout(context);
		content.setOrientation(LinearLayout.VERTICAL);
		content.setGravity(Gravity.CENTER);
		content.addView(new ProgressBar(context));
		TextView promptView = new TextView(context);
		promptView.setText(prompt);
		promptView.setGravity(Gravity.CENTER_HORIZONTAL);
		content.addView(promptView);
		setContentView(content);
	}

	public static LoadingDialog newInstance(Activity activity, String prompt) {
		return new LoadingDialog(activity, prompt);
	}

	/**
	 * Full screen hides the status bar while the dialog shows.
	 */
	public void setFullScreen(boolean fullScreen) {
		if (fullScreen) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		} else {
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
	}
}
