package com.garsadex.pocket.workflow.pojo;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.garsadex.pocket.utils.JsonUtils;

/**
 * Reads a template's option settings.
 */
public class ProcessTemplateOptions {

	/** The options in the JSON array; empty for no JSON. */
	public static JSONArray parse(String optionSettingJson) {
		return TextUtils.isEmpty(optionSettingJson) ? new JSONArray() : JsonUtils.parseArray(optionSettingJson);
	}
}
