/*
 * Hooks Matrix startup into the host application's lifecycle: injectAppLifecycle adds one
 * AppLifecycle whose onCreate first runs MatrixInitializer on the Application and then starts a
 * MatrixLauncher. applyConfig and injectActivityLifecycle add nothing, and the added lifecycle
 * does nothing on pre-init or destroy.
 */
package com.garsadex.matrix;

import android.app.Application;
import android.content.Context;
import android.support.annotation.NonNull;

import com.garsadex.matrix.core.init.MatrixInitializer;
import com.garsadex.matrix.core.init.MatrixLauncher;
import com.garsadex.pocket.base.application.AppLifecycle;
import com.garsadex.pocket.base.application.config.ApplicationConfiger;
import com.garsadex.pocket.base.application.options.AppConfigs;

import java.util.List;

/**
 * <p>在应用创建时初始化 Matrix</p>
 */
public class MatrixAppConfiger implements ApplicationConfiger {
	@Override
	public void applyConfig(Context context, AppConfigs.ConfigItem configItem) {

	}

	@Override
	public void injectAppLifecycle(Context context, List<AppLifecycle> list) {
		list.add(new AppLifecycle() {
			@Override
			public void onPreInit(@NonNull Context context) {

			}

			@Override
			public void onCreate(@NonNull Application application) {
				// Runs in onCreate rather than onPreInit, so init receives the created Application
				// instance; the launcher is started only after init returns.
				new MatrixInitializer().init(application);
				new MatrixLauncher().start();
			}

			@Override
			public void onDestroy(@NonNull Application application) {

			}
		});
	}

	@Override
	public void injectActivityLifecycle(Context context, List<Application.ActivityLifecycleCallbacks> list) {

	}
}
