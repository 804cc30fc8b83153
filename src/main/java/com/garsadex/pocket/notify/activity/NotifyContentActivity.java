package com.garsadex.pocket.notify.activity;

import android.content.Intent;
import android.widget.TextView;

import com.garsadex.PocketBackup.R;
import com.garsadex.pocket.common.activity.BaseActivity;
import com.garsadex.pocket.notify.richtext.NotifyRichTextView;
import com.garsadex.pocket.utils.DateUtils;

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
		richTextView.setOnLongClickListener(new NotifyContentActivity$4(this, richTextView));
	}
}
