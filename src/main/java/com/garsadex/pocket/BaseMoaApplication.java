package com.garsadex.pocket;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.garsadex.pocket.base.application.AppLifecycle;
import com.garsadex.pocket.base.application.config.ApplicationConfiger;
import com.garsadex.pocket.base.application.options.AppConfigs;
import com.garsadex.pocket.lifecycle.ActivityStateListener;
import com.garsadex.pocket.utils.prefs.PreferenceStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The process's Application: holds the preferences and the main-thread handler, and runs the
 * plug-ins (ApplicationConfiger) that the manifest lists.
 */
public class BaseMoaApplication extends Application {

	public static final String PREFS_NAME = "moa_settings";

	private static BaseMoaApplication instance;

	public static Handler mainHandler;

	private final List<AppLifecycle> appLifecycles = new ArrayList<>();

	private final List<ActivityLifecycleCallbacks> activityLifecycles = new ArrayList<>();

	private PreferenceStore preferences;

	public static BaseMoaApplication getInstance() {
		return instance;
	}

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		for (AppConfigs.ConfigItem item : AppConfigs.parse(base)) {
			ApplicationConfiger configer = AppConfigs.create(item);
			configer.applyConfig(base, item);
			configer.injectAppLifecycle(base, appLifecycles);
			configer.injectActivityLifecycle(base, activityLifecycles);
		}
		for (AppLifecycle lifecycle : appLifecycles) {
			lifecycle.onPreInit(base);
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		mainHandler = new Handler(Looper.getMainLooper());
		preferences = new PreferenceStore(this, PREFS_NAME);
		for (ActivityLifecycleCallbacks callbacks : activityLifecycles) {
			registerActivityLifecycleCallbacks(callbacks);
		}
		for (AppLifecycle lifecycle : appLifecycles) {
			lifecycle.onCreate(this);
		}
	}

	@Override
	public void onTerminate() {
		for (AppLifecycle lifecycle : appLifecycles) {
			lifecycle.onDestroy(this);
		}
		super.onTerminate();
	}

	public PreferenceStore getPreferences() {
		return preferences;
	}

	public PreferenceStore getSettings() {
		return preferences;
	}

	/**
	 * The session's settings by name: "company" is the company's id.
	 */
	public Map<String, String> getUserConfig() {
		Map<String, String> config = new HashMap<>();
		config.put("company", preferences.getString(MoaApplication.KEY_COMPANY_ID));
		return config;
	}

	private final List<ActivityStateListener> activityListeners = new ArrayList<>();

	private boolean activityListenersRegistered;

	/**
	 * Tells the listener of every screen created, resumed or paused from now on.
	 */
	public void addActivityListener(ActivityStateListener listener) {
		activityListeners.add(listener);
		if (!activityListenersRegistered) {
			activityListenersRegistered = true;
			registerActivityLifecycleCallbacks(new ActivityStateDispatcher());
		}
	}

	public void clearActivityListeners() {
		activityListeners.clear();
	}

	/** Hands the screens' lifecycle on to the activity listeners. */
	private class ActivityStateDispatcher implements ActivityLifecycleCallbacks {

		@Override
		public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
			for (ActivityStateListener listener : new ArrayList<>(activityListeners)) {
				listener.onActivityCreated(activity);
			}
		}

		@Override
		public void onActivityResumed(Activity activity) {
			for (ActivityStateListener listener : new ArrayList<>(activityListeners)) {
				listener.onActivityResumed(activity);
			}
		}

		@Override
		public void onActivityPaused(Activity activity) {
			for (ActivityStateListener listener : new ArrayList<>(activityListeners)) {
				listener.onActivityPaused(activity);
			}
		}

		@Override
		public void onActivityStarted(Activity activity) {
		}

		@Override
		public void onActivityStopped(Activity activity) {
		}

		@Override
		public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
		}

		@Override
		public void onActivityDestroyed(Activity activity) {
		}
	}
}
