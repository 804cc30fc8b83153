package com.garsadex.pocket.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.TypeReference;

import java.util.Map;

/**
 * JSON conversion with fastjson.
 */
public class JsonUtils {

	public static String toJsonString(Object object) {
		return JSON.toJSONString(object);
	}

	public static <T> T fromJson(String json, Class<T> type) {
		return JSON.parseObject(json, type);
	}

	public static <T> T parseObject(String json, TypeReference<T> type) {
		return JSON.parseObject(json, type);
	}

	/**
	 * Parses a JSON object; integers come back as Integer or Long. Null for "null".
	 */
	public static Map<String, Object> parseMap(String json) {
		return JSON.parseObject(json);
	}

	public static JSONArray parseArray(String json) {
		return JSON.parseArray(json);
	}
}
