/*
 * Edits three member scopes, dial, stat and call, and switches the current id. Each pick method
 * either opens the in-app chooser, when that scope's all flag is set, or navigates to another
 * screen. It tags the request with 10301 for call, 10302 for stat or 10306 for dial. The chooser
 * result comes back as a ChooserEvent on EventBus and is routed by that code to the matching apply
 * method, which rewrites the scope's lists and uploads them through CallStatService; the upload's
 * callback then refreshes that scope and shows its view. loadData and CallStatEvent keep config,
 * the all flags and currentId in step with the service.
 */
package com.garsadex.pocket.callstat.activity.manager;

import android.os.Bundle;
import android.widget.ImageButton;

import com.garsadex.pocket.DrawableRes;
import com.garsadex.pocket.MoaApplication;
import com.garsadex.pocket.StringResources;
import com.garsadex.pocket.base.BaseFragmentActivity;
import com.garsadex.pocket.callstat.CallStatNavigator;
import com.garsadex.pocket.callstat.activity.DupNumSettingActivity;
import com.garsadex.pocket.callstat.event.CallStatEvent;
import com.garsadex.pocket.callstat.service.CallStatService;
import com.garsadex.pocket.callstat.utils.CallStatErrorHelper;
import com.garsadex.pocket.callstat.utils.CallStatUtil;
import com.garsadex.pocket.callstat.vo.CsConfigVo;
import com.garsadex.pocket.common.UIErrorHandleUtil;
import com.garsadex.pocket.common.callback.ResultCallback;
import com.garsadex.pocket.common.error.ErrorCodes;
import com.garsadex.pocket.common.vo.VoHelper;
import com.garsadex.pocket.navigation.AlertDialogHelper;
import com.garsadex.pocket.roster.activity.chooser.ChooserParamHolder;
import com.garsadex.pocket.roster.activity.chooser.event.ChooserEvent;
import com.garsadex.pocket.roster.activity.chooser.event.ChooserEvent.ChooserCallback;
import com.garsadex.pocket.roster.activity.chooser.fragments.ChooserFragmentHelper;
import com.garsadex.pocket.roster.activity.chooser.param.ChooserParam;
import com.garsadex.pocket.roster.pojo.Contact;
import com.garsadex.pocket.roster.pojo.Group;
import com.garsadex.pocket.utils.CollectionUtils;
import com.garsadex.pocket.utils.ProgressDialogUtil;
import com.garsadex.pocket.widget.TitleBar;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Stays registered with EventBus from onCreate to onDestroy, so chooser results and id-change
 * events reach it only during that span.
 */
public class CallStatManagerActivity extends CallStatBaseManagerActivity {

	/**
	 * Handles the result of the dial-member upload started by applyDialMembers; every error,
	 * including permission denial, goes to the generic error handler.
	 */
	private class AddMembersCallback implements ResultCallback {

		final CallStatManagerActivity activity;
		final BaseFragmentActivity fragmentActivity;
		final ChooserCallback chooserCallback;

		AddMembersCallback(CallStatManagerActivity activity, BaseFragmentActivity fragmentActivity,
		        ChooserCallback chooserCallback) {
			this.activity = activity;
			this.fragmentActivity = fragmentActivity;
			this.chooserCallback = chooserCallback;
		}

