package com.garsadex.pocket.ui.widget;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * A text view showing rich text (simple HTML). Its long-press listener is
 * {@link RichTextLongClickListener}.
 */
public class ComRichTextView extends TextView {

	public ComRichTextView(Context context) {
		super(context);
	}

	public ComRichTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Shows the HTML; pictures show as the object replacement character. */
	public void setRichText(String html) {
		setText(html == null ? "" : Html.fromHtml(html));
	}

	/** A long press on this view, handled by onRichTextLongClick. */
	public abstract class RichTextLongClickListener implements View.OnLongClickListener {

		@Override
		public boolean onLongClick(View v) {
			return onRichTextLongClick(v);
		}

		/** True when the press is handled. */
		public abstract boolean onRichTextLongClick(View v);
	}
}
