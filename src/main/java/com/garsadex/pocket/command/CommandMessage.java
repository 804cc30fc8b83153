package com.garsadex.pocket.command;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A command sent to the app as a message: a JSON object whose "command" names what to do, e.g.
 * {"command":"upld_()_log"}.
 */
public class CommandMessage {
	public final String command;
	public final String json;

	private CommandMessage(String command, String json) {
		this.command = command;
		this.json = json;
	}

	/**
	 * Text that is not a JSON object gives a message with the command "".
	 */
	public static CommandMessage parse(String json) {
		String command = "";
		try {
			command = new JSONObject(json).optString("command");
		} catch (JSONException | NullPointerException e) {
			command = "";
		}
		return new CommandMessage(command, json);
	}
}
