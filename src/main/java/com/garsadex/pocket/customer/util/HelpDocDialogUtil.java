package com.garsadex.pocket.customer.util;

import android.app.Activity;
import android.app.AlertDialog;

import com.garsadex.pocket.help.vo.HelpDocVo;

import java.util.List;

/**
 * Shows a help document in a dialog.
 */
public class HelpDocDialogUtil {

	/** The sections (HelpDocVo), each title over its text. */
	public static void showHelpDocDialog(Activity activity, List docs) {
		StringBuilder text = new StringBuilder();
		if (docs != null) {
			for (Object doc : docs) {
				HelpDocVo section = (HelpDocVo) doc;
				text.append(text.length() > 0 ? "\n\n" : "").append(section.title).append('\n').append(section.content);
			}
		}
		new AlertDialog.Builder(activity).setMessage(text.toString()).setPositiveButton(android.R.string.ok, null).show();
	}
}
