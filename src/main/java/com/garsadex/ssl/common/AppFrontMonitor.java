/*
 * Tracks whether the app is in the foreground by counting started activities through one
 * ActivityLifecycleCallbacks object, registered by init. When that count leaves zero it runs the
 * front callbacks, and when it returns to zero it runs the background callbacks. A list of started
 * activities grows on each start and shrinks on each stop, and its last entry is reported as the
 * front activity. getInstance hands out one shared instance, and init must be called with the
 * Application before any change is seen.
 */
package com.garsadex.ssl.common;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.garsadex.ssl.service.utils.logger.Log;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class AppFrontMonitor {

	public interface OnFrontSwithCallBack {
		public void callback();
	}

	private final static String TAG = "AppFrontMonitor";
	
	private List<Activity> mActivityList = new LinkedList<>();

	private boolean mIsOnFront;
	private boolean mIsinit;

	private List<OnFrontSwithCallBack> onFrontCallbacks = new ArrayList<>();
	private List<OnFrontSwithCallBack> onBackgroundCallbacks = new ArrayList<>();
	
	private AppFrontMonitor() {
	}

	/**
	 * 切换到前台回调
	 * 
	 * @param cb
	 */
	public void addFrontCallback(OnFrontSwithCallBack cb) {
		// Duplicates are ignored, so a callback added twice still runs once per switch, and one
		// remove call drops it.
		if (!onFrontCallbacks.contains(cb)) {
			onFrontCallbacks.add(cb);
		}
	}

	public void removeFrontCallback(OnFrontSwithCallBack cb) {
		if (onFrontCallbacks.contains(cb)) {
			onFrontCallbacks.remove(cb);
		}
	}

	/**
	 * 切换到后台回调
	 * 
	 * @param cb
	 */
	public void addBackGroundCallback(OnFrontSwithCallBack cb) {
		if (!onBackgroundCallbacks.contains(cb)) {
			onBackgroundCallbacks.add(cb);
		}
	}

	public void removeBackGroundCallback(OnFrontSwithCallBack cb) {
		if (onBackgroundCallbacks.contains(cb)) {
			onBackgroundCallbacks.remove(cb);
		}
	}

	/**
	 * Stores the new state first, then runs the matching list in insertion order on the calling
	 * thread while holding this object's lock.
	 */
	private synchronized void swithOnFront(boolean isonFront) {
		Log.info(TAG, "app is on " + (isonFront ? "front" : "background"));
		this.mIsOnFront = isonFront;
		if (mIsOnFront) {
			for (int i = 0; i < onFrontCallbacks.size(); i++) {
				onFrontCallbacks.get(i).callback();
			}
		} else {
			for (int i = 0; i < onBackgroundCallbacks.size(); i++) {
				onBackgroundCallbacks.get(i).callback();
			}
		}
	}

	/**
	 * 初始化APP前后台状态监控，在Application的初始化函数中调用
	 */
	public void init(Application application) {
		// The flag makes sure the lifecycle callback is registered only once; registering it twice
		// would count each start twice and break the zero checks.
		if(!mIsinit) {
			application.registerActivityLifecycleCallbacks(ACTIVITY_MONITOR);
			mIsinit = true;
		}
	}

	/**
	 * 获取当前前台的Activity，如果APP当前处于后台返回NULL
	 * 
	 * @return 前台Activity或NULL
	 */
	public Activity getFrontActivity() {
	    // An empty list means no activity is between start and stop, which is the background case.
	    if(mActivityList.size() == 0) {
	        return null;
	    }
	    
	    // The last entry is the most recently started activity that has not yet stopped.
	    return mActivityList.get(mActivityList.size() - 1);
	}
	
	private final Application.ActivityLifecycleCallbacks ACTIVITY_MONITOR = new Application.ActivityLifecycleCallbacks() {
		// Count of activities between start and stop, for example: A starts (0→1, front fires), B
		// starts (1→2), A stops (2→1, nothing), B stops (1→0, background fires).
		private int activeActivty = 0;

		@Override
		public void onActivityStopped(Activity activity) {
			activeActivty--;
			
			// Drops the entry of the stopped activity, whatever order activities stop in.
			if(mActivityList.size() != 0) {
				mActivityList.remove(activity);
			}
			
			// Clamping to zero keeps the count from going negative on an unmatched stop, so the
			// next start still sees zero and fires the front switch.
			if (activeActivty <= 0) {
				activeActivty = 0;
				swithOnFront(false);
			}
		}

		@Override
		public void onActivityStarted(Activity activity) {
			// Checked before the increment, so only the first start after zero counts as a switch
			// to the front.
			if (activeActivty == 0) {
				swithOnFront(true);
			}
			
			activeActivty++;
			
			mActivityList.add(activity);
		}

		@Override
		public void onActivitySaveInstanceState(Activity activity,
				Bundle outState) {
		}

		@Override
		public void onActivityResumed(Activity activity) {
		}

		@Override
		public void onActivityPaused(Activity activity) {
		}

		@Override
		public void onActivityDestroyed(Activity activity) {
		}

		@Override
		public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
		}
	};

	public boolean isInit() {
		return mIsinit;
	}

	public void clearAllCallbacks() {
		onFrontCallbacks.clear();
		onBackgroundCallbacks.clear();
	}
	
	/**
	 * Holder idiom: the instance is built on the first getInstance call, and JVM class
	 * initialization makes that creation happen once.
	 */
	private static class SingletonHolder {
        public static final AppFrontMonitor INSTANCE = new AppFrontMonitor();
    }

    public static AppFrontMonitor getInstance() {
        return SingletonHolder.INSTANCE;
    }
}
