package com.garsadex.pocket.common;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * JSON conversion with Gson (fields as they are).
 */
public class JsonParser {

	private static final Gson GSON = new Gson();

	public static String toJson(Object object) {
		return GSON.toJson(object);
	}

	public static <T> T fromJson(String json, Type type) {
		return GSON.fromJson(json, type);
	}
}
