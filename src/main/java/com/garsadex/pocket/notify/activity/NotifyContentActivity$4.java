package com.garsadex.pocket.notify.activity;

import android.view.View;

import com.garsadex.pocket.AppResources;
import com.garsadex.pocket.notify.richtext.NotifyRichTextView;
import com.garsadex.pocket.ui.widget.ComRichTextView;
import com.garsadex.pocket.widget.dialog.MoaSelectDialog;

class NotifyContentActivity$4 extends
		ComRichTextView.RichTextLongClickListener {
	final NotifyContentActivity activity;

	NotifyContentActivity$4(NotifyContentActivity notifyactivity,
			NotifyRichTextView notifyrichtextview) {
		// RichTextLongClickListener is an inner class of the view, so its constructor needs the
		// view as enclosing instance.
		notifyrichtextview.super();
		activity = notifyactivity;
	}

	@Override
	public boolean onRichTextLongClick(View view) {
		// Offers a single copy item with no extra items, then returns true to report the long
		// click as handled.
		MoaSelectDialog movieselectdialog = new MoaSelectDialog(
				activity,
				AppResources.string.operation,
				new int[] { AppResources.string.copy },
				new NotifyContentActivity$4$1(this),
				new MoaSelectDialog.ItemStyle[0]);
		movieselectdialog.show();
		return true;
	}
}
