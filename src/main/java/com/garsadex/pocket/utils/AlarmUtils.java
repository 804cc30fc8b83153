package com.garsadex.pocket.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

import com.garsadex.pocket.log.AppLog;

/**
 * Sets wake alarms with AlarmManager.
 */
public class AlarmUtils {

	/**
	 * An exact alarm that also fires in doze; where exact alarms are not allowed (API 31+ without
	 * the permission) an inexact one. Returns false when the system refused it.
	 */
	public static boolean setAlarm(Context context, int type, long triggerAt, PendingIntent operation) {
		AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		if (manager == null) {
			return false;
		}
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !manager.canScheduleExactAlarms()) {
				manager.setAndAllowWhileIdle(type, triggerAt, operation);
			} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				manager.setExactAndAllowWhileIdle(type, triggerAt, operation);
			} else {
				manager.setExact(type, triggerAt, operation);
			}
			return true;
		} catch (RuntimeException e) {
			AppLog.error("AlarmUtils", e);
			return false;
		}
	}
}
