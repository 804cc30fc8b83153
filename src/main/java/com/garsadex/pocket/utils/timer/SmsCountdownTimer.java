package com.garsadex.pocket.utils.timer;

import android.os.Handler;
import android.os.Looper;

/**
 * Counts down whole seconds on the main thread, starting when it is made: onStart, then
 * onTick(seconds left) each second, then onFinish when none are left. cancel stops it.
 */
public class SmsCountdownTimer {

	private final Handler handler = new Handler(Looper.getMainLooper());

	private int secondsLeft;

	private final Runnable tick = new Runnable() {
		@Override
		public void run() {
			secondsLeft--;
			if (secondsLeft > 0) {
				onTick(secondsLeft);
				handler.postDelayed(this, 1000);
			} else {
				onFinish();
			}
		}
	};

	public SmsCountdownTimer(int seconds) {
		secondsLeft = seconds;
		handler.post(new Runnable() {
			@Override
			public void run() {
				onStart();
				handler.postDelayed(tick, 1000);
			}
		});
	}

	public void onStart() {
	}

	public void onTick(int secondsLeft) {
	}

	public void onFinish() {
	}

	public void cancel() {
		handler.removeCallbacksAndMessages(null);
	}
}
