package com.garsadex.pocket.widget.dialog.any;

import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.garsadex.pocket.widget.dialog.BaseDialog;

/**
 * Adds something to a BaseDialog: it may change the dialog's window and add views around its body.
 */
public interface DialogDecorator {

	void attach(BaseDialog dialog);

	void adjustWindow(WindowManager.LayoutParams params, DisplayMetrics dm);

	/**
	 * rootView is the dialog's outer frame; decorView holds the dialog's body.
	 */
	void decorate(FrameLayout rootView, FrameLayout decorView);
}
