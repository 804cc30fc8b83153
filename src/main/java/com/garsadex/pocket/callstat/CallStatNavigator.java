/*
 * Starts the call-stat screens and builds their intents, mostly by packing extras under fixed
 * string keys that the target activities read back. A few methods also make decisions.
 * openCallStatMain chooses between the trial, init-tips and main-list screens, or shows a
 * no-permission message. openCallTypeTarget maps a look type to a native screen, a React Native
 * module or the call-stat entry flow. loadAndOpenCallStat fetches sync info in the background
 * before that choice is made. The build*Intent methods and the *WithStart variants share one body,
 * so a caller can either get an intent or have it started at once.
 */
package com.garsadex.pocket.callstat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.garsadex.pocket.appservice.AppServiceHelper;
import com.garsadex.pocket.callrank.CallRankNavigator;
import com.garsadex.pocket.callrecord.CallRecordNavigator;
import com.garsadex.pocket.callrecord.pojo.CallRecordFilter;
import com.garsadex.pocket.callstat.activity.CallCustomerAggregateListActivity;
import com.garsadex.pocket.callstat.activity.CallStatMainPersonListActivity;
import com.garsadex.pocket.callstat.activity.CallStatMyLookPersonListActivity;
import com.garsadex.pocket.callstat.activity.CallStatTrialActivity;
import com.garsadex.pocket.callstat.activity.CallstatMainListActivity;
import com.garsadex.pocket.callstat.activity.CallstatMyLookListActivity;
import com.garsadex.pocket.callstat.activity.analyse.CallDataAnalysisActivity;
import com.garsadex.pocket.callstat.activity.analyse.CallStatTrendAnalysisActivity;
import com.garsadex.pocket.callstat.activity.manager.CallInitSuccessActivity;
import com.garsadex.pocket.callstat.activity.manager.CallInitTipsActivity;
import com.garsadex.pocket.callstat.activity.manager.CallStatInitManagerActivity;
import com.garsadex.pocket.callstat.activity.manager.CallStatManagerActivity;
import com.garsadex.pocket.callstat.activity.manager.CallStatModifyScopeActivity;
import com.garsadex.pocket.callstat.activity.manager.CallStatUploadPhoneActivity;
import com.garsadex.pocket.callstat.activity.manager.CallsUploadSettingActivity;
import com.garsadex.pocket.callstat.activity.manager.permission.CallStatInitPermissionActivity;
import com.garsadex.pocket.callstat.activity.manager.permission.CallStatManagerPermissionActivity;
import com.garsadex.pocket.callstat.pojo.CallStatSyncInfo;
import com.garsadex.pocket.callstat.service.CallStatHelper;
import com.garsadex.pocket.callstat.service.CallStatService;
import com.garsadex.pocket.callstat.vo.CsCanSeeListFilter;
import com.garsadex.pocket.callstat.vo.CsConfigVo;
import com.garsadex.pocket.callstat.vo.CsMyListFilter;
import com.garsadex.pocket.legwork.pojo.LegWorkPermission;
import com.garsadex.pocket.legwork.vo.LegWorkPermissionVo;
import com.garsadex.pocket.main.utils.MainDialogHelper;
import com.garsadex.pocket.common.activity.ActivityLauncher;
import com.garsadex.pocket.mine.activity.UnModifyHintActivity;
import com.garsadex.pocket.rn.ReactNativeLauncher;
import com.garsadex.pocket.roster.pojo.Contact;
import com.garsadex.pocket.roster.pojo.Group;
import com.garsadex.pocket.uin.newway.UinActivity;
import com.garsadex.pocket.utils.AsyncLoadTask;
import com.garsadex.pocket.utils.ListUtils;
import com.garsadex.pocket.webapp.WebBrowserActivity;
import com.garsadex.pocket.AppResources;

import java.util.ArrayList;

public class CallStatNavigator {
    /**
     * A null activity is ignored instead of throwing.
     */
    public static void openUploadSettings(Activity context) {
        if (context != null) {
            context.startActivity(new Intent(context, CallsUploadSettingActivity.class));
        }
    }

    public static void loadAndOpenCallStat(final Activity context) {
        // CallStatService.getSyncInfo runs in doInBackground, and its result, which may be null,
        // goes to openCallStatMain in onPostExecute.
        new AsyncLoadTask<Object, Object, CallStatSyncInfo>() {
            @Override
            protected CallStatSyncInfo doInBackground(Object... params) {
                return CallStatService.getSyncInfo();
            }

            @Override
            protected void onPostExecute(CallStatSyncInfo result) {
                CallStatNavigator.openCallStatMain(context, result);
            }
        }.execute();
    }

