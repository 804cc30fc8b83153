package com.garsadex.pocket.notify.richtext;

import android.content.Context;
import android.util.AttributeSet;

import com.garsadex.pocket.ui.widget.ComRichTextView;

/**
 * The body of a notification, as rich text.
 */
public class NotifyRichTextView extends ComRichTextView {

	public NotifyRichTextView(Context context) {
		super(context);
	}

	public NotifyRichTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
