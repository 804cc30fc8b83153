package com.garsadex.pocket.callstat.activity.manager;

import com.garsadex.pocket.StringResources;
import com.garsadex.pocket.callstat.service.CallStatService;
import com.garsadex.pocket.common.callback.ResultCallback;
import com.garsadex.pocket.roster.pojo.Contact;
import com.garsadex.pocket.roster.pojo.Group;

import java.util.List;

/**
 * Changes the members counted by call statistics (the call members): the member list of
 * CallStatUploadPhoneActivity with the same extras, editing the call members. With
 * extra_is_submit_immediate it loads them from the server and sends each change at once;
 * otherwise the edited list goes back to the caller.
 */
public class CallStatModifyScopeActivity extends CallStatUploadPhoneActivity {

    @Override
    protected void queryStatInfo(ResultCallback callback) {
        CallStatService.queryCallMembers(callback);
    }

    @Override
    protected void updateMembers(List<Contact> contacts, List<Group> groups, ResultCallback callback) {
        CallStatService.updateCallMembers(contacts, groups, callback);
    }

    @Override
    public String getTitleCenter() {
        return getString(StringResources.callstat_title_modify_scope);
    }

    @Override
    public String getEmptyHint() {
        return getString(StringResources.callstat_call_members_none);
    }

    /** The upload list's tip is about uploading records; the call members have none. */
    @Override
    protected void initHeader() {
    }
}
