package com.garsadex.pocket.base.application.options;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.garsadex.pocket.base.application.config.ApplicationConfiger;

import java.util.ArrayList;
import java.util.List;

/**
 * The plug-ins the manifest lists: each meta-data entry of the application whose value is
 * "ApplicationConfiger" names an {@link ApplicationConfiger} class.
 */
public class AppConfigs {

	public static final String CONFIGER = "ApplicationConfiger";

	public static class ConfigItem {
		public final String name;

		public ConfigItem(String name) {
			this.name = name;
		}
	}

	public static List<ConfigItem> parse(Context context) {
		List<ConfigItem> items = new ArrayList<>();
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			Bundle metaData = info.metaData;
			if (metaData != null) {
				for (String key : metaData.keySet()) {
					if (CONFIGER.equals(metaData.get(key))) {
						items.add(new ConfigItem(key));
					}
				}
			}
		} catch (PackageManager.NameNotFoundException e) {
			throw new IllegalStateException(e);
		}
		return items;
	}

	public static ApplicationConfiger create(ConfigItem item) {
		try {
			return (ApplicationConfiger) Class.forName(item.name).getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("Cannot create configer " + item.name, e);
		}
	}
}
