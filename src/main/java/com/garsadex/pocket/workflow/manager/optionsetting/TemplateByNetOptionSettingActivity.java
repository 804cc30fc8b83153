package com.garsadex.pocket.workflow.manager.optionsetting;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.garsadex.pocket.utils.JsonUtils;
import com.garsadex.pocket.workflow.custom.CustomWorkflowTypeActivity;

import java.util.ArrayList;

/**
 * The options of a server template (extra_process_temp_return_froms), titled with its name.
 * Fields left out are not dropped: their ids come back in extra_process_temp_name_hide_ids, the
 * ids given in that extra start left out.
 */
public class TemplateByNetOptionSettingActivity extends CustomWorkflowTypeActivity {

	public static final String EXTRA_TEMP_ID = "extra_process_temp_id";
	public static final String EXTRA_TEMP_NAME = "extra_process_temp_name";
	public static final String EXTRA_HIDE_IDS = "extra_process_temp_name_hide_ids";
	public static final String EXTRA_RETURN_FORMS = "extra_process_temp_return_froms";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		workflowType = String.valueOf(getIntent().getIntExtra(EXTRA_TEMP_ID, 0));
		titleBar.setTitleText(getIntent().getStringExtra(EXTRA_TEMP_NAME));
	}

	@Override
	protected JSONArray readOptions(Intent intent) {
		String json = intent.getStringExtra(EXTRA_RETURN_FORMS);
		return json == null || json.isEmpty() ? new JSONArray() : JsonUtils.parseArray(json);
	}

	@Override
	protected void fillFromOptions() {
		super.fillFromOptions();
		ArrayList<String> hideIds = getIntent().getStringArrayListExtra(EXTRA_HIDE_IDS);
		for (int i = 0; hideIds != null && i < itemViews.size(); i++) {
			if (hideIds.contains(options.getJSONObject(i).getString("id"))) {
				itemViews.get(i).setTag(2);
				itemViews.get(i).setTextItemValue(getCheckTypeText(2));
			}
		}
	}

	/** All fields, with allowBlank as set; those left out keep theirs. */
	@Override
	protected JSONArray buildOptionArray() {
		JSONArray array = new JSONArray();
		for (int i = 0; i < itemViews.size(); i++) {
			JSONObject item = (JSONObject) options.getJSONObject(i).clone();
			int state = (Integer) itemViews.get(i).getTag();
			if (state == 0 || state == 1) {
				item.put("allowBlank", state == 0);
			}
			array.add(item);
		}
		return array;
	}

	@Override
	protected void putResult(Intent data) {
		super.putResult(data);
		ArrayList<String> hideIds = new ArrayList<String>();
		for (int i = 0; i < itemViews.size(); i++) {
			if ((Integer) itemViews.get(i).getTag() == 2) {
				hideIds.add(options.getJSONObject(i).getString("id"));
			}
		}
		data.putExtra(EXTRA_HIDE_IDS, hideIds);
	}
}