    public static void openMyLookList(Activity activity, int lookType, Contact contact) {
        // Look type 0 opens a hint screen that offers to request permission; 1 and 2 open the
        // viewable list; any other value does nothing. The contact argument is not read.
        switch (lookType) {
            case 0:
                Intent intent = new Intent(activity, UnModifyHintActivity.class);
                intent.putExtra("key_title", activity.getString(AppResources.callstat_list_mylook));
                intent.putExtra("key_content_id", AppResources.apply_no_callstat_look_hint);
                intent.putExtra("key_btn", activity.getString(AppResources.apply_no_order_look_permission));
                intent.putExtra("contact_action", 18);
                activity.startActivity(intent);
                return;
            case 1:
            case 2:
                Intent rankEntIntent = new Intent(activity, CallstatMyLookListActivity.class);
                activity.startActivity(rankEntIntent);
                return;
            default:
                return;
        }
    }

    /**
     * Sets the customer-count flag to true and includes the call-number type; the filter extra is
     * added only when a filter is given.
     */
    public static Intent buildCustomerAggregateIntent(Activity activity, int callType, int callNumberType, int lookType, @Nullable CallRecordFilter filter) {
        Intent intent = new Intent(activity, CallCustomerAggregateListActivity.class);
        intent.putExtra("action_record_type", callType);
        intent.putExtra("action_call_number", callNumberType);
        intent.putExtra("action_show_customer_count", true);
        intent.putExtra("action_list_look_type", lookType);
        if (filter != null) {
            intent.putExtra("action_call_record_filter", filter);
        }
        return intent;
    }

    /**
     * The same target as buildCustomerAggregateIntent, but the customer-count flag is false and no
     * call-number extra is set.
     */
    public static Intent buildAggregateIntent(Activity activity, int callType, int lookType, @Nullable CallRecordFilter filter) {
        Intent intent = new Intent(activity, CallCustomerAggregateListActivity.class);
        intent.putExtra("action_record_type", callType);
        intent.putExtra("action_show_customer_count", false);
        intent.putExtra("action_list_look_type", lookType);
        if (filter != null) {
            intent.putExtra("action_call_record_filter", filter);
        }
        return intent;
    }

    public static void openCallStatMain(Activity context, CallStatSyncInfo csi) {
        // The trial check comes first, so a trial user sees the trial screen even without
        // call-stat permission.
        if (csi != null && csi.isExtra) {
            context.startActivity(new Intent(context, CallStatTrialActivity.class));
            return;
        }
        // With permission, missing or uninitialised sync info leads to the init tips (return type
        // 0), and initialised info opens the main list; without permission, only a message dialog
        // appears.
        if (CallStatHelper.hasPermission()) {
            if (csi == null || !csi.isInit) {
                openInitTips(context, 0);
            } else {
                context.startActivity(new Intent(context, CallstatMainListActivity.class));
            }
        } else {
            MainDialogHelper.showMessage(context, context.getString(AppResources.app_name_callstat), context.getString(AppResources.no_permission_call_stat));
        }
    }

    public static void openCallStatMainFromContext(UinActivity uinActivity, CallStatSyncInfo csi, int flags) {
        // Unlike openCallStatMain, this path checks neither the trial flag nor permission; it only
        // picks init tips or the main list, and passes the caller's intent flags to both.
        if (csi == null || !csi.isInit) {
            openInitTipsFromContext(uinActivity, 0, flags);
            return;
        }
        Intent intent = new Intent(uinActivity.getTheContext(), CallstatMainListActivity.class);
        // setFlags replaces any flags the intent already has with the given value.
        intent.setFlags(flags);
        ActivityLauncher.startActivity(uinActivity, intent);
    }

    public static Intent buildAppServiceIntent(Context context) {
        return AppServiceHelper.buildIntent(context);
    }

    public static void openTrendAnalysis(Activity context, CallStatTrendAnalysisActivity.CallStatTrendAnalysisFilter filter) {
        Intent intent = new Intent(context, CallStatTrendAnalysisActivity.class);
        if (filter != null) {
            intent.putExtra("action_filter_key", filter);
        }
        context.startActivity(intent);
    }

    public static void openAggregateList(Activity context, int callType, int lookType, @Nullable CallRecordFilter filter) {
        context.startActivity(buildAggregateIntent(context, callType, lookType, filter));
    }

