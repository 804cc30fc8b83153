package com.garsadex.pocket.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.garsadex.pocket.MoaApplication;

/**
 * The system clipboard.
 */
public class ClipboardUtils {

	/** Puts the text on the clipboard. */
	public static void copyText(String text) {
		ClipboardManager clipboard = (ClipboardManager) MoaApplication.getInstance()
				.getSystemService(Context.CLIPBOARD_SERVICE);
		clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
	}
}
