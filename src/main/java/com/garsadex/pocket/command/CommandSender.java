package com.garsadex.pocket.command;

import com.garsadex.pocket.common.net.JsonCall;
import com.garsadex.pocket.log.AppLog;
import com.garsadex.pocket.roster.pojo.Contact;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Sends messages to a contact's device through the server. Blocks; not on the main thread.
 */
public class CommandSender {

	/**
	 * Sends the command (a CommandMessage's JSON); returns whether the server took it.
	 */
	public static boolean send(String command, Contact to, long did) {
		return send(MessageCmd.SEND_COMMAND, command, to, did);
	}

	/**
	 * Sends the text as a plain message; returns whether the server took it.
	 */
	public static boolean sendText(String text, Contact to, long did) {
		return send(MessageCmd.SEND_TEXT, text, to, did);
	}

	private static boolean send(int type, String content, Contact to, long did) {
		if (to == null) {
			return false;
		}
		Map<String, Object> message = new HashMap<>();
		message.put("toId", to.serverId);
		message.put("did", did);
		message.put("content", content);
		try {
			Boolean taken = JsonCall.call(MessageCmd.MODULE_MESSAGE, type, message, Boolean.class);
			return Boolean.TRUE.equals(taken);
		} catch (IOException e) {
			AppLog.error("CommandSender", e);
			return false;
		}
	}
}
