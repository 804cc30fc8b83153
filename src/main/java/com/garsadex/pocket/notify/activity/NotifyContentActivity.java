package com.garsadex.pocket.notify.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.garsadex.PocketBackup.R;
import com.garsadex.pocket.AppResources;
import com.garsadex.pocket.common.activity.BaseActivity;
import com.garsadex.pocket.notify.richtext.NotifyRichTextHelper;
import com.garsadex.pocket.notify.richtext.NotifyRichTextView;
import com.garsadex.pocket.ui.widget.ComRichTextView;
import com.garsadex.pocket.utils.ClipboardUtils;
import com.garsadex.pocket.utils.DateUtils;
import com.garsadex.pocket.widget.dialog.MoaSelectDialog;

/**
 * 通知详情: a notification's title, time and rich-text body (the intent's extras). A long press
 * on the body offers to copy it as plain text.
 */
public class NotifyContentActivity extends BaseActivity {

	public static final String EXTRA_TITLE = "notify_title";
	public static final String EXTRA_CONTENT = "notify_content";
	public static final String EXTRA_TIME = "notify_time";

	NotifyRichTextView richTextView;

	private String notifyTitle;
	private String content;
	private long time;

	@Override
	protected Intent getIntentData(Intent intent) {
		notifyTitle = intent.getStringExtra(EXTRA_TITLE);
		content = intent.getStringExtra(EXTRA_CONTENT);
		time = intent.getLongExtra(EXTRA_TIME, 0);
		return intent;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_notify_content;
	}

	@Override
	public String getTitleText() {
		return getString(R.string.notify_detail);
	}

	@Override
	public void initViews() {
		((TextView) findViewById(R.id.tv_notify_title)).setText(notifyTitle);
		((TextView) findViewById(R.id.tv_notify_time)).setText(time > 0 ? DateUtils.formatTime(time) : "");
		richTextView = (NotifyRichTextView) findViewById(R.id.rtv_notify_content);
		richTextView.setRichText(content);
		richTextView.setOnLongClickListener(new CopyLongClickListener(this, richTextView));
	}

	static class CopyLongClickListener extends
			ComRichTextView.RichTextLongClickListener {
		final NotifyContentActivity activity;

		CopyLongClickListener(NotifyContentActivity contentActivity,
				NotifyRichTextView richTextView) {
			// RichTextLongClickListener is an inner class of the view, so its constructor needs the
			// view as enclosing instance.
			richTextView.super();
			activity = contentActivity;
		}

		@Override
		public boolean onRichTextLongClick(View view) {
			// Offers a single copy item with no extra items, then returns true to report the long
			// click as handled.
			MoaSelectDialog selectDialog = new MoaSelectDialog(
					activity,
					AppResources.string.operation,
					new int[] { AppResources.string.copy },
					new CopyItemListener(this),
					new MoaSelectDialog.ItemStyle[0]);
			selectDialog.show();
			return true;
		}
	}

	static class CopyItemListener implements MoaSelectDialog.OnItemSelectListener {
		final CopyLongClickListener longClickListener;

		CopyItemListener(CopyLongClickListener listener) {
			longClickListener = listener;
		}

		/**
		 * Index 0 is the only item, the copy entry built in CopyLongClickListener; any other index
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
}
