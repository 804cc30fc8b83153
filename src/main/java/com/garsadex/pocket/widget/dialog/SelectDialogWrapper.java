/*
 * Adapts MoaSelectDialog, with its default plain rows, to a simpler OnSelectListener. itemListener
 * forwards the index and text of each tap unchanged, so the listener set through setListener
 * receives exactly what MoaSelectDialog reports.
 */
package com.garsadex.pocket.widget.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.view.Window;

import java.util.List;

public class SelectDialogWrapper {
	private MoaSelectDialog dialog;
	private List<String>						items;
	private int															selectedIndex	= -1;

	public Window getWindow() {
		return dialog.getWindow();
	}

	public interface OnSelectListener {
		void onSelected(int which, String selectedItemInfo);
	}
	
	private OnSelectListener listener;
	
	public void setListener(OnSelectListener listener) {
		this.listener = listener;
	}
	
	public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
		dialog.setOnDismissListener(listener);
	}

	/**
	 * Initialized as a field, so it already exists when either constructor passes it to
	 * MoaSelectDialog. It calls listener without a null check, so setListener must run before the
	 * user can pick a row.
	 */
	private MoaSelectDialog.OnItemSelectListener itemListener = new MoaSelectDialog.OnItemSelectListener() {

		@Override
		public void onItemSelected(int index, String text) {
			listener.onSelected(index, text);
		}
	};
	
	public SelectDialogWrapper(Activity activity, List<String> items, String title) {
		this.items = items;
		dialog = new MoaSelectDialog(activity, title, items, itemListener);
	}
	
	@SuppressLint("InflateParams")
	public SelectDialogWrapper(Activity activity, List<String> items) {
		this.items = items;
		// Passes a null title, so the dialog is built without one.
		dialog = new MoaSelectDialog(activity, null, items, itemListener);
	}

	public void show() {
		dialog.show();
	}
	
	public void setCancelable(boolean cancelable) {
		// nothing;
	}

	public void setSelection(int selectedIndex) {
		// nothing
	}
	
	public void setTitleRes(int titleRes) {
		// nothing;
	}
}
