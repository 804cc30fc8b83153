package com.garsadex.pocket.roster.service;

import com.garsadex.pocket.command.MessageCmd;
import com.garsadex.pocket.common.net.JsonCall;
import com.garsadex.pocket.log.AppLog;
import com.garsadex.pocket.roster.pojo.Contact;

import java.io.IOException;

/**
 * Looks up the contacts messages go to: company members and public accounts.
 */
public class ContactService {

	/**
	 * The contact found; null when there is none or the server could not be reached.
	 */
	public static class ContactResult {
		public Contact contact;
	}

	/**
	 * Asks the server and waits for the answer (not on the main thread).
	 */
	public static ContactResult getContactReturnCallback(long id) {
		ContactResult result = new ContactResult();
		try {
			result.contact = JsonCall.call(MessageCmd.MODULE_MESSAGE, MessageCmd.CONTACT_GET, id, Contact.class);
		} catch (IOException e) {
			AppLog.error("ContactService", e);
		}
		return result;
	}
}
