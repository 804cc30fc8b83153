package com.garsadex.pocket.mine.net;

import com.garsadex.pocket.common.callback.ResultCallback;
import com.garsadex.pocket.common.net.JsonCall;

/**
 * The account requests of the "mine" screens (module 44). Each answer reaches the callback on the
 * main thread; a refused request fails with the server's code and message.
 */
public class AccountApi {

	/** The server module of the account. */
	public static final int MODULE_ACCOUNT = 44;

	/** Module 44: changes the signed-in user's phone number, checked by the password. */
	public static final int CMD_MODIFY_CELLPHONE = 1;

	/** Module 44: sets a new password for the account of a phone number. */
	public static final int CMD_RESET_PASSWORD = 2;

	static class CellphoneRequest {
		String password;
		String cellphone;
	}

	static class PasswordRequest {
		String cellphone;
		String password;
		String confirmPassword;
	}

	public static void modifyCellphone(String password, String cellphone, ResultCallback callback) {
		CellphoneRequest request = new CellphoneRequest();
		request.password = password;
		request.cellphone = cellphone;
		JsonCall.callAsync(MODULE_ACCOUNT, CMD_MODIFY_CELLPHONE, request, Object.class, callback);
	}

	/** Sends the new password and its confirmation as typed; the server checks they agree. */
	public static void resetPassword(String cellphone, String password, String confirmPassword, ResultCallback callback) {
		PasswordRequest request = new PasswordRequest();
		request.cellphone = cellphone;
		request.password = password;
		request.confirmPassword = confirmPassword;
		JsonCall.callAsync(MODULE_ACCOUNT, CMD_RESET_PASSWORD, request, Object.class, callback);
	}
}
