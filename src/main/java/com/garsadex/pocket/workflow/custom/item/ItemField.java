package com.garsadex.pocket.workflow.custom.item;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.garsadex.pocket.location.LocationPointInfo;
import com.garsadex.pocket.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A field of a custom form: its name, label and type (timefieldhour, datefield, radio, checkbox,
 * locationfield, customerfield, or plain text), its stored value and its text as typed. Stored
 * values are JSON by type: a radio {"value":..,"text":..}, a checkbox an array of those, a
 * location {"latitude":..,"longitude":..,"address":..}, customers [{"id":..,"name":..}], times
 * and dates milliseconds.
 */
public class ItemField {

	public String name;
	public String label;
	public String type;
	public String value;
	public String textValue;
	/** Whether the customers of a customer field have been checked with the server. */
	public boolean loaded;

	/** E.g. "2024-03-05 14:07". */
	public static String formatTimeHour(long time) {
		return DateUtils.formatTime(time);
	}

	/** E.g. "2024-03-05". */
	public static String formatDate(long time) {
		return DateUtils.format(time, "yyyy-MM-dd", DateUtils.getTimeZone());
	}

	/** The chosen option's text; a value that isn't such JSON is shown as it is. */
	public static String parseRadioText(String value) {
		try {
			return JSON.parseObject(value).getString("text");
		} catch (Exception e) {
			return value;
		}
	}

	/** The chosen options' texts joined with "、"; a value that isn't such JSON is shown as it is. */
	public static String parseCheckboxText(String value) {
		try {
			JSONArray array = JSON.parseArray(value);
			List<String> texts = new ArrayList<String>();
			for (int i = 0; i < array.size(); i++) {
				texts.add(array.getJSONObject(i).getString("text"));
			}
			return TextUtils.join("、", texts);
		} catch (Exception e) {
			return value;
		}
	}

	/** The location of the value; null when it is none. */
	public static LocationPointInfo parseLocation(String value) {
		try {
			JSONObject json = JSON.parseObject(value);
			return new LocationPointInfo(json.getDoubleValue("latitude"), json.getDoubleValue("longitude"),
					json.getString("address"));
		} catch (Exception e) {
			return null;
		}
	}

	public static LocationPointInfo decodeLocation(String value) {
		return parseLocation(value);
	}

	/** The value of a location; null for none. */
	public static String encodeLocation(LocationPointInfo info) {
		if (info == null) {
			return null;
		}
		JSONObject json = new JSONObject();
		json.put("latitude", info.latitude);
		json.put("longitude", info.longitude);
		json.put("address", info.address);
		return json.toJSONString();
	}

	/** The customers of the value; empty when it is none. */
	public static ArrayList<ItemCustomerValue> decodeCustomerValues(String value) {
		ArrayList<ItemCustomerValue> values = new ArrayList<ItemCustomerValue>();
		try {
			values.addAll(JSON.parseArray(value, ItemCustomerValue.class));
		} catch (Exception e) {
			// not a customer list: none
		}
		return values;
	}

	public static String encodeCustomerValues(ArrayList<ItemCustomerValue> values) {
		return JSON.toJSONString(values);
	}

	/** The customer of one encoded value; null when it is none. */
	public static ItemCustomerValue decodeCustomerValue(String value) {
		try {
			return JSON.parseObject(value, ItemCustomerValue.class);
		} catch (Exception e) {
			return null;
		}
	}

	public static String encodeCustomerValue(ItemCustomerValue value) {
		return JSON.toJSONString(value);
	}
}
