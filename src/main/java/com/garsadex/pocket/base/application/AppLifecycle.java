package com.garsadex.pocket.base.application;

import android.app.Application;
import android.content.Context;

/**
 * A plug-in's hooks into the Application's life: before it is set up, once it is created, and
 * when it ends.
 */
public interface AppLifecycle {

	void onPreInit(Context context);

	void onCreate(Application application);

	void onDestroy(Application application);
}
