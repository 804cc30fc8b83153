package com.garsadex.pocket.storev2.data;

import com.garsadex.pocket.CurrentUserHolder;
import com.garsadex.pocket.common.callback.CallbackResults;
import com.garsadex.pocket.common.net.JsonCall;
import com.garsadex.pocket.customer.net.CustomerCmd;
import com.garsadex.pocket.roster.pojo.Contact;
import com.garsadex.pocket.roster.pojo.PidType;
import com.garsadex.pocket.uin.common.HintNotBuyLoader;

/**
 * The signed-in member's role in the company, as the roster gives it. The look-ups block the
 * first time (the roster keeps the member once found).
 */
public class StoreDataManager {

    private static final StoreDataManager INSTANCE = new StoreDataManager();

    public static StoreDataManager getInstance() {
        return INSTANCE;
    }

    /** Whether the signed-in member is one of the company's administrators. */
    public boolean isAdmin() {
        Contact me = CurrentUserHolder.getCurrentContact();
        return me != null && me.pidType == PidType.ADMIN;
    }

    /** Whether the signed-in member is the company's administrator the roster names. */
    public boolean isSuperAdmin() {
        CallbackResults.CallbackResult<Contact> admin = JsonCall.callForResult(CustomerCmd.MODULE_ROSTER,
                HintNotBuyLoader.CMD_COMPANY_ADMIN, null, Contact.class);
        return !admin.isError && admin.data != null && admin.data.serverId == CurrentUserHolder.getUid();
    }
}
