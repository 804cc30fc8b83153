package com.garsadex.pocket.workflow.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.garsadex.PocketBackup.R;
import com.garsadex.pocket.base.BaseFragmentActivity;
import com.garsadex.pocket.utils.JsonUtils;
import com.garsadex.pocket.widget.TitleBar;
import com.garsadex.pocket.widget.dialog.MoaSelectDialog;
import com.garsadex.pocket.workflow.widget.TextFieldView;

/**
 * The base of the screens that set a workflow type's options: which form fields it shows and
 * whether they must be filled. Each field's state is a check type: 0 optional, 1 required, 2
 * left out. The options come in the intent's extra_option_setting (JSON array); 完成 builds them
 * again (loadOptions) and gives them back under the same key, with workflow_type.
 */
public abstract class OptionSettingActivity extends BaseFragmentActivity implements View.OnClickListener {

	public static final String EXTRA_OPTION_SETTING = "extra_option_setting";
	public static final String EXTRA_WORKFLOW_TYPE = "workflow_type";
	/** The chosen check type, in a chooser's result. */
	public static final String EXTRA_CHECK_TYPE = "workflow_check_type";

	protected String workflowType;
	protected TitleBar titleBar;
	protected JSONArray options;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		options = readOptions(getIntent());
	}

	/** The options the screen starts from; null when none are given. */
	protected JSONArray readOptions(Intent intent) {
		String json = intent.getStringExtra(EXTRA_OPTION_SETTING);
		return TextUtils.isEmpty(json) ? null : JsonUtils.parseArray(json);
	}

	/**
	 * Called after setContentView: the title bar (back, and 完成 on the right), then initViews,
	 * fillFromOptions and onAfterInit.
	 */
	protected void setupContent() {
		titleBar = TitleBar.create(this, this, null, this, 0, this, ImageButton.class, R.drawable.new_back_btn,
				TitleBar.SEPARATOR, TextView.class, R.string.workflow_done);
		initViews();
		fillFromOptions();
		onAfterInit();
	}

	protected abstract void initViews();

	protected void onAfterInit() {
	}

	/** Shows the states the options give. */
	protected abstract void fillFromOptions();

	/** The options as the views now set them. */
	protected abstract JSONArray buildOptionArray();

	protected void loadOptions() {
		options = buildOptionArray();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.view_title_left) {
			finish();
		} else if (v.getId() == R.id.view_title_right) {
			loadOptions();
			Intent data = new Intent();
			putResult(data);
			setResult(RESULT_OK, data);
			finish();
		}
	}

	protected void putResult(Intent data) {
		data.putExtra(EXTRA_OPTION_SETTING, options == null ? "" : options.toString());
		data.putExtra(EXTRA_WORKFLOW_TYPE, workflowType);
	}

	/**
	 * A tap on view offers the check types; the choice comes to onActivityResult with requestCode,
	 * RESULT_OK and the type under workflow_check_type, as a chooser screen's result would.
	 */
	protected void bindChooser(final Activity activity, TextFieldView view, final int requestCode) {
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new MoaSelectDialog(activity, R.string.workflow_check_type, new int[] { R.string.workflow_optional,
						R.string.workflow_required, R.string.workflow_hidden }, new MoaSelectDialog.OnItemSelectListener() {
							@Override
							public void onItemSelected(int index, String text) {
								onActivityResult(requestCode, RESULT_OK, new Intent().putExtra(EXTRA_CHECK_TYPE, index));
							}
						}).show();
			}
		});
	}

	/**
	 * Shows the option's state on view (its tag): 0 when allowBlank is true, 1 when false, and
	 * defaultState when the option doesn't say.
	 */
	protected void applyOption(int defaultState, JSONObject option, TextFieldView view) {
		Boolean allowBlank = option.getBoolean("allowBlank");
		int state = allowBlank == null ? defaultState : allowBlank ? 0 : 1;
		view.setTag(state);
		view.setTextItemValue(getCheckTypeText(state));
	}

	public String getCheckTypeText(int state) {
		return getString(state == 0 ? R.string.workflow_optional
				: state == 1 ? R.string.workflow_required : R.string.workflow_hidden);
	}
}
