package com.garsadex.pocket.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.garsadex.pocket.common.ViewFinder;
import com.garsadex.pocket.common.WindowProvider;
import com.garsadex.pocket.common.annotation.SavedStateBinder;
import com.garsadex.pocket.uin.newway.UinActivity;
import com.garsadex.pocket.widget.dialog.MoaAlertDialog;

/**
 * The base of the app's screens: prompts, toasts, a loading dialog, and the fields marked
 * SaveInstance kept across a re-creation.
 */
public class BaseFragmentActivity extends LoadingSaveActivity implements ViewFinder, WindowProvider, UinActivity {

	private ProgressDialog loadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			SavedStateBinder.restore(this, savedInstanceState);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		SavedStateBinder.save(this, outState);
	}

	@Override
	protected void onDestroy() {
		dismissLoadingDialog();
		super.onDestroy();
	}

	public void showActionPrompt2(int resId) {
		showActionPrompt2(getString(resId));
	}

	public void showActionPrompt2(String message) {
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}

	public void showNegativePrompt(int resId) {
		showActionPrompt2(resId);
	}

	public void showNegativePrompt(String message) {
		showActionPrompt2(message);
	}

	public void showToast(int resId) {
		showActionPrompt2(resId);
	}

	public void showToast(String message) {
		showActionPrompt2(message);
	}

	public void showToastMessage(String message) {
		showActionPrompt2(message);
	}

	/**
	 * Shows a message with one button; listener (may be null) gets the tap.
	 */
	public void showConfirmButtonDialog(String message, View.OnClickListener listener) {
		MoaAlertDialog dialog = new MoaAlertDialog(this, MoaAlertDialog.ButtonCount.ONE);
		dialog.setMessage(message);
		dialog.setPositiveListener(listener);
		dialog.show();
	}

	/**
	 * Shows the screen's loading dialog with this message; one dialog at a time.
	 */
	public void showLoadingDialog(String message) {
		if (isFinishing() || isActivityDestroyed()) {
			return;
		}
		if (loadingDialog == null) {
			loadingDialog = new ProgressDialog(this);
			loadingDialog.setCancelable(false);
		}
		loadingDialog.setMessage(message);
		if (!loadingDialog.isShowing()) {
			loadingDialog.show();
		}
	}

	public void dismissLoadingDialog() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	public void dismissLoadingDialogRightNow() {
		dismissLoadingDialog();
	}

	public boolean isLoadingDialogShowing() {
		return loadingDialog != null && loadingDialog.isShowing();
	}

	public void showActionLoadingDialog(String message) {
		showLoadingDialog(message);
	}

	public void showActionLoadingDialog(int resId) {
		showLoadingDialog(getString(resId));
	}

	public void showActionLoading(String message) {
		showLoadingDialog(message);
	}

	public void dismissActionLoading() {
		dismissLoadingDialog();
	}

	public void showLoading(int resId) {
		showLoadingDialog(getString(resId));
	}

	public void hideLoading() {
		dismissLoadingDialog();
	}

	/**
	 * The system status bar height; this screen draws below it.
	 */
	public int getStatusBarHeight() {
		return 0;
	}

	@Override
	public Context getTheContext() {
		return this;
	}

	/**
	 * Starts the activity for a result; flags, when not 0, are added to the intent's flags.
	 */
	@Override
	public void startAnActivityForResult(Intent intent, int requestCode, long flags) {
		if (flags != 0) {
			intent.addFlags((int) flags);
		}
		startActivityForResult(intent, requestCode);
	}

	public void startActivityForResult(Intent intent, int requestCode, long flags) {
		startAnActivityForResult(intent, requestCode, flags);
	}

	@Override
	public View findById(int id) {
		return findViewById(id);
	}

	@Override
	public Window getTheWindow() {
		return getWindow();
	}

	@Override
	public WindowManager getTheWindowManager() {
		return getWindowManager();
	}

	/** Shows an error's text as a toast. */
	public void showErrorMessage(String message) {
		showActionPrompt2(message);
	}
}
