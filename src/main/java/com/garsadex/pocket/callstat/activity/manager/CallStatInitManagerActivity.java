/*
 * Runs the first-time setup screen for call statistics, where the user picks call members,
 * recipients, viewers and permissions and then submits them. The selections live in fields
 * inherited from the base manager activity. Each choose method opens either a chooser dialog or an
 * editing screen under a request code. Chooser results come back as EventBus events, and
 * onEventMainThread routes them by that code to the matching handler, which replaces the lists and
 * refreshes the view. Submitting saves the config and members first and, only if that succeeds,
 * saves the viewers in a second request before navigating to the success screen.
 */
package com.garsadex.pocket.callstat.activity.manager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.garsadex.pocket.MoaApplication;
import com.garsadex.pocket.R;
import com.garsadex.pocket.callstat.CallStatNavigator;
import com.garsadex.pocket.callstat.activity.DupNumSettingActivity;
import com.garsadex.pocket.callstat.activity.manager.permission.CallStatInitPermissionActivity;
import com.garsadex.pocket.callstat.pojo.CallStatInfo;
import com.garsadex.pocket.callstat.service.CallStatService;
import com.garsadex.pocket.callstat.utils.CallStatErrorHandler;
import com.garsadex.pocket.callstat.utils.CallStatUtil;
import com.garsadex.pocket.callstat.vo.CsConfigVo;
import com.garsadex.pocket.common.UIErrorHandleUtil;
import com.garsadex.pocket.common.callback.ResultCallback;
import com.garsadex.pocket.common.error.ErrorCodes;
import com.garsadex.pocket.common.util.FastClickChecker;
import com.garsadex.pocket.common.vo.VoHelper;
import com.garsadex.pocket.helper.AlertDialogHelper;
import com.garsadex.pocket.legwork.vo.LegWorkPermissionVo;
import com.garsadex.pocket.roster.activity.chooser.ChooserParamHolder;
import com.garsadex.pocket.roster.activity.chooser.event.ChooserEvent;
import com.garsadex.pocket.roster.activity.chooser.fragments.ChooserGroupHelper;
import com.garsadex.pocket.roster.activity.chooser.param.ChooserParam;
import com.garsadex.pocket.roster.activity.chooser.param.ChooserParamFactory;
import com.garsadex.pocket.roster.pojo.Contact;
import com.garsadex.pocket.roster.pojo.Group;
import com.garsadex.pocket.utils.AppVersionUtils;
import com.garsadex.pocket.utils.CollectionUtils;
import com.garsadex.pocket.utils.KeyboardUtils;
import com.garsadex.pocket.widget.TitleBar;
import com.garsadex.pocket.widget.dialog.MoaAlertDialog;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The selection lists, all-flags, csConfig, selectedId and dupNumEnabled used here are inherited
 * state that this class only reads and replaces.
 */
public class CallStatInitManagerActivity extends CallStatBaseManagerActivity {
    /**
     * Read from the "extra_retrun_class" intent extra with default 0, which equals
     * CallStatInitReturn.CALL_STAT_MAIN_LIST, and handed to CallStatNavigator after an
     * already-initialised error or a successful save.
     */
    private int returnClass;

    /**
     * Built on the first left click and kept so later clicks reuse the same dialog.
     */
    protected MoaAlertDialog quitDialog;

