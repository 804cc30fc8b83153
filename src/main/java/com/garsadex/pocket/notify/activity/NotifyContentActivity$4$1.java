package com.garsadex.pocket.notify.activity;

import com.garsadex.pocket.notify.richtext.NotifyRichTextHelper;
import com.garsadex.pocket.utils.ClipboardUtils;
import com.garsadex.pocket.widget.dialog.MoaSelectDialog;

class NotifyContentActivity$4$1 implements MoaSelectDialog.OnItemSelectListener {
	final NotifyContentActivity$4 longClickListener;

	NotifyContentActivity$4$1(NotifyContentActivity$4 notifyactivity$4) {
		longClickListener = notifyactivity$4;
	}

	/**
	 * Index 0 is the only item, the copy entry built in NotifyContentActivity$4; any other index
	 * does nothing.
	 */
	@Override
	public void onItemSelected(int index, String msg) {
		// 第一项为“复制”：把正文转成纯文本后放入剪贴板
		if (index == 0)
			ClipboardUtils.copyText(NotifyRichTextHelper
					.toPlainText(longClickListener.activity.richTextView.getText().toString()));
	}
}
