package com.garsadex.pocket.help.service;

import com.garsadex.pocket.common.callback.ResultCallback;
import com.garsadex.pocket.common.net.JsonCall;
import com.garsadex.pocket.custmsea.vo.CustmPsHelpVo;
import com.garsadex.pocket.customer.net.CustomerCmd;
import com.garsadex.pocket.help.vo.HelpDocVo;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * The help documents on the server.
 */
public class HelpDocService {

	/** The sections of the document (dataList: HelpDocVo); answers on the main thread. */
	public static void getHelpDoc(CustmPsHelpVo doc, ResultCallback callback) {
		JsonCall.callAsync(CustomerCmd.MODULE_CUSTOMER, CustomerCmd.HELP_DOC, doc, new TypeToken<List<HelpDocVo>>() {
		}.getType(), callback);
	}
}
