package com.garsadex.pocket.login.net;

import com.garsadex.pocket.common.callback.CallbackResults;
import com.garsadex.pocket.common.net.JsonCall;
import com.garsadex.pocket.common.protocol.CommandCodes;

/**
 * The address book's server calls. They block; not on the main thread.
 */
public class AddressBookApi {

	/** Takes the outcome of a roster fetch. */
	public interface RosterCallback {
		/** The number of members in the roster. */
		void setResult(Integer result);

		/** A number of members received so far. */
		void addCount(int count);
	}

	/**
	 * Asks the server for the roster's size and hands it to the callback; nothing on failure.
	 */
	public static void fetchRoster(RosterCallback callback) {
		CallbackResults.CallbackResult<Integer> result = JsonCall.callForResult(CommandCodes.MODULE_ADDRESS_BOOK,
				CommandCodes.ROSTER_COUNT, null, Integer.class);
		if (!result.isError) {
			callback.addCount(result.data);
			callback.setResult(result.data);
		}
	}
}