		@Override
		public <T> void callback(final CallbackResult<T> result) {

			// Checks the chooser's activity before posting: if that screen is finishing or
			// destroyed, the result is dropped and the progress dialog is not touched.
			if (fragmentActivity.isFinishing() || fragmentActivity.isActivityDestroyed()) {
				return;
			}

			// UI work is posted to the UI thread because this callback does not assume which
			// thread the service calls it on.
			activity.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					// The progress shown by applyDialMembers is dismissed before this activity is
					// checked, so it closes even when this activity is finishing.
					ProgressDialogUtil.dismissProgress();
					if (activity.isFinishing() || activity.isActivityDestroyed()) {
						return;
					}

					if (result.hasError) {
						new UIErrorHandleUtil().handleError(fragmentActivity, result.errorCode);
					} else {
						// Success order: refresh the dial scope, clear the shared chooser
						// parameters, report completion through the chooser's callback, then
						// switch to the dial view.
						refreshDialMembers();
						ChooserParamHolder.reset();
						notifyChooserDone(chooserCallback);
						showDialView();
					}

				}
			});
		}

	}

	/**
	 * Handles the result of the stat-member upload started by applyStatMembers.
	 */
	private class ContactAddCallback implements ResultCallback {

		final CallStatManagerActivity activity;
		final BaseFragmentActivity fragmentActivity;
		final ChooserCallback chooserCallback;

		ContactAddCallback(CallStatManagerActivity activity, BaseFragmentActivity fragmentActivity,
		        ChooserCallback chooserCallback) {
			this.activity = activity;
			this.fragmentActivity = fragmentActivity;
			this.chooserCallback = chooserCallback;
		}

		@Override
		public <T> void callback(final CallbackResult<T> result) {
			if (fragmentActivity.isFinishing() || fragmentActivity.isActivityDestroyed()) {
				return;
			}

			activity.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					ProgressDialogUtil.dismissProgress();
					if (activity.isFinishing() || activity.isActivityDestroyed()) {
						return;
					}
					if (result.hasError) {
						// Permission denial is singled out so the user sees CallStatErrorHelper's
						// permission message instead of the generic error text.
						if (ErrorCodes.PERMISSION_DENIED == result.errorCode) {
							CallStatErrorHelper.showPermissionError(fragmentActivity);
						} else {
							new UIErrorHandleUtil().handleError(fragmentActivity, result.errorCode);
						}
					} else {
						// Same success order as the dial handler, but it refreshes the stat scope
						// and shows the stat view.
						refreshStatMembers();
						ChooserParamHolder.reset();
						notifyChooserDone(chooserCallback);
						showStatView();
					}

				}
			});

		}

	}

	/**
	 * Handles the result of the call-member upload started by applyCallMembers, with the same
	 * permission-denied split as the stat handler.
	 */
	private class GroupAddCallback implements ResultCallback {

		final CallStatManagerActivity activity;
		final BaseFragmentActivity fragmentActivity;
		final ChooserCallback chooserCallback;

		GroupAddCallback(CallStatManagerActivity activity, BaseFragmentActivity fragmentActivity,
		        ChooserCallback chooserCallback) {
			this.activity = activity;
			this.fragmentActivity = fragmentActivity;
			this.chooserCallback = chooserCallback;
		}

		@Override
		public <T> void callback(final CallbackResult<T> result) {
			if (fragmentActivity.isFinishing() || fragmentActivity.isActivityDestroyed()) {
				return;
			}

			activity.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					ProgressDialogUtil.dismissProgress();
					if (activity.isFinishing() || activity.isActivityDestroyed()) {
						return;
					}
					if (result.hasError) {
						if (ErrorCodes.PERMISSION_DENIED == result.errorCode) {
							CallStatErrorHelper.showPermissionError(fragmentActivity);
						} else {
							new UIErrorHandleUtil().handleError(fragmentActivity, result.errorCode);
						}
					} else {
						// Refreshing call members and showing the call view are its only
						// differences from the stat handler's success path.
						refreshCallMembers();
						ChooserParamHolder.reset();
						notifyChooserDone(chooserCallback);
						showCallView();
					}

				}
			});
		}

	}

	/**
	 * Carries the requested id, so currentId changes only after the service accepts the switch; on
	 * error it keeps its old value.
	 */
	private class SwitchIdCallback implements ResultCallback {

		final CallStatManagerActivity activity;
		final long id;

		SwitchIdCallback(CallStatManagerActivity activity, long id) {
			this.activity = activity;
			this.id = id;
		}

		@Override
		public <T> void callback(final CallbackResult<T> result) {
			// Only this activity is checked, because no chooser screen takes part in an id switch.
			if (activity.isFinishing() || activity.isActivityDestroyed()) {
				return;
			}

			activity.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					// Closes the loading dialog opened in changeCurrentId on both success and
					// error.
					activity.dismissActionLoading();
					if (result.hasError) {
						new UIErrorHandleUtil().handleError(activity, result.errorCode);
					} else {
						// currentId is set before onCurrentIdChanged so that handler sees the new
						// value.
						activity.currentId = id;
						onCurrentIdChanged();
					}
				}
			});
		}

	}

	@Override
	protected void changeCurrentId(long id) {
		// The loading dialog stays up until SwitchIdCallback dismisses it after the service
		// answers.
		showActionLoadingDialog(StringResources.commiting);
		CallStatService.switchId(id, new SwitchIdCallback(CallStatManagerActivity.this, id));
	}

	@Override
	protected void launchDupNumSetting() {
		// Uses request code 10305, distinct from the three chooser codes handled in
		// onEventMainThread.
		DupNumSettingActivity.launch(this, companyId, 10305);
	}

	@Override
	protected void pickMembers() {
		// With dialAll set, the chooser opens with everything preselected and lockAll forced on;
		// otherwise the upload-phone screen opens. Both paths use 10306, which onEventMainThread
		// maps to applyDialMembers.
		if (dialAll) {
			ChooserParam param = new ChooserParam(this, 20,
			        getString(StringResources.title_choose_member));
			param.requestCode = 10306;
			param.showGroupTab = false;
			param.showCompanyTab = false;
			param.lockAll = true;
			param.allSelected = dialAll;
			param.singleSelect = false;
			param.selectedGroups = dialGroups;
			param.selectedContacts = dialContacts;
			param.multiSelect = true;
			AlertDialogHelper.openChooser(CallStatManagerActivity.this, param);
		} else {
			CallStatNavigator.openUploadPhoneWithBlack(CallStatManagerActivity.this, null, null, 10306,
			        true, true);
		}
	}

	@Override
	protected void openCallStatSettings() {
		CallStatNavigator.openManagerPermission(CallStatManagerActivity.this);
	}

	@Override
	protected void pickStatMembers() {
		// With statAll set, the chooser opens preselected; otherwise the upload-phone screen
		// opens. Both use 10302, routed to applyStatMembers.
		if (statAll) {
			ChooserParam param = new ChooserParam(this, 20,
			        getString(StringResources.title_choose_member));
			param.requestCode = 10302;
			param.showGroupTab = false;
			param.showCompanyTab = false;
			// lockAll is on when no config has loaded yet, or when CallStatUtil.isAllowedRole
			// accepts the config's roles.
			param.lockAll = config == null || CallStatUtil.isAllowedRole(config.roles);
			param.allSelected = statAll;
			param.singleSelect = false;
			param.selectedGroups = statGroups;
			param.selectedContacts = statContacts;
			param.multiSelect = true;
			AlertDialogHelper.openChooser(CallStatManagerActivity.this, param);
		} else {
			CallStatNavigator.openUploadPhone(CallStatManagerActivity.this, null, null, 10302, true);
		}
	}

	@Override
	protected void pickCallMembers() {
		// With callAll set, the chooser opens preselected; otherwise the modify-scope screen
		// opens. Both use 10301, routed to applyCallMembers.
		if (callAll) {
			ChooserParam param = new ChooserParam(this, 20,
			        getString(StringResources.call_members_choose));
			param.requestCode = 10301;
			param.showGroupTab = false;
			param.showCompanyTab = false;
			param.lockAll = config == null || CallStatUtil.isAllowedRole(config.roles);
			param.allSelected = callAll;
			param.singleSelect = false;
			param.selectedGroups = callGroups;
			param.selectedContacts = callContacts;
			param.multiSelect = true;
			AlertDialogHelper.openChooser(CallStatManagerActivity.this, param);
		} else {
			CallStatNavigator.openModifyScope(CallStatManagerActivity.this, null, null, 10301, true);
		}
	}

	/**
	 * Rewrites the local dial scope, then uploads it. Example: allSelected false with two groups
	 * and null contacts leaves dialAll false and dialGroups holding both groups, and sends them
	 * with an empty contact list. With allSelected true, both lists end up empty and a single
	 * synthetic all group is sent.
	 */
	protected void applyDialMembers(boolean allSelected, ArrayList<Group> groups, ArrayList<Contact> contacts,
	        BaseFragmentActivity fragmentActivity, final ChooserCallback chooserCallback) {
		// Clearing first makes a new selection replace the old one rather than merge with it.
		dialContacts.clear();
		dialGroups.clear();
		if (allSelected) {
			dialAll = true;
		} else {
			dialAll = false;
			// A null or empty input simply leaves that list empty.
			if (CollectionUtils.isNotEmpty(groups)) {
				dialGroups.addAll(groups);
			}
			if (CollectionUtils.isNotEmpty(contacts)) {
				dialContacts.addAll(contacts);
			}
		}

		// The upload is built in separate lists so the synthetic all group never enters
		// dialGroups.
		ArrayList<Group> addGroups = new ArrayList<Group>();
		ArrayList<Contact> addContacts = new ArrayList<Contact>();
		if (dialAll) {
			addGroups.add(ChooserFragmentHelper.createAllGroup(fragmentActivity));
		} else {
			addGroups.addAll(dialGroups);
			addContacts.addAll(dialContacts);
		}
		// Progress is shown on the chooser's activity; AddMembersCallback dismisses it.
		ProgressDialogUtil.showProgress(fragmentActivity, StringResources.adding);
		CallStatService.addDialMembers(VoHelper.toContactVos(addContacts), VoHelper.toGroupVos(addGroups),
		        new AddMembersCallback(this, fragmentActivity, chooserCallback));

	}

	/**
	 * Same steps as applyDialMembers, applied to the call scope; GroupAddCallback receives the
	 * result.
	 */
	protected void applyCallMembers(boolean allSelected, ArrayList<Group> groups, ArrayList<Contact> contacts,
	        BaseFragmentActivity fragmentActivity, final ChooserCallback chooserCallback) {
		callContacts.clear();
		callGroups.clear();
		if (allSelected) {
			callAll = true;
		} else {
			callAll = false;
			if (CollectionUtils.isNotEmpty(groups)) {
				callGroups.addAll(groups);
			}
			if (CollectionUtils.isNotEmpty(contacts)) {
				callContacts.addAll(contacts);
			}
		}

		ArrayList<Group> addGroups = new ArrayList<Group>();
		ArrayList<Contact> addContacts = new ArrayList<Contact>();
		if (callAll) {
			addGroups.add(ChooserFragmentHelper.createAllGroup(fragmentActivity));
		} else {
			addGroups.addAll(callGroups);
			addContacts.addAll(callContacts);
		}
		ProgressDialogUtil.showProgress(fragmentActivity, StringResources.adding);
		CallStatService.addCallMembers(VoHelper.toContactVos(addContacts), VoHelper.toGroupVos(addGroups),
		        new GroupAddCallback(this, fragmentActivity, chooserCallback));

	}

	/**
	 * Same steps as applyDialMembers, applied to the stat scope; ContactAddCallback receives the
	 * result.
	 */
	protected void applyStatMembers(boolean allSelected, ArrayList<Group> groups, ArrayList<Contact> contacts,
	        BaseFragmentActivity fragmentActivity, final ChooserCallback chooserCallback) {
		statContacts.clear();
		statGroups.clear();
		if (allSelected) {
			statAll = true;
		} else {
			statAll = false;
			if (CollectionUtils.isNotEmpty(groups)) {
				statGroups.addAll(groups);
			}
			if (CollectionUtils.isNotEmpty(contacts)) {
				statContacts.addAll(contacts);
			}
		}

		ArrayList<Group> addGroups = new ArrayList<Group>();
		ArrayList<Contact> addContacts = new ArrayList<Contact>();
		if (statAll) {
			addGroups.add(ChooserFragmentHelper.createAllGroup(fragmentActivity));
		} else {
			addGroups.addAll(statGroups);
			addContacts.addAll(statContacts);
		}
		ProgressDialogUtil.showProgress(fragmentActivity, StringResources.adding);
		CallStatService.addStatMembers(VoHelper.toContactVos(addContacts), VoHelper.toGroupVos(addGroups),
		        new ContactAddCallback(this, fragmentActivity, chooserCallback));
	}

	@Override
	public Object[] getTitleParams() {
		// Describes the title bar's back button as its widget type, drawable and role.
		return new Object[] { ImageButton.class, DrawableRes.new_back_btn, TitleBar.BACK_BUTTON };
	}

	@Override
	protected void loadData() {
		CallStatService.loadConfig(new ResultCallback() {

			@Override
			public <T> void callback(final CallbackResult<T> result) {
				if (isFinishing() || isActivityDestroyed()) {
					return;
				}

				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						// Only a successful, non-null result is applied; on error the old config
						// and flags stay and nothing is shown to the user.
						if (!result.hasError && result.data != null) {
							config = (CsConfigVo) result.data;
							// The all flags are copied before applyConfig and onConfigLoaded run,
							// so later pick calls choose between the chooser and the other screens
							// from the loaded state.
							callAll = config.callAll;
							statAll = config.statAll;
							dialAll = config.dialAll;
							applyConfig(config);
							onConfigLoaded();
						}
					}
				});

			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must be balanced by the unregister in onDestroy; otherwise EventBus would keep
		// delivering to, and holding, a destroyed activity.
		EventBus.getDefault().register(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Subscribe
	public void onEventMainThread(final ChooserEvent<ChooserParamHolder> event) {
		// A plain @Subscribe delivers on the posting thread in EventBus, so the handling is posted
		// to the UI thread explicitly.
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// Events missing any field that the apply methods need are ignored.
				if (event == null || event.activity == null || event.param == null || event.callback == null) {
					return;
				}
				// Routes by the request code set in the pick methods. allSelected comes from
				// whether the user is a supervisor, and the lists are the application's full group
				// and contact caches. The casts throw ClassCastException if those are not
				// ArrayList instances.
				if (event.param.requestCode == 10301) {
					boolean allSelected = MoaApplication.getInstance().isSupervisor();
					ArrayList<Group> groups = (ArrayList<Group>) MoaApplication.getInstance().getGroups();
					ArrayList<Contact> contacts = (ArrayList<Contact>) MoaApplication.getInstance()
					        .getContactCache().getContacts();
					applyCallMembers(allSelected, groups, contacts, event.activity, event.callback);
				} else if (event.param.requestCode == 10302) {
					boolean allSelected = MoaApplication.getInstance().isSupervisor();
					ArrayList<Group> groups = (ArrayList<Group>) MoaApplication.getInstance().getGroups();
					ArrayList<Contact> contacts = (ArrayList<Contact>) MoaApplication.getInstance()
					        .getContactCache().getContacts();
					applyStatMembers(allSelected, groups, contacts, event.activity, event.callback);
				} else if (event.param.requestCode == 10306) {
					boolean allSelected = MoaApplication.getInstance().isSupervisor();
					ArrayList<Group> groups = (ArrayList<Group>) MoaApplication.getInstance().getGroups();
					ArrayList<Contact> contacts = (ArrayList<Contact>) MoaApplication.getInstance()
					        .getContactCache().getContacts();
					applyDialMembers(allSelected, groups, contacts, event.activity, event.callback);
				}
			}
		});
	}

	/**
	 * 更改当前ID后EventBus通知
	 */
	@Subscribe
	public void onEventMainThread(final CallStatEvent event) {
		// Dropped before posting if this activity is already going away.
		if (isFinishing() || isActivityDestroyed()) {
			return;
		}
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// Only events with action 4 and sync info are handled; all others are ignored.
				if (event == null || event.syncInfo == null || event.action != 4) {
					return;
				}
				// The new id is read from syncInfo.talkLen and written to currentId and, once
				// loaded, config.currentId, so both match before onCurrentIdChanged runs.
				long id = event.syncInfo.talkLen;
				currentId = id;
				if (config != null) {
					config.currentId = id;
				}
				onCurrentIdChanged();
			}
		});

	}
}
