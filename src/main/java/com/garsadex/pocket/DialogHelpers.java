package com.garsadex.pocket;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.garsadex.pocket.customer.activity.CustmSearchActivity;
import com.garsadex.pocket.customer.net.DomainSmsPrerequisiteRsp;
import com.garsadex.pocket.customer.types.CustmRelationType;
import com.garsadex.pocket.workflow.activity.apply.CommonApplyActivity;
import com.garsadex.pocket.workflow.base.BaseApplyActivity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Shortcuts to the app's common dialogs.
 */
public class DialogHelpers {

	/** Choice lists shown for a result (see launcher.ChooseDialog for the answer's extras). */
	public static class ChooseDialog {

		/** Single choice; the row of selectedValue is checked, else the one at selectedIndex. */
		public static void showSingleChoice(Activity activity, String title, ArrayList<Serializable> items, String selectedValue,
				int selectedIndex, int requestCode) {
			int position = selectedValue != null && items.contains(selectedValue) ? items.indexOf(selectedValue) : selectedIndex;
			com.garsadex.pocket.launcher.ChooseDialog.show(activity, title, items, position, 0L, requestCode);
		}

		/** Multiple choice of at most maxCount items, those in selected checked now. */
		public static void showMultiChoice(Activity activity, String title, ArrayList<Serializable> items,
				ArrayList<Serializable> selected, int maxCount, int requestCode) {
			com.garsadex.pocket.launcher.ChooseDialog.showMulti(activity, title, items, selected, maxCount, requestCode);
		}
	}

	/** Plain alert dialogs. */
	public static class AlertDialogHelper {

		/**
		 * A dialog of the title and message; a button (text, or OK when null or iconRes -1) that
		 * runs the listener (may be null) and closes it.
		 */
		public static AlertDialog showAlert(Activity activity, String title, String message, String buttonText, int iconRes,
				int flags, DialogInterface.OnClickListener listener, DialogInterface.OnDismissListener dismissListener) {
			AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(title).setMessage(message);
			if (iconRes > 0) {
				builder.setIcon(iconRes);
			}
			builder.setPositiveButton(buttonText != null ? buttonText : activity.getString(android.R.string.ok), listener);
			if (dismissListener != null) {
				builder.setOnDismissListener(dismissListener);
			}
			return builder.show();
		}
	}

	/** The customer search and the mass SMS dialogs. */
	public static class SmsDialogHelper {

		/** The customer search; the picked customer comes back under requestCode. */
		public static void startSearch(Activity activity, CustmRelationType relation, int requestCode, long flags) {
			Intent intent = new Intent(activity, CustmSearchActivity.class);
			intent.putExtra(CustmSearchActivity.EXTRA_RELATION, relation);
			intent.addFlags((int) flags);
			activity.startActivityForResult(intent, requestCode);
		}

		/** Asks the member to apply for mass SMS; the hint says how. */
		public static AlertDialog showApplyDialog(Activity activity, String title, String applyText, int hintRes) {
			return new AlertDialog.Builder(activity).setTitle(title).setMessage(activity.getString(hintRes))
					.setPositiveButton(applyText, null).setNegativeButton(StringResources.cancel, null).show();
		}

		/** Tells where the company stands with mass SMS (ready, or waiting for approval). */
		public static AlertDialog showPrerequisiteDialog(Activity activity, DomainSmsPrerequisiteRsp rsp) {
			int message = rsp.status == 5 ? StringResources.mass_texting_waiting_hint : StringResources.mass_texting_ready_hint;
			return new AlertDialog.Builder(activity).setTitle(StringResources.mass_texting).setMessage(message)
					.setPositiveButton(android.R.string.ok, null).show();
		}
	}

	/** The workflow screens. */
	public static final WorkflowHelper workflow = new WorkflowHelper();

	/** Opens the workflow screens. */
	public static class WorkflowHelper {

		/** Opens the application form of the process; from tells which screen opened it. */
		public void startApply(Activity activity, String processDefineId, String from) {
			Intent intent = new Intent(activity, CommonApplyActivity.class);
			intent.putExtra(BaseApplyActivity.EXTRA_PROCESS_DEFINE_ID, processDefineId);
			intent.putExtra("from", from);
			activity.startActivity(intent);
		}
	}
}
