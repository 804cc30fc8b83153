package com.garsadex.pocket.workreport.wedgit;

import android.content.Context;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.garsadex.PocketBackup.R;

import java.util.ArrayList;

/**
 * A text view with clickable parts that takes only the touches on them, so a tap elsewhere still
 * reaches the row it sits in.
 */
public class TextViewFixTouch extends TextView {

	/** A clickable part: its text and the value handed to the listener. */
	public static class ClickableItem {
		public String value;
		public String text;
	}

	public interface OnClickableSpanListener {
		void onClickableSpan(ClickableItem clickableItem);
	}

	public TextViewFixTouch(Context context) {
		super(context);
	}

	public TextViewFixTouch(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Shows text (in the label color) followed by the items' texts as links; a tap on one goes to
	 * listener. items may be null.
	 */
	public void setClickableText(CharSequence text, ArrayList<ClickableItem> items,
			final OnClickableSpanListener listener) {
		SpannableStringBuilder s = new SpannableStringBuilder(text);
		s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.workflow_label_666)), 0, s.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		for (int i = 0; items != null && i < items.size(); i++) {
			final ClickableItem item = items.get(i);
			int start = s.length();
			s.append(item.text);
			s.setSpan(new ClickableSpan() {
				@Override
				public void updateDrawState(TextPaint ds) {
					ds.setColor(getResources().getColor(R.color.workflow_link_text_color));
					ds.setUnderlineText(false);
				}

				@Override
				public void onClick(View widget) {
					if (listener != null) {
						listener.onClickableSpan(item);
					}
				}
			}, start, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		setText(s);
		setMovementMethod(LinkMovementMethod.getInstance());
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!(getText() instanceof Spanned) || getLayout() == null) {
			return super.onTouchEvent(event);
		}
		Layout layout = getLayout();
		int x = (int) event.getX() - getTotalPaddingLeft() + getScrollX();
		int y = (int) event.getY() - getTotalPaddingTop() + getScrollY();
		int line = layout.getLineForVertical(y);
		if (y < 0 || y > layout.getHeight() || x < layout.getLineLeft(line) || x > layout.getLineRight(line)) {
			return false;
		}
		int offset = layout.getOffsetForHorizontal(line, x);
		ClickableSpan[] spans = ((Spanned) getText()).getSpans(offset, offset, ClickableSpan.class);
		return spans.length > 0 && super.onTouchEvent(event);
	}
}
