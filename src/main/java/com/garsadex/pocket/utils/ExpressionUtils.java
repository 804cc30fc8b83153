package com.garsadex.pocket.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The chat expressions: their names (each shown by the drawable "emoji_" + name) and the ones
 * used lately, kept in the app's preferences.
 */
public class ExpressionUtils {

	private static final String PREFS = "expression";
	private static final String KEY_RECENT = "recent_expressions";
	/** As many as the recent table shows. */
	private static final int MAX_RECENT = 23;

	private static final List<String> ALL_NAMES = Arrays.asList("smile", "laugh", "cry", "angry", "love", "ok");

	public static List<String> getAllNames() {
		return ALL_NAMES;
	}

	/** The expressions used lately, the last used first. */
	public static List<String> loadExpressionNames(Context context) {
		String names = prefs(context).getString(KEY_RECENT, "");
		List<String> list = new ArrayList<String>();
		if (!TextUtils.isEmpty(names)) {
			list.addAll(Arrays.asList(names.split(",")));
		}
		return list;
	}

	/** Puts the expression first among those used lately. */
	public static void addRecentExpression(Context context, String name) {
		List<String> names = loadExpressionNames(context);
		names.remove(name);
		names.add(0, name);
		while (names.size() > MAX_RECENT) {
			names.remove(names.size() - 1);
		}
		prefs(context).edit().putString(KEY_RECENT, TextUtils.join(",", names)).apply();
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}
}
