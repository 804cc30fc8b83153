package com.garsadex.pocket.workflow.activity.apply;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garsadex.PocketBackup.R;
import com.garsadex.pocket.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 申请：shows the form of the process named by the intent's extras, titled with the process's
 * name: its approval steps and one input per field of its view (its hint the field's label, its
 * tag the field's name). The title bar's submit sends the application with the inputs' values.
 */
public class CommonApplyActivity extends BaseApplyLoaderActivity implements View.OnClickListener {

	private LinearLayout formLayout;
	private TextView actsView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_workflow_apply);
		titleBar = TitleBar.create(this, this, null, this, 0, this, ImageButton.class, R.drawable.new_back_btn,
				TitleBar.SEPARATOR, TextView.class, R.string.workflow_apply_submit);
		loadingView = (TextView) findViewById(R.id.tv_apply_retry);
		formLayout = (LinearLayout) findViewById(R.id.ll_apply_form);
		actsView = (TextView) findViewById(R.id.tv_apply_acts);
		initCopyToView();
		startLoad();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.view_title_left) {
			finish();
		} else if (v.getId() == R.id.view_title_right && processData != null) {
			submit();
		}
	}

	/** The inputs' values, by field name, are the form's values of the application sent. */
	private void submit() {
		for (int i = 0; i < formLayout.getChildCount(); i++) {
			View input = formLayout.getChildAt(i);
			formParams.put(String.valueOf(input.getTag()), ((EditText) input).getText().toString());
		}
		submitApply(null, 0);
	}

	/** A reload starts from an empty form. */
	@Override
	protected void onFormLoaded() {
		formLayout.removeAllViews();
	}

	@Override
	protected void onActExtsLoaded(List<Map<String, Object>> acts) {
		List<String> names = new ArrayList<String>();
		for (Map<String, Object> act : acts) {
			names.add(getStringValue(act, "actName"));
		}
		actsView.setText(getString(R.string.workflow_apply_acts, TextUtils.join(" → ", names)));
	}

	@Override
	protected void onViewLoaded(List<Map<String, Object>> views) {
		for (Map<String, Object> view : views) {
			EditText input = new EditText(this);
			input.setHint(getStringValue(view, "label"));
			input.setTag(getStringValue(view, "name"));
			formLayout.addView(input, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT));
		}
	}
}