    private void submitConfig() {
        // Ignores rapid repeat taps so two overlapping submissions are not started.
        if (FastClickChecker.isFastClick()) {
            return;
        }
        // Requires at least one call member or recipient, either through an all flag or a
        // non-empty list; viewers and permissions are not checked. If both all flags are false and
        // all four lists are empty, a prompt is shown and nothing is sent.
        if (callMembersAll == false && CollectionUtils.isNotEmpty(callMemberContacts) == false && CollectionUtils.isNotEmpty(callMemberGroups) == false &&
        		recipientsAll == false && CollectionUtils.isNotEmpty(recipientContacts) == false && CollectionUtils.isNotEmpty(recipientGroups) == false) {
            showActionPrompt2(R.string.schedule_member_must_selected);
            return;
        }
        // The loading dialog stays up until a callback on the UI thread dismisses it, across both
        // network requests on the success path.
        showActionLoadingDialog(R.string.commiting);
        // Only counts and flags go into the config; the counts come from the explicit lists even
        // when an all flag is set, so "all" with empty lists reports zero.
        CsConfigVo configVo = new CsConfigVo();
        configVo.permissionCount = permissionList.size();
        configVo.selectedId = selectedId;
        configVo.callMemberContactCount = callMemberContacts.size();
        configVo.callMemberGroupCount = callMemberGroups.size();
        configVo.recipientContactCount = recipientContacts.size();
        configVo.recipientGroupCount = recipientGroups.size();
        configVo.dupNumEnabled = dupNumEnabled;

        CallStatInfo statInfo = new CallStatInfo();

        ArrayList<Group> groups = new ArrayList<>();
        ArrayList<Contact> contacts = new ArrayList<>();
        // When all call members are chosen, the explicit lists are ignored and a single
        // all-members group from ChooserGroupHelper is sent instead, leaving the contact id list
        // empty.
        if (callMembersAll) {
            groups.add(ChooserGroupHelper.getAllMembersGroup(CallStatInitManagerActivity.this));
        } else {
            groups.addAll(callMemberGroups);
            contacts.addAll(callMemberContacts);
        }
        // Contact ids are passed first and group ids second; recipients below follow the same
        // order and the same all-members rule.
        statInfo.setCallMembers(new ArrayList<Long>(){{addAll(VoHelper.getContactIds(contacts));}}, new ArrayList<Long>(){{addAll(VoHelper.getGroupIds(groups));}});

        ArrayList<Group> recipientGroupList = new ArrayList<>();
        ArrayList<Contact> recipientContactList = new ArrayList<>();
        if (recipientsAll) {
            recipientGroupList.add(ChooserGroupHelper.getAllMembersGroup(CallStatInitManagerActivity.this));
        } else {
            recipientGroupList.addAll(recipientGroups);
            recipientContactList.addAll(recipientContacts);
        }
        statInfo.setRecipients(new ArrayList<Long>(){{addAll(VoHelper.getContactIds(recipientContactList));}}, new ArrayList<Long>(){{addAll(VoHelper.getGroupIds(recipientGroupList));}});

        if (permissionList == null) {
            permissionList = new ArrayList<>();
        }
        // The callbacks below move UI work onto the main thread with runOnUiThread instead of
        // touching views directly.
        com.garsadex.pocket.callstat.service.CallStatService.initCallStat(configVo, statInfo, LegWorkPermissionVo.toPermissions(permissionList), new ResultCallback() {
            @Override
            public <T> void callback(final ResultCallback.CallbackResult<T> result) {
                // Once the activity is finishing or destroyed the result is dropped, including the
                // loading dismissal.
                if (isFinishing() || isActivityDestroyed()) {
                    return;
                }
                if (result.hasError) {
                    CallStatInitManagerActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            CallStatInitManagerActivity.this.dismissActionLoading();
                            // An already-initialised error counts as success: init is marked
                            // finished and a one-button dialog sends the user to the returnClass
                            // target, then closes this screen.
                            if (result.errorCode == ErrorCodes.ALREADY_INITED) {
                                CallInitTipsActivity.markInitFinished();
                                CallStatInitManagerActivity.this.showAlertDialog(new View.OnClickListener(){
                                    @Override
                                    public void onClick(View v) {
                                        CallStatNavigator.openCallTypeTarget(CallStatInitManagerActivity.this, returnClass);
                                        CallStatInitManagerActivity.this.finish();
                                    }
                                }, MoaAlertDialog.ButtonCount.ONE, CallStatInitManagerActivity.this.getString(R.string.error_common_inited), CallStatInitManagerActivity.this.getString(R.string.ok), null, false);
                                return;
                            } else if (ErrorCodes.CALL_STAT_RESTRICTED == result.errorCode) {
                                CallStatErrorHandler.showRestricted(CallStatInitManagerActivity.this);
                                return;
                            }
                            new UIErrorHandleUtil().handleError(CallStatInitManagerActivity.this, result.errorCode);
                        }
                    });
                } else {
                    // The config is saved; now save who may look at the statistics
                    ArrayList<Group> mGroups = new ArrayList<>();
                    // Viewers use the same rule: the all flag replaces the explicit lists with the
                    // all-members group.
                    ArrayList<Contact> mContacts = new ArrayList<>();
                    if (lookMembersAll) {
                        mGroups.add(ChooserGroupHelper.getAllMembersGroup(CallStatInitManagerActivity.this));
                    } else {
                        mGroups.addAll(lookMemberGroups);
                        mContacts.addAll(lookMemberContacts);
                    }
                    // Runs only after the config request succeeded, so a failure here leaves the
                    // config saved while the user stays on this screen.
                    CallStatService.saveLookMembers(VoHelper.getContactIds(mContacts), VoHelper.getGroupIds(mGroups), new ResultCallback() {
                        @Override
                        public <T> void callback(final ResultCallback.CallbackResult<T> innerResult) {
                            if (isFinishing() || isActivityDestroyed()) {
                                return;
                            }
                            CallStatInitManagerActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Dismissed on both outcomes so the loading dialog never
                                    // outlives the request.
                                    CallStatInitManagerActivity.this.dismissActionLoading();
                                    if (innerResult.hasError) {
                                        new UIErrorHandleUtil().handleError(CallStatInitManagerActivity.this, innerResult.errorCode);
                                    } else {
                                        // Init is marked finished before the success screen opens
                                        // with returnClass, and only then is this activity closed.
                                        CallInitTipsActivity.markInitFinished();
                                        CallStatNavigator.openInitSuccess(CallStatInitManagerActivity.this, getString(R.string.call_stat_init_finish), returnClass);
                                        finish();
                                    }
                                }
                            });
                        }
                    });
                }
            }
        });
    }

    /**
     * Stores the id that submitConfig copies into the config and redraws the view that shows it.
     */
    @Override
    protected void setSelectedId(long id) {
        selectedId = id;
        refreshSelectedIdView();
    }

    @Override
    protected void openDupNumSetting() {
        // Passes the current duplicate-number flag under request code 10305.
        DupNumSettingActivity.launch(CallStatInitManagerActivity.this, dupNumEnabled, false, 10305);
    }

    /**
     * With "all" chosen or nothing chosen, a chooser dialog opens with the current selection and
     * select-all allowed; otherwise an editing screen opens on the existing groups and contacts
     * under the same code 10306.
     */
    @Override
    protected void chooseLookMembers() {
        if (lookMembersAll || (CollectionUtils.isNotEmpty(lookMemberContacts) == false && CollectionUtils.isNotEmpty(lookMemberGroups) == false)) {
            ChooserParam chooserParam = new ChooserParam(this, 20, getString(R.string.title_choose_member));
            chooserParam.requestCode = 10306;
            chooserParam.singleChoice = false;
            chooserParam.contactOnly = false;
            chooserParam.selectAll = lookMembersAll;
            chooserParam.canSelectAll = true;
            chooserParam.groupOnly = false;
            chooserParam.selectedGroups = lookMemberGroups;
            chooserParam.selectedContacts = lookMemberContacts;
            // Request code 10306 is the one onEventMainThread matches to route the result to
            // onLookMembersChosen.
            chooserParam.postResultEvent = true;
            AlertDialogHelper.openChooser(this, chooserParam);
        } else {
            CallStatNavigator.openUploadPhoneWithBlack(this, lookMemberGroups, lookMemberContacts, 10306, false, true);
        }

    }

    @Override
    protected void choosePermissionMembers() {
        // An existing permission list opens the permission screen with it; an empty or null list
        // opens a chooser built by ChooserParamFactory for CallStatInitPermissionActivity.
        if (CollectionUtils.isNotEmpty(permissionList)) {
            CallStatNavigator.openInitPermission(this, permissionList);
        } else {
            final ChooserParam chooserParam = ChooserParamFactory.create(CallStatInitManagerActivity.this, CallStatInitPermissionActivity.class, getString(R.string.title_choose_member));
            AlertDialogHelper.openChooser(CallStatInitManagerActivity.this, chooserParam);
        }
    }

    @Override
    protected void chooseCallRecipients() {
        if (recipientsAll || (CollectionUtils.isNotEmpty(recipientContacts) == false && CollectionUtils.isNotEmpty(recipientGroups) == false)) {
            ChooserParam chooserParam = new ChooserParam(this, 20, getString(R.string.title_choose_member));
            chooserParam.requestCode = 10302;
            chooserParam.singleChoice = false;
            chooserParam.contactOnly = false;
            // Select-all is offered when no config is loaded or CallStatUtil reports its scope
            // type as full scope.
            chooserParam.canSelectAll = csConfig == null || CallStatUtil.isFullScope(csConfig.scopeType);
            chooserParam.selectAll = recipientsAll;
            chooserParam.groupOnly = false;
            chooserParam.selectedGroups = recipientGroups;
            chooserParam.selectedContacts = recipientContacts;
            chooserParam.postResultEvent = true;
            AlertDialogHelper.openChooser(this, chooserParam);
        } else {
            // A non-empty explicit selection is edited on a separate screen under the same code
            // 10302 instead of reopening the chooser.
            CallStatNavigator.openUploadPhone(this, recipientGroups, recipientContacts, 10302, false);
        }
    }

    @Override
    protected void chooseCallMembers() {
        // Same chooser-or-editor split as recipients, under request code 10301, with the editor
        // opened through openModifyScope.
        if (callMembersAll || (CollectionUtils.isNotEmpty(callMemberContacts) == false && CollectionUtils.isNotEmpty(callMemberGroups) == false)) {
            ChooserParam param = new ChooserParam(this, 20, getString(R.string.call_members_choose));
            param.requestCode = 10301;
            param.singleChoice = false;
            param.contactOnly = false;
            param.canSelectAll = csConfig == null || CallStatUtil.isFullScope(csConfig.scopeType);
            param.selectAll = callMembersAll;
            param.groupOnly = false;
            param.selectedGroups = callMemberGroups;
            param.selectedContacts = callMemberContacts;
            param.postResultEvent = true;
            AlertDialogHelper.openChooser(CallStatInitManagerActivity.this, param);
        } else {
            CallStatNavigator.openModifyScope(this, callMemberGroups, callMemberContacts, 10301, false);
        }
    }

    /**
     * Replaces rather than merges: both lists are cleared first, stay empty when all is true, and
     * take only non-empty inputs otherwise, so null lists leave them empty. The data is updated,
     * the shared chooser holder reset and the chooser finished through its callback before the
     * view is redrawn.
     */
    protected void onLookMembersChosen(boolean all, ArrayList<Group> groups, ArrayList<Contact> contacts, Activity activity, ChooserEvent.ChooserCallback callback) {
        lookMemberContacts.clear();
        lookMemberGroups.clear();
        if (all) {
            lookMembersAll = true;
        } else {
            lookMembersAll = false;
            if (CollectionUtils.isNotEmpty(groups)) {
                lookMemberGroups.addAll(groups);
            }
            if (CollectionUtils.isNotEmpty(contacts)) {
                lookMemberContacts.addAll(contacts);
            }
        }
        updateLookMembersData();
        ChooserParamHolder.reset();
        finishChooser(callback);
        refreshLookMembersView();
    }

    /**
     * Same replace-then-refresh sequence as onLookMembersChosen, applied to the call member
     * fields.
     */
    protected void onCallMembersChosen(boolean all, ArrayList<Group> groups, ArrayList<Contact> contacts, Activity activity, ChooserEvent.ChooserCallback callback) {
        callMemberContacts.clear();
        callMemberGroups.clear();
        if (all) {
            callMembersAll = true;
        } else {
            callMembersAll = false;
            if (CollectionUtils.isNotEmpty(groups)) {
                callMemberGroups.addAll(groups);
            }
            if (CollectionUtils.isNotEmpty(contacts)) {
                callMemberContacts.addAll(contacts);
            }
        }
        updateCallMembersData();
        ChooserParamHolder.reset();
        finishChooser(callback);
        refreshCallMembersView();
    }

    /**
     * Same replace-then-refresh sequence, applied to the recipient fields.
     */
    protected void onRecipientsChosen(boolean all, ArrayList<Group> groups, ArrayList<Contact> contacts, Activity activity, ChooserEvent.ChooserCallback callback) {
        recipientContacts.clear();
        recipientGroups.clear();
        if (all) {
            recipientsAll = true;
        } else {
            recipientsAll = false;
            if (CollectionUtils.isNotEmpty(groups)) {
                recipientGroups.addAll(groups);
            }
            if (CollectionUtils.isNotEmpty(contacts)) {
                recipientContacts.addAll(contacts);
            }
        }
        updateRecipientsData();
        ChooserParamHolder.reset();
        finishChooser(callback);
        refreshRecipientsView();
    }

	@Override
    public void finish() {
        super.finish();
        // Pairs with the AppVersionUtils.onActivityCreated call in onCreate.
        AppVersionUtils.onActivityFinished(this);
    }

    @Override
    protected Intent getIntentData(Intent intent) {
        // On a confirmed restore the extras are skipped, so permissions from the intent are not
        // appended a second time to the restored list.
        if (isInstanceStateConfirmed() && isInstanceStateRestored()) {
            return super.getIntentData(intent);
        }
        // Defaults to 0 when the extra is missing.
        returnClass = intent.getIntExtra("extra_retrun_class", 0);

        // Read from getIntent() rather than the intent argument, as a raw list whose elements are
        // added as they are.
        ArrayList permissions = getIntent().getParcelableArrayListExtra("extra_can_look_datas");
        if (CollectionUtils.isNotEmpty(permissions)) {
            permissionList.addAll(permissions);
        }

        return super.getIntentData(intent);
    }

    @Override
    public String getTitleCenter() {
        return getString(R.string.call_sale_init_set);
    }

	@Override
	public Object[] getTitleParams(){
        // Title bar items in order: a cancel text, a divider and a finish text.
        return new Object[]{
                TextView.class,
                R.string.title_cancel,
                TitleBar.DIVIDER,
                TextView.class,
                R.string.finish
        };
	}

    /**
     * Source-only annotation grouping the integer codes 0 to 9 that name the screens the user can
     * return to.
     */
    @Retention(RetentionPolicy.SOURCE)
    public static @interface CallStatInitReturn{
        int CALL_STAT_MAIN_LIST = 0;
        int CALL_RECORD_MAIN_LIST = 1;
        int CALL_RANK_MAIN_LIST = 2;
        int CALL_HUNG_SMS_LIST = 3;
        int CALL_CLOUD_PHONE = 4;
        int CALL_NUMBER_CHECK = 5;
        int CALL_DIAL = 6;
        int CALL_PHONE_WELLCOME = 7;
        int CALL_PHONE_BLACK = 8;
        int NONE = 9;
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registration lets ChooserEvent posts reach onEventMainThread; onDestroy unregisters to
		// balance it.
		EventBus.getDefault().register(this);

        AppVersionUtils.onActivityCreated(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Hides the soft keyboard, then asks for confirmation before leaving; "yes" closes the dialog
     * and finishes, "no" only closes it.
     */
    @Override
    protected void onLeftClick() {
        KeyboardUtils.hideSoftInput(this);
        if (quitDialog == null) {
            MoaAlertDialog.Builder builder = new MoaAlertDialog.Builder(this);
            builder.setMessage(getString(R.string.sure_to_quit_setting));
            builder.setPositiveText(getString(R.string.yes));
            builder.setNegativeText(getString(R.string.no));
            builder.setPositiveListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    builder.dismissIfShowing();
                    finish();
                }
            });
            builder.setNegativeListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    builder.dismissIfShowing();
                }
            });
            (quitDialog = builder.getDialog()).show();
        }
        quitDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onRightClick() {
        // The base click handling runs first, then the submission with its validation.
        super.onRightClick();
        submitConfig();
    }

    @Subscribe
    public void onEventMainThread(final ChooserEvent<ChooserParamHolder> event) {
        CallStatInitManagerActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (event == null || event.activity == null || event.param == null || event.callback == null) {
                    return;
                }
                // The request code tells which chooser delivered the result
                if(event.param.requestCode == 10301){
                    // The chosen all-flag, groups and contacts come from application-wide chooser
                    // state rather than the event, cast to ArrayList for the handlers.
                    boolean all = MoaApplication.getInstance().isChooseAll();
                    ArrayList<Group> groups = (ArrayList<Group>) MoaApplication.getInstance().getChosenGroups();
                    ArrayList<Contact> contacts = (ArrayList<Contact>) MoaApplication.getInstance().getChosenContactHolder().getContacts();
                    onCallMembersChosen(all, groups, contacts, event.activity, event.callback);

                } else if (event.param.requestCode == 10302) {
                    boolean all = MoaApplication.getInstance().isChooseAll();
                    ArrayList<Group> groups = (ArrayList<Group>) MoaApplication.getInstance().getChosenGroups();
                    ArrayList<Contact> contacts = (ArrayList<Contact>) MoaApplication.getInstance().getChosenContactHolder().getContacts();
                    onRecipientsChosen(all, groups, contacts, event.activity, event.callback);

                } else if (event.param.requestCode == 10306) {
                    boolean all = MoaApplication.getInstance().isChooseAll();
                    ArrayList<Group> groups = (ArrayList<Group>) MoaApplication.getInstance().getChosenGroups();
                    ArrayList<Contact> contacts = (ArrayList<Contact>) MoaApplication.getInstance().getChosenContactHolder().getContacts();
                    onLookMembersChosen(all, groups, contacts, event.activity, event.callback);
                }
            }
        });
    }

    @Override
    public void onPostBindViews() {
        super.onPostBindViews();
        // A new setup starts with duplicate-number handling enabled, set after the views exist so
        // the refresh can show it.
        dupNumEnabled = true;
        refreshDupNumView();
    }
}
