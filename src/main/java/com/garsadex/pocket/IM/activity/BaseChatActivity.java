package com.garsadex.pocket.IM.activity;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.EditText;

import com.garsadex.PocketBackup.R;
import com.garsadex.pocket.IM.activity.componfragment.AllExpressionFragment;
import com.garsadex.pocket.IM.activity.componfragment.ExpressionPanelFragment;
import com.garsadex.pocket.common.AppPackage;
import com.garsadex.pocket.common.activity.BaseActivity;

/**
 * A chat screen's input, at the bottom of the screen: the message input and the expression key,
 * which opens and closes the expression panel. A tapped expression goes into the input at the
 * cursor as its name in brackets, shown as its picture; the panel's delete key removes the
 * character before the cursor (a whole expression when one ends there).
 */
public class BaseChatActivity extends BaseActivity implements AllExpressionFragment.ExpressionHost {

	protected EditText input;
	private View expressionPanel;

	@Override
	public void initViews() {
		View bar = inflate(R.layout.view_chat_input, null, false);
		getFrame().addViewToBottom(bar);
		input = (EditText) bar.findViewById(R.id.et_chat_input);
		expressionPanel = bar.findViewById(R.id.chat_expression_panel);
		bar.findViewById(R.id.btn_chat_expression).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				expressionPanel.setVisibility(expressionPanel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
			}
		});
		if (getSupportFragmentManager().findFragmentById(R.id.chat_expression_panel) == null) {
			getSupportFragmentManager().beginTransaction()
					.add(R.id.chat_expression_panel, new ExpressionPanelFragment())
					.commit();
		}
	}

	@Override
	public void onExpressionClick(String name) {
		SpannableString expression = new SpannableString("[" + name + "]");
		int id = getResources().getIdentifier("emoji_" + name, "drawable", AppPackage.packageName);
		if (id != 0) {
			Drawable drawable = getResources().getDrawable(id);
			int size = getResources().getDimensionPixelOffset(R.dimen.express_width_normal);
			drawable.setBounds(0, 0, size, size);
			expression.setSpan(new ImageSpan(drawable), 0, expression.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		int start = Math.max(input.getSelectionStart(), 0);
		int end = Math.max(input.getSelectionEnd(), 0);
		input.getText().replace(Math.min(start, end), Math.max(start, end), expression);
	}

	@Override
	public void onExpressionDelete() {
		Editable text = input.getText();
		int end = input.getSelectionStart();
		if (end <= 0) {
			return;
		}
		int start = end - 1;
		for (ImageSpan span : text.getSpans(end, end, ImageSpan.class)) {
			if (text.getSpanEnd(span) == end) {
				start = Math.min(start, text.getSpanStart(span));
			}
		}
		text.delete(start, end);
	}
}