    /**
     * The talk length is stored under the key "action_tall_len", and the target screen must read
     * that exact spelling.
     */
    public static void openDataAnalysis(Activity activity, long talkLen, int dataLookType, int permission) {
        Intent intentDataAnalysis = new Intent(activity, CallDataAnalysisActivity.class);
        intentDataAnalysis.putExtra("action_look_type", dataLookType);
        intentDataAnalysis.putExtra("action_tall_len", talkLen);
        intentDataAnalysis.putExtra("extra_permission", permission);
        activity.startActivity(intentDataAnalysis);
    }

    public static void openCallDataAnalysis(Activity activity, long talkLen, int permission) {
        // Look type 1 here and 2 in openDurationDataAnalysis are the only values these wrappers
        // pass.
        openDataAnalysis(activity, talkLen, 1, permission);
    }

    public static void openDurationDataAnalysis(Activity activity, long talkLen, int permission) {
        openDataAnalysis(activity, talkLen, 2, permission);
    }

    /**
     * The return value is an int sent under "extra_retrun_class", the same key the init-tips and
     * manager-init screens use.
     */
    public static void openInitSuccess(Activity activity, String buttonText, int returnClassName) {
        if (activity != null) {
            Intent intentInitSuc = new Intent(activity, CallInitSuccessActivity.class);
            intentInitSuc.putExtra("button_text", buttonText);
            intentInitSuc.putExtra("extra_retrun_class", returnClassName);
            activity.startActivity(intentInitSuc);
        }
    }

    public static void openCallTypeTarget(Activity activity, int lookType) {
        // Example: 2 opens the call rank, 1 the call records, 3 to 8 each launch a named React
        // Native module, and 9 does nothing. Any other value, including 0, runs the full call-stat
        // entry flow through loadAndOpenCallStat.
        if (lookType == 2) {
            CallRankNavigator.open(activity);
        } else if (lookType == 1) {
            CallRecordNavigator.open(activity);
        } else if (lookType == 3) {
            ReactNativeLauncher.launch(activity, "HangUpSMS");
        } else if (lookType == 4) {
            ReactNativeLauncher.launch(activity, "CloudPhone");
        } else if (lookType == 5) {
            ReactNativeLauncher.launch(activity, "PhoneCheck");
        } else if (lookType == 6) {
            ReactNativeLauncher.launch(activity, "Dial");
        } else if (lookType == 7) {
            ReactNativeLauncher.launch(activity, "PhoneWelcome");
        } else if (lookType == 8) {
            ReactNativeLauncher.launch(activity, "PhoneBlack");
        } else if (lookType != 9) {
            loadAndOpenCallStat(activity);
        }
    }

    /**
     * The config and the viewable-permission list travel together, so the init manager screen gets
     * both from one intent.
     */
    public static void openManagerInit(Activity activity, CsConfigVo csConfigVo, ArrayList<LegWorkPermissionVo> dataList, int type) {
        Intent intentManagerInit = new Intent(activity, CallStatInitManagerActivity.class);
        intentManagerInit.putExtra("extra_config_data", csConfigVo);
        intentManagerInit.putExtra("extra_can_look_datas", dataList);
        intentManagerInit.putExtra("extra_retrun_class", type);
        activity.startActivity(intentManagerInit);
    }

    public static void openInitTips(Activity activity, int type) {
        Intent intentManagerInit = new Intent(activity, CallInitTipsActivity.class);
        intentManagerInit.putExtra("extra_retrun_class", type);
        activity.startActivity(intentManagerInit);
    }

    public static void openInitTipsFromContext(UinActivity uinActivity, int type, int flags) {
        Intent intent = new Intent(uinActivity.getTheContext(), CallInitTipsActivity.class);
        intent.putExtra("extra_retrun_class", type);
        intent.setFlags(flags);
        ActivityLauncher.startActivity(uinActivity, intent);
    }

    public static Intent buildMyListIntent(Activity context, int recordType, int callNumberType, Contact contact, long listDate, CsMyListFilter filter) {
        // Passes disableStart=true, so the intent is only built and returned, never started here.
        return buildMyListIntentWithStart(context, recordType, callNumberType, contact, listDate, filter, true);
    }

    public static Intent buildMyListIntentWithStart(Activity context, int recordType, int callNumberType, Contact contact, long listDate, CsMyListFilter filter, boolean disableStart) {
        Intent intent = new Intent(context, CallStatMainPersonListActivity.class);
        intent.putExtra("action_call_number", callNumberType);
        intent.putExtra("action_record_type", recordType);
        intent.putExtra("action_record_contact", contact);
        intent.putExtra("action_record_list_date", listDate);
        intent.putExtra("action_cs_my_list_filter", filter);
        // The flag is inverted: false starts the activity here, and the intent is returned either
        // way.
        if (!disableStart) {
            context.startActivity(intent);
        }
        return intent;
    }

