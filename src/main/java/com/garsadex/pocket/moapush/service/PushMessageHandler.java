package com.garsadex.pocket.moapush.service;

import android.content.Context;

import org.greenrobot.eventbus.EventBus;

/**
 * Hands the messages the push channel brings to the app, as PushMessage events on the default
 * EventBus.
 */
public class PushMessageHandler {

	/**
	 * One message from the push channel.
	 */
	public static class PushMessage {
		public final String content;

		public PushMessage(String content) {
			this.content = content;
		}
	}

	private static PushMessageHandler instance;

	private PushMessageHandler() {
	}

	public static synchronized PushMessageHandler getInstance(Context context) {
		if (instance == null) {
			instance = new PushMessageHandler();
		}
		return instance;
	}

	public void handleMessage(String message) {
		EventBus.getDefault().post(new PushMessage(message));
	}
}
