package com.garsadex.pockettest.activity;

import android.content.Context;

import com.garsadex.pocket.StringResources;

import java.io.File;
import java.util.Map;
import java.util.TreeMap;

/**
 * The app's preference files (shared_prefs), each with its entries decoded, "key = value".
 */
public class TestDecodeSpFileActivity extends DebugTextActivity {

	@Override
	protected int getTitleRes() {
		return StringResources.debug_title_sp_file;
	}

	@Override
	protected String buildText() {
		String[] files = new File(getApplicationInfo().dataDir, "shared_prefs").list();
		if (files == null || files.length == 0) {
			return getString(StringResources.debug_none);
		}
		StringBuilder text = new StringBuilder();
		for (String file : files) {
			if (!file.endsWith(".xml")) {
				continue;
			}
			String name = file.substring(0, file.length() - ".xml".length());
			text.append("== ").append(name).append(" ==\n");
			Map<String, ?> entries = new TreeMap<String, Object>(getSharedPreferences(name, Context.MODE_PRIVATE).getAll());
			for (Map.Entry<String, ?> entry : entries.entrySet()) {
				text.append(entry.getKey()).append(" = ").append(entry.getValue()).append('\n');
			}
			text.append('\n');
		}
		return text.toString();
	}
}
