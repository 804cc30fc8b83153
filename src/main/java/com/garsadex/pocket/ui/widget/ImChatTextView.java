package com.garsadex.pocket.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The rich text view of chat-style text.
 */
public class ImChatTextView extends ComRichTextView {

	public ImChatTextView(Context context) {
		super(context);
	}

	public ImChatTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