    public static void openManager(Activity context, CsConfigVo csConfigVo) {
        Intent intentManager = new Intent(context, CallStatManagerActivity.class);
        intentManager.putExtra("extra_config_data", csConfigVo);
        context.startActivity(intentManager);
    }

    public static void openManagerPermission(Activity activity) {
        if (activity != null) {
            Intent intentManagerPermission = new Intent(activity, CallStatManagerPermissionActivity.class);
            // Both permission screens receive the call-stat permission type under the key "data".
            intentManagerPermission.putExtra("data", LegWorkPermission.PermissionType.PERMISSION_CALL_STAT);
            activity.startActivity(intentManagerPermission);
        }
    }

    public static void openInitPermission(Activity activity, ArrayList<LegWorkPermissionVo> lookPermissionVos) {
        if (activity != null) {
            Intent intentInitPermission = new Intent(activity, CallStatInitPermissionActivity.class);
            intentInitPermission.putExtra("data", LegWorkPermission.PermissionType.PERMISSION_CALL_STAT);
            // A null or empty list leaves the extra unset, so the receiver must treat a missing
            // extra as no data.
            if (ListUtils.isNotEmpty(lookPermissionVos)) {
                intentInitPermission.putParcelableArrayListExtra("extra_can_look_permission_data_list", lookPermissionVos);
            }
            activity.startActivity(intentInitPermission);
        }
    }

    /**
     * The result comes back through onActivityResult with requestCode; the lists may be null, and
     * in that case null extras are stored.
     */
    public static void openModifyScope(Activity context, @Nullable ArrayList<Group> groups, @Nullable ArrayList<Contact> contacts, int requestCode, boolean result) {
        Intent modifyScope = new Intent(context, CallStatModifyScopeActivity.class);
        modifyScope.putExtra("contact_member", contacts);
        modifyScope.putExtra("group_member", groups);
        modifyScope.putExtra("extra_is_submit_immediate", result);
        context.startActivityForResult(modifyScope, requestCode);
    }

    public static Intent buildCanSeeIntent(Activity context, int recordType, int callNumberType, Contact contact, long listDate, CsCanSeeListFilter filter) {
        // Like buildMyListIntent, this only builds the intent, here for the viewable-person list
        // with its own filter key.
        return buildCanSeeIntentWithStart(context, recordType, callNumberType, contact, listDate, filter, true);
    }

    public static Intent buildCanSeeIntentWithStart(Activity context, int recordType, int callNumberType, Contact contact, long listDate, CsCanSeeListFilter filter, boolean disableStart) {
        Intent intent = new Intent(context, CallStatMyLookPersonListActivity.class);
        intent.putExtra("action_call_number", callNumberType);
        intent.putExtra("action_record_type", recordType);
        intent.putExtra("action_record_contact", contact);
        intent.putExtra("action_record_list_date", listDate);
        intent.putExtra("action_cs_can_see_list_filter", filter);
        if (!disableStart) {
            context.startActivity(intent);
        }
        return intent;
    }

    public static void openUploadPhone(Activity context, @Nullable ArrayList<Group> groups, @Nullable ArrayList<Contact> contacts, int types, boolean result) {
        // The int argument becomes the request code for startActivityForResult; black-list mode
        // stays off.
        openUploadPhoneWithBlack(context, groups, contacts, types, result, false);
    }

    public static void openUploadPhoneWithBlack(Activity context, @Nullable ArrayList<Group> groups, @Nullable ArrayList<Contact> contacts, int types, boolean result, boolean forBlack) {
        Intent modifyScope = new Intent(context, CallStatUploadPhoneActivity.class);
        modifyScope.putExtra("contact_member", contacts);
        modifyScope.putExtra("group_member", groups);
        modifyScope.putExtra("extra_is_submit_immediate", result);
        // This flag is the only difference between the black-list upload screen and the normal
        // upload screen.
        modifyScope.putExtra("extra_for_black_manage", forBlack);
        context.startActivityForResult(modifyScope, types);
    }

    public static void openUploadHelp(Activity activity) {
        if (activity != null) {
            Intent intent = new Intent(activity, WebBrowserActivity.class);
            // The help page opens in the in-app browser, with the right side of the title bar
            // hidden.
            intent.putExtra("extra_url", "https://www.office-suite.example/help/AndroidCallUpload.html");
            intent.putExtra("key_is_hide_title_right", true);
            activity.startActivity(intent);
        }
    }
}
