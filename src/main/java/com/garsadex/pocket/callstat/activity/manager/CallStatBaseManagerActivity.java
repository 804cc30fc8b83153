package com.garsadex.pocket.callstat.activity.manager;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garsadex.pocket.IdResources;
import com.garsadex.pocket.LayoutRes;
import com.garsadex.pocket.MoaApplication;
import com.garsadex.pocket.StringResources;
import com.garsadex.pocket.callstat.pojo.BlackListConfig;
import com.garsadex.pocket.callstat.pojo.CallStatInfo;
import com.garsadex.pocket.callstat.service.CallStatService;
import com.garsadex.pocket.callstat.vo.CsConfigVo;
import com.garsadex.pocket.common.activity.BaseActivity;
import com.garsadex.pocket.common.annotation.CollectionItemType;
import com.garsadex.pocket.common.annotation.CollectionType;
import com.garsadex.pocket.common.annotation.SaveInstance;
import com.garsadex.pocket.common.callback.ResultCallback;
import com.garsadex.pocket.legwork.vo.LegWorkPermissionVo;
import com.garsadex.pocket.roster.activity.chooser.event.ChooserEvent;
import com.garsadex.pocket.roster.activity.chooser.fragments.ChooserGroupHelper;
import com.garsadex.pocket.roster.pojo.Contact;
import com.garsadex.pocket.roster.pojo.Group;
import com.garsadex.pocket.widget.dialog.MoaAlertDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The call statistics settings screens: six rows, each tapped to change its setting. Row by row:
 * the call members (10301), the upload members (10302: the manager's statistics members, the
 * setup's recipients), the black-list screen's members (10306: the manager's dial members, the
 * setup's look members), the look permissions, the id calls are counted under and the duplicate
 * number rule. The setup screen (choose* hooks, call/recipient/look fields) keeps its choices until
 * it is finished; the manager screen (pick* hooks, call/stat/dial fields) saves each at once and
 * shows the server's members.
 */
public abstract class CallStatBaseManagerActivity extends BaseActivity {

    /** The setup's choices. */
    @SaveInstance
    protected boolean callMembersAll;
    @CollectionType(itemType = @CollectionItemType(Contact.class), value = ArrayList.class)
    @SaveInstance
    protected ArrayList<Contact> callMemberContacts = new ArrayList<>();
    @CollectionType(itemType = @CollectionItemType(Group.class), value = ArrayList.class)
    @SaveInstance
    protected ArrayList<Group> callMemberGroups = new ArrayList<>();
    @SaveInstance
    protected boolean recipientsAll;
    @CollectionType(itemType = @CollectionItemType(Contact.class), value = ArrayList.class)
    @SaveInstance
    protected ArrayList<Contact> recipientContacts = new ArrayList<>();
    @CollectionType(itemType = @CollectionItemType(Group.class), value = ArrayList.class)
    @SaveInstance
    protected ArrayList<Group> recipientGroups = new ArrayList<>();
    @SaveInstance
    protected boolean lookMembersAll;
    @CollectionType(itemType = @CollectionItemType(Contact.class), value = ArrayList.class)
    @SaveInstance
    protected ArrayList<Contact> lookMemberContacts = new ArrayList<>();
    @CollectionType(itemType = @CollectionItemType(Group.class), value = ArrayList.class)
    @SaveInstance
    protected ArrayList<Group> lookMemberGroups = new ArrayList<>();
    @CollectionType(itemType = @CollectionItemType(LegWorkPermissionVo.class), value = ArrayList.class)
    @SaveInstance
    protected ArrayList<LegWorkPermissionVo> permissionList = new ArrayList<>();
    @SaveInstance
    protected long selectedId;
    @SaveInstance
    protected boolean dupNumEnabled;
    /** The configuration the setup was opened with, or null. */
    protected CsConfigVo csConfig;

    /** The manager's members, as the server has them. */
    protected boolean callAll;
    protected ArrayList<Group> callGroups = new ArrayList<>();
    protected ArrayList<Contact> callContacts = new ArrayList<>();
    protected boolean statAll;
    protected ArrayList<Group> statGroups = new ArrayList<>();
    protected ArrayList<Contact> statContacts = new ArrayList<>();
    protected boolean dialAll;
    protected ArrayList<Group> dialGroups = new ArrayList<>();
    protected ArrayList<Contact> dialContacts = new ArrayList<>();
    protected CsConfigVo config;
    protected long currentId;
    protected long companyId;

    private boolean stateRestored;
    private boolean stateConfirmed;

    private View callRow;
    private View statRow;
    private View lookRow;
    private TextView callValue;
    private TextView statValue;
    private TextView lookValue;
    private TextView permissionValue;
    private TextView idValue;
    private TextView dupValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        stateRestored = savedInstanceState != null;
        stateConfirmed = true;
        companyId = MoaApplication.getInstance().getClientId();
        super.onCreate(savedInstanceState);
    }

    /** Whether it is known yet if the screen was re-created from a saved state. */
    protected boolean isInstanceStateConfirmed() {
        return stateConfirmed;
    }

    /** Whether the screen was re-created from a saved state (its choices were restored). */
    protected boolean isInstanceStateRestored() {
        return stateRestored;
    }

    @Override
    protected Intent getIntentData(Intent intent) {
        csConfig = (CsConfigVo) intent.getSerializableExtra("extra_config_data");
        return super.getIntentData(intent);
    }

    @Override
    public int getContentView() {
        return LayoutRes.activity_callstat_manager;
    }

    @Override
    public void onBindViews() {
        super.onBindViews();
        callRow = bindRow(IdResources.callstat_manager_call, new Runnable() {
            @Override
            public void run() {
                pickCallMembers();
                chooseCallMembers();
            }
        });
        statRow = bindRow(IdResources.callstat_manager_stat, new Runnable() {
            @Override
            public void run() {
                pickStatMembers();
                chooseCallRecipients();
            }
        });
        lookRow = bindRow(IdResources.callstat_manager_look, new Runnable() {
            @Override
            public void run() {
                pickMembers();
                chooseLookMembers();
            }
        });
        bindRow(IdResources.callstat_manager_permission, new Runnable() {
            @Override
            public void run() {
                openCallStatSettings();
                choosePermissionMembers();
            }
        });
        bindRow(IdResources.callstat_manager_id, new Runnable() {
            @Override
            public void run() {
                askId();
            }
        });
        bindRow(IdResources.callstat_manager_dup, new Runnable() {
            @Override
            public void run() {
                launchDupNumSetting();
                openDupNumSetting();
            }
        });
        callValue = (TextView) findViewById(IdResources.callstat_manager_call_value);
        statValue = (TextView) findViewById(IdResources.callstat_manager_stat_value);
        lookValue = (TextView) findViewById(IdResources.callstat_manager_look_value);
        permissionValue = (TextView) findViewById(IdResources.callstat_manager_permission_value);
        idValue = (TextView) findViewById(IdResources.callstat_manager_id_value);
        dupValue = (TextView) findViewById(IdResources.callstat_manager_dup_value);
    }

    private View bindRow(int id, final Runnable onTap) {
        View row = findViewById(id);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTap.run();
            }
        });
        return row;
    }

    @Override
    public void onPostBindViews() {
        super.onPostBindViews();
        refreshCallMembersView();
        refreshRecipientsView();
        refreshLookMembersView();
        refreshPermissionView();
        refreshSelectedIdView();
        refreshDupNumView();
    }

    /** Asks for the id calls are counted under. */
    private void askId() {
        final EditText input = new EditText(this);
        input.setId(IdResources.callstat_manager_id_input);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        final MoaAlertDialog dialog = new MoaAlertDialog(this, MoaAlertDialog.ButtonCount.TWO);
        dialog.setTitle(getString(StringResources.callstat_manager_id));
        dialog.setView(input);
        dialog.setPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString().trim();
                if (TextUtils.isEmpty(text)) {
                    return;
                }
                long id;
                try {
                    id = Long.parseLong(text);
                } catch (NumberFormatException e) {
                    return;
                }
                changeCurrentId(id);
                setSelectedId(id);
            }
        });
        dialog.show();
    }

    /**
     * Shows a message; listener gets the positive button. negativeText null for none.
     */
    protected void showAlertDialog(View.OnClickListener listener, MoaAlertDialog.ButtonCount count, String message,
            String positiveText, String negativeText, boolean cancelable) {
        MoaAlertDialog dialog = new MoaAlertDialog(this, count);
        dialog.setMessage(message);
        dialog.setPositiveText(positiveText);
        if (negativeText != null) {
            dialog.setNegativeText(negativeText);
        }
        dialog.setPositiveListener(listener);
        dialog.setCancelable(cancelable);
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10302 || requestCode == 10306) {
            loadUploadMembers();
            loadBlackMembers();
        } else if (requestCode == 10301) {
            loadCallMembers();
        }
        if (resultCode != RESULT_OK || data == null || !data.getBooleanExtra("extra_is_load_success", false)) {
            return;
        }
        boolean all = data.getBooleanExtra("extra_is_all", false);
        ArrayList<Group> groups = data.getParcelableArrayListExtra("extra_data_group");
        ArrayList<Contact> contacts = data.getParcelableArrayListExtra("extra_data_contact");
        if (requestCode == 10301) {
            callMembersAll = all;
            replace(callMemberGroups, groups, callMemberContacts, contacts, all);
            updateCallMembersData();
            refreshCallMembersView();
        } else if (requestCode == 10302) {
            recipientsAll = all;
            replace(recipientGroups, groups, recipientContacts, contacts, all);
            updateRecipientsData();
            refreshRecipientsView();
        } else if (requestCode == 10306) {
            lookMembersAll = all;
            replace(lookMemberGroups, groups, lookMemberContacts, contacts, all);
            updateLookMembersData();
            refreshLookMembersView();
        }
    }

    private static void replace(List<Group> groups, List<Group> newGroups, List<Contact> contacts, List<Contact> newContacts, boolean all) {
        groups.clear();
        contacts.clear();
        if (!all && newGroups != null) {
            groups.addAll(newGroups);
        }
        if (!all && newContacts != null) {
            contacts.addAll(newContacts);
        }
    }

    // The setup's hooks.

    protected void chooseCallMembers() {
    }

    protected void chooseCallRecipients() {
    }

    protected void chooseLookMembers() {
    }

    protected void choosePermissionMembers() {
    }

    protected void setSelectedId(long id) {
    }

    protected void openDupNumSetting() {
    }

    /** Keeps the call member counts of the configuration in step with the choice. */
    protected void updateCallMembersData() {
        if (csConfig != null) {
            csConfig.callMemberContactCount = callMemberContacts.size();
            csConfig.callMemberGroupCount = callMemberGroups.size();
        }
    }

    /** Keeps the recipient counts of the configuration in step with the choice. */
    protected void updateRecipientsData() {
        if (csConfig != null) {
            csConfig.recipientContactCount = recipientContacts.size();
            csConfig.recipientGroupCount = recipientGroups.size();
        }
    }

    /** The configuration keeps no count of the look members; nothing to update. */
    protected void updateLookMembersData() {
    }

    /** Closes the chooser the choice came from. */
    protected void finishChooser(ChooserEvent.ChooserCallback callback) {
        callback.onChosen();
    }

    protected void refreshCallMembersView() {
        callValue.setText(membersText(callMembersAll, callMemberGroups, callMemberContacts));
    }

    protected void refreshRecipientsView() {
        statValue.setText(membersText(recipientsAll, recipientGroups, recipientContacts));
    }

    protected void refreshLookMembersView() {
        lookValue.setText(membersText(lookMembersAll, lookMemberGroups, lookMemberContacts));
    }

    protected void refreshPermissionView() {
        permissionValue.setText(permissionList.isEmpty() ? getString(StringResources.callstat_not_set)
                : getString(StringResources.callstat_count_people, permissionList.size()));
    }

    protected void refreshSelectedIdView() {
        idValue.setText(selectedId == 0 ? getString(StringResources.callstat_not_set) : String.valueOf(selectedId));
    }

    protected void refreshDupNumView() {
        dupValue.setText(getString(dupNumEnabled ? StringResources.callstat_on : StringResources.callstat_off));
    }

    // The manager's hooks.

    protected void pickCallMembers() {
    }

    protected void pickStatMembers() {
    }

    protected void pickMembers() {
    }

    protected void changeCurrentId(long id) {
    }

    protected void launchDupNumSetting() {
    }

    protected void openCallStatSettings() {
    }

    /** Tells the chooser its choice was taken, which closes it. */
    protected void notifyChooserDone(ChooserEvent.ChooserCallback callback) {
        callback.onChosen();
    }

    /** Shows the configuration's id and duplicate number rule. */
    protected void applyConfig(CsConfigVo config) {
        currentId = config.currentId;
        dupNumEnabled = config.dupNumEnabled;
        onCurrentIdChanged();
        refreshDupNumView();
    }

    /** Loads the members of the three member rows. */
    protected void onConfigLoaded() {
        loadCallMembers();
        loadUploadMembers();
        loadBlackMembers();
    }

    protected void onCurrentIdChanged() {
        idValue.setText(currentId == 0 ? getString(StringResources.callstat_not_set) : String.valueOf(currentId));
    }

    protected void refreshCallMembers() {
        callValue.setText(membersText(callAll, callGroups, callContacts));
    }

    protected void refreshStatMembers() {
        statValue.setText(membersText(statAll, statGroups, statContacts));
    }

    protected void refreshDialMembers() {
        lookValue.setText(membersText(dialAll, dialGroups, dialContacts));
    }

    protected void showCallView() {
        callRow.setVisibility(View.VISIBLE);
    }

    protected void showStatView() {
        statRow.setVisibility(View.VISIBLE);
    }

    protected void showDialView() {
        lookRow.setVisibility(View.VISIBLE);
    }

    private void loadCallMembers() {
        if (config == null) {
            return;
        }
        CallStatService.queryCallMembers(new MembersCallback() {
            @Override
            void onMembers(CallStatInfo info) {
                callAll = setMembers(callGroups, callContacts, info.gids, info.groups, info.contacts);
                refreshCallMembers();
            }
        });
    }

    private void loadUploadMembers() {
        if (config == null) {
            return;
        }
        CallStatService.queryStatInfo(new MembersCallback() {
            @Override
            void onMembers(CallStatInfo info) {
                statAll = setMembers(statGroups, statContacts, info.gids, info.groups, info.contacts);
                refreshStatMembers();
            }
        });
    }

    private void loadBlackMembers() {
        if (config == null) {
            return;
        }
        CallStatService.queryBlackListConfig(new ResultCallback() {
            @Override
            public <T> void callback(CallbackResult<T> result) {
                if (result.isError || isActivityDestroyed() || !(result.data instanceof BlackListConfig)) {
                    return;
                }
                BlackListConfig black = (BlackListConfig) result.data;
                dialAll = setMembers(dialGroups, dialContacts, black.gids, black.groups, black.contacts);
                refreshDialMembers();
            }
        });
    }

    /**
     * Replaces the lists by the server's; true (and the lists stay empty) when the all-members
     * group is among the group ids.
     */
    private static boolean setMembers(List<Group> groups, List<Contact> contacts, List<Long> gids, List<Group> newGroups,
            List<Contact> newContacts) {
        groups.clear();
        contacts.clear();
        if (gids != null && gids.contains(ChooserGroupHelper.ALL_MEMBERS_ID)) {
            return true;
        }
        if (newGroups != null) {
            groups.addAll(newGroups);
        }
        if (newContacts != null) {
            contacts.addAll(newContacts);
        }
        return false;
    }

    /** "All members", the names of the groups and members, or "not set". */
    private String membersText(boolean all, List<Group> groups, List<Contact> contacts) {
        if (all) {
            return getString(StringResources.all_member);
        }
        List<String> names = new ArrayList<>();
        for (Group group : groups) {
            names.add(group.name);
        }
        for (Contact contact : contacts) {
            names.add(contact.name);
        }
        return names.isEmpty() ? getString(StringResources.callstat_not_set) : TextUtils.join("、", names);
    }

    /**
     * Takes a CallStatInfo answer while the screen is there.
     */
    private abstract class MembersCallback implements ResultCallback {
        @Override
        public <T> void callback(CallbackResult<T> result) {
            if (!result.isError && !isActivityDestroyed() && result.data instanceof CallStatInfo) {
                onMembers((CallStatInfo) result.data);
            }
        }

        abstract void onMembers(CallStatInfo info);
    }
}
