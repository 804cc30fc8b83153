package com.garsadex.pocket.workflow.custom;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.garsadex.PocketBackup.R;
import com.garsadex.pocket.utils.JsonUtils;
import com.garsadex.pocket.workflow.base.OptionSettingActivity;
import com.garsadex.pocket.workflow.widget.TextFieldView;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义流程类型: one row per form item of the custom type (form_iitem_json_data), titled with
 * custom_name. Each item is set optional, required or left out; 完成 gives back the items kept.
 * A row's chooser uses the item's index as request code.
 */
public class CustomWorkflowTypeActivity extends OptionSettingActivity {

	public static final String EXTRA_CUSTOM_NAME = "custom_name";
	public static final String EXTRA_FORM_ITEMS = "form_iitem_json_data";

	protected List<TextFieldView> itemViews = new ArrayList<TextFieldView>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		workflowType = "0";
		setContentView(R.layout.activity_workflow_option_list);
		setupContent();
		titleBar.setTitleText(getIntent().getStringExtra(EXTRA_CUSTOM_NAME));
	}

	@Override
	protected JSONArray readOptions(Intent intent) {
		String json = intent.getStringExtra(EXTRA_FORM_ITEMS);
		return json == null || json.isEmpty() ? new JSONArray() : JsonUtils.parseArray(json);
	}

	@Override
	protected void initViews() {
		LinearLayout itemLayout = (LinearLayout) findViewById(R.id.ll_option_items);
		for (int i = 0; i < options.size(); i++) {
			TextFieldView view = new TextFieldView(this);
			view.setLabel(options.getJSONObject(i).getString("label"));
			bindChooser(this, view, i);
			itemLayout.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					getResources().getDimensionPixelSize(R.dimen.workflow_option_row_height)));
			itemViews.add(view);
		}
	}

	@Override
	protected void fillFromOptions() {
		for (int i = 0; i < itemViews.size(); i++) {
			applyOption(0, options.getJSONObject(i), itemViews.get(i));
		}
	}

	/** The items not left out, with allowBlank as set. */
	@Override
	protected JSONArray buildOptionArray() {
		JSONArray array = new JSONArray();
		for (int i = 0; i < itemViews.size(); i++) {
			int state = (Integer) itemViews.get(i).getTag();
			if (state == 0 || state == 1) {
				JSONObject item = (JSONObject) options.getJSONObject(i).clone();
				item.put("allowBlank", state == 0);
				array.add(item);
			}
		}
		return array;
	}

	@Override
	protected void putResult(Intent data) {
		super.putResult(data);
		data.putExtra(EXTRA_FORM_ITEMS, options.toString());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK && data != null && requestCode >= 0 && requestCode < itemViews.size()) {
			int state = data.getIntExtra(EXTRA_CHECK_TYPE, 0);
			itemViews.get(requestCode).setTag(state);
			itemViews.get(requestCode).setTextItemValue(getCheckTypeText(state));
		}
	}
}
