package com.garsadex.pocket.base.application.config;

import android.app.Application;
import android.content.Context;

import com.garsadex.pocket.base.application.AppLifecycle;
import com.garsadex.pocket.base.application.options.AppConfigs;

import java.util.List;

/**
 * A plug-in listed in the manifest (a meta-data entry whose name is the class and whose value is
 * "ApplicationConfiger"); the Application creates it and collects its lifecycles.
 */
public interface ApplicationConfiger {

	void applyConfig(Context context, AppConfigs.ConfigItem configItem);

	void injectAppLifecycle(Context context, List<AppLifecycle> list);

	void injectActivityLifecycle(Context context, List<Application.ActivityLifecycleCallbacks> list);
}
