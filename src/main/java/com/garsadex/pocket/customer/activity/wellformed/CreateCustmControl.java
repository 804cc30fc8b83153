/*
 * Drives the customer-creation menu on a host activity. createCustmNew asks the server whether
 * duplicate checking is allowed, and the answer, handled on the UI thread, picks one of two popup
 * menus. Their item positions map to create, card scan, import, duplicate check (full menu only),
 * dial list and mass SMS. Each selection first passes a per-item permission check that can reject
 * it and close the menu. Request codes come from the setters and stay 0 until set, and card
 * scanning is set up in onCreatePost and torn down in onDestroyPost. The dial and mass-SMS items
 * run background requests whose results decide which screen or dialog follows.
 */
package com.garsadex.pocket.customer.activity.wellformed;

import android.Manifest;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;

import com.garsadex.pocket.CurrentUserHolder;
import com.garsadex.pocket.DialogHelpers;
import com.garsadex.pocket.IntRes;
import com.garsadex.pocket.StringResources;
import com.garsadex.pocket.base.BaseFragmentActivity;
import com.garsadex.pocket.common.UIErrorHandleUtil;
import com.garsadex.pocket.common.activity.BaseActivityControl;
import com.garsadex.pocket.common.callback.CallbackResult;
import com.garsadex.pocket.common.callback.ResultCallback;
import com.garsadex.pocket.customer.activity.CustmFindSimilarActivity;
import com.garsadex.pocket.customer.activity.PhoneContactMultiSelectActivity;
import com.garsadex.pocket.customer.net.DomainSmsPrerequisiteRsp;
import com.garsadex.pocket.customer.param.CustmCreateParam;
import com.garsadex.pocket.customer.param.CustmScanParam;
import com.garsadex.pocket.customer.param.CustmSimilarParam;
import com.garsadex.pocket.customer.param.UploadCustmCardParam;
import com.garsadex.pocket.customer.service.CustmBatchService;
import com.garsadex.pocket.customer.service.CustmService;
import com.garsadex.pocket.customer.service.GroupMemberOpsService;
import com.garsadex.pocket.customer.dial.CustmDialHelper;
import com.garsadex.pocket.customer.vo.CustomerSameAllowMemberVo;
import com.garsadex.pocket.acl.pojo.PrivilegeType;
import com.garsadex.pocket.permission.check.PermissionChecker;
import com.garsadex.pocket.login.LoginHintHelper;
import com.garsadex.pocket.roster.activity.NoContactPermisionHintActivity;
import com.garsadex.pocket.roster.pojo.Contact;
import com.garsadex.pocket.roster.pojo.PidType;
import com.garsadex.pocket.uin.common.comcard.ComCardManager;
import com.garsadex.pocket.uin.newway.UinActivity;
import com.garsadex.pocket.uin.newway.param.BaseActivityParam;
import com.garsadex.pocket.uin.newway.builder.ParamIntentBuilder;
import com.garsadex.pocket.widget.PopupListWindow;
import com.garsadex.pocket.widget.dialog.MoaSelectDialog;
import com.garsadex.pocket.async.AsyncLoader;
import com.garsadex.pocket.async.TaskExecutors;
import pub.devrel.easypermissions.moa.c_2;
import pub.devrel.easypermissions.moa.d_2;

import java.util.Arrays;
import java.util.List;

public class CreateCustmControl extends BaseActivityControl {
    /**
     * Lets the host replace the built-in dial flow: when a listener is set, the dial item calls it
     * and skips both the onlyMyCustomers check and the dial-list count request.
     */
    public interface OnDialListItemClickListener {
        /**
         * 电话簿列表项被点击时使用
         */
        void onClickDialListItem();
    }

    /**
     * Host activity; the nested callback classes reach it through control.activity to post work to
     * the UI thread.
     */
    BaseFragmentActivity activity;
    /**
     * Request codes for activities started from the menu; each is 0 until its setter runs, and
     * createRequestCode serves both manual creation and card scanning.
     */
    private int createRequestCode;
    private int similarRequestCode;
    private int importRequestCode;
    /**
     * Current popup, replaced by each showFullMenu or showMenuWithoutCheck call; onClickRight
     * dereferences it directly, so a menu must be built before it is called.
     */
    private PopupListWindow popupMenu;
    private OnDialListItemClickListener dialListItemClickListener;
    /**
     * Built on the first import request and reused afterwards.
     */
    private MoaSelectDialog importWayDialog;
    /**
     * False by default, so the dial item only shows a prompt until setOnlyMyCustomers(true) is
     * called, unless a dial listener is set.
     */
    private boolean onlyMyCustomers;

    public void setDialListItemClickListener(OnDialListItemClickListener l) {
        this.dialListItemClickListener = l;
    }

    public void setCreateRequestCode(int requestCode) {
        this.createRequestCode = requestCode;
    }

    public void setSimilarRequestCode(int requestCode) {
        this.similarRequestCode = requestCode;
    }

    public void setImportRequestCode(int requestCode) {
        this.importRequestCode = requestCode;
    }

    public CreateCustmControl(BaseFragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * 根据查重权限初始化新建客户菜单
     */
    public void createCustmNew() {
        // Passes false, so the resulting menu is customer_new or customer_without_check_same; it
        // exists only after the asynchronous check returns and CreateTypeRunnable builds it.
        checkCustomerSame(false);
    }

    public void onClickRight(View anchor) {
        // Refreshes disabled items just before showing, so permission changes since the menu was
        // built are reflected.
        updateFilterState();
        // Worked example: a 300-wide menu and a 48-wide anchor give an x offset of -300 + 48 - 14
        // = -266; the y offset of -10 is passed unchanged.
        int offset = -popupMenu.getWidth() + anchor.getWidth() - 14;
        popupMenu.showAsDropDown(anchor, offset, -10);
    }

    @Override
    public void onCreatePost() {
        // Paired with the release in onDestroyPost, so the card-scan manager lives as long as the
        // host.
        ComCardManager.init();
    }

    @Override
    public void onDestroyPost() {
        ComCardManager.release();
    }

    /**
     * 创建完整的客户菜单
     *
     * @param menuRes 菜单资源
     */
    public void showFullMenu(int menuRes) {
        // Builds a fresh menu on each call and applies the disabled-item state before any
        // selection can happen.
        popupMenu = new PopupListWindow(activity, menuRes);
        updateFilterState();
        popupMenu.setOnItemSelectListener(new PopupListWindow.OnItemSelectListener() {
            @Override
            public void onItemSelected(int position, String selectedValue) {
                // A denied item shows the no-permission prompt and closes the menu inside the
                // check, so the early return must skip the dismiss below.
                if (checkDeniedAndDismiss(selectedValue)) {
                    return;
                }
                // Positions follow the full menu resource, with duplicate check at 3; the menu
                // without that row shifts dial list and SMS down by one.
                switch (position) {
                    case 0:// 新建
                        startCreateCustm();
                        break;
                    case 1:// 名片识别
                        startScanCard();
                        break;
                    case 2:// 导入
                        showImportWayDialog();
                        break;
                    case 3:// 查重
                        openFindSimilar();
                        break;
                    case 4:// 电话簿
                        startDialFlow();
                        break;
                    case 5://群发短信
                        loadSmsPrerequisite();
                        break;
                    default:
                        break;
                }
                // Every accepted selection closes the menu, including positions that match no
                // case.
                popupMenu.dismiss();
            }
        });
    }

    /**
     * 创建没有查重的客户菜单
     *
     * @param menuRes 菜单资源
     */
    public void showMenuWithoutCheck(int menuRes) {
        // Same flow as showFullMenu but for menus without the duplicate-check row, so positions 3
        // and 4 are dial list and mass SMS.
        popupMenu = new PopupListWindow(activity, menuRes);
        updateFilterState();
        popupMenu.setOnItemSelectListener(new PopupListWindow.OnItemSelectListener() {
            @Override
            public void onItemSelected(int position, String selectedValue) {
                if (checkDeniedAndDismiss(selectedValue)) {
                    return;
                }
                switch (position) {
                    case 0:// 新建
                        startCreateCustm();
                        break;
                    case 1:// 名片识别
                        startScanCard();
                        break;
                    case 2:// 导入
                        showImportWayDialog();
                        break;
                    case 3:// 电话簿
                        startDialFlow();
                        break;
                    case 4://群发短信
                        loadSmsPrerequisite();
                        break;
                    default:
                        break;
                }
                popupMenu.dismiss();
            }
        });
    }

    /**
     * Receives the duplicate-check permission result; withMassTexting records which pair of menu
     * resources to choose from.
     */
    protected class CustomerCheckCallback implements ResultCallback {
        private CreateCustmControl control;
        private boolean withMassTexting;

        protected CustomerCheckCallback(CreateCustmControl control, boolean withMassTexting) {
            this.control = control;
            this.withMassTexting = withMassTexting;
        }

        @Override
        public <T> void callback(ResultCallback.CallbackResult<T> result) {
            // An error becomes a null vo.
            CustomerSameAllowMemberVo vo = result.isError ? null : (CustomerSameAllowMemberVo) result.data;
            // Menu creation is posted to the UI thread regardless of which thread delivers the
            // result.
            control.activity.runOnUiThread(new CreateTypeRunnable(this, vo));
        }
    }

    protected class CreateTypeRunnable implements Runnable {
        final CustomerCheckCallback checker;
        final CustomerSameAllowMemberVo vo;

        protected CreateTypeRunnable(CustomerCheckCallback checker, CustomerSameAllowMemberVo vo) {
            this.checker = checker;
            this.vo = vo;
        }

        @Override
        public void run() {
            // Only an explicit canCheckSame of false removes the duplicate-check row; a null vo
            // (an error result) or canCheckSame true both reach the full menu.
            if (vo != null && vo.canCheckSame == false) {//没有查重权限时不能查看查重
                int menuRes = checker.withMassTexting ? IntRes.customer_with_messtexting_withour_check_same : IntRes.customer_without_check_same;
                checker.control.showMenuWithoutCheck(menuRes);
            } else {
                int menuRes = checker.withMassTexting ? IntRes.customer_with_messtexting : IntRes.customer_new;
                checker.control.showFullMenu(menuRes);
            }
        }
    }

    /**
     * 判断是否对菜单项操作被禁止，如果被禁止则弹出操作被禁止提示并且隐藏菜单。<br />
     * 不需要手动隐藏菜单。
     *
     * @param item 菜单项文字
     * @return 是否被禁止
     */
    private boolean checkDeniedAndDismiss(String item) {
        // Matches by the item's text, not its position, so the same check works for both menu
        // layouts.
        if (GroupMemberOpsService.isCreateOptionDisabled(item)) {
            activity.showActionPrompt2(StringResources.group_member_ops_no_permission);
            popupMenu.dismiss();
            return true;
        }
        return false;
    }

    private void startCreateCustm() {
        UinActivity host = activity;
        CustmCreateParam param = new CustmCreateParam();
        Intent intent = new Intent(host.getTheContext(), param.getActivityClass());
        new ParamIntentBuilder<>(param).fillIntent(intent);
        host.startAnActivityForResult(intent, createRequestCode, 0L);
    }

    private void startDialFlow() {
        // A host listener takes priority over everything below.
        if (dialListItemClickListener != null) {
            dialListItemClickListener.onClickDialListItem();
            return;
        }

        if (!onlyMyCustomers) {//不是只显示我跟进的客户时，告知不支持此功能
            activity.showActionPrompt2("只有“我跟进的”客户才能加入拨号模式");
            return;
        }

        //有没有集成电话簿？
        new AsyncLoader<Void, CallbackResult<Integer>>(activity, TaskExecutors.defaultExecutor())
                .setBackgroundCallback(new AsyncLoader.BackgroundCallback<Void, CallbackResult<Integer>>() {
                    @Override
                    public CallbackResult<Integer> doInBackground(Object tag, Void... params) {
                        // Background count query on the default executor, started with a 3000
                        // timeout; its outcome picks the dial screen.
                        return CustmService.queryDialListCount(8);
                    }
                })
                .setPostExecuteCallback(new AsyncLoader.PostExecuteCallback<Void, CallbackResult<Integer>>() {
                    @Override
                    public void onPostExecute(Object tag, CallbackResult<Integer> result, Void... params) {
                        // Only a successful result with a nonzero count opens the dial list; for
                        // example, a value of 0 or an error falls back to the dial filter screen
                        // with a null argument, as does the error callback below.
                        if (!result.isError && result.value != 0) {
                            //调用电话簿
                            CustmDialHelper.getInstance().launchToDialListActivity(activity);
                        } else {
                            //电话簿有错或者没有集成电话簿，调用原来的拨号模块
                            CustmDialHelper.getInstance().launchDialFilterActivity(activity, null);
                        }
                    }
                })
                .setErrorCallback(new AsyncLoader.ErrorCallback() {
                    @Override
                    public void onError() {
                        //电话簿请求失败，调用原来电话拨号模块
                        CustmDialHelper.getInstance().launchDialFilterActivity(activity, null);
                    }
                })
                .startWithTimeout(3000, new Void[]{});
    }


    private void checkCustomerSame(boolean massTexting) {
        // The result arrives in CustomerCheckCallback, which builds the menu; nothing is shown
        // until then.
        CustmService.getCustomerSameAllowMember(new CustomerCheckCallback(this, massTexting));
    }

    private void startScanCard() {
        // Builds the chain of screens that follow scanning: upload card, then create, then the
        // similar-customer check, each linked as the next param of the one before.
        CustmScanParam scanParam = new CustmScanParam();
        Intent intent = new Intent(activity, scanParam.getActivityClass());
        ParamIntentBuilder builder = new ParamIntentBuilder<>(scanParam);
        builder.fillIntent(intent);
        BaseActivityParam uploadParam = new UploadCustmCardParam();
        scanParam.addNextActivityParams(uploadParam);
        BaseActivityParam createParam = new CustmCreateParam();
        uploadParam.addNextActivityParams(createParam);
        createParam.addNextActivityParams(new CustmSimilarParam());
        builder.fillIntent(intent);
        // The scan is started under createRequestCode, the same code as manual creation.
        ComCardManager.startScan(activity, createRequestCode);
    }

    private void openFindSimilar() {
        Intent findIntent = new Intent(activity, CustmFindSimilarActivity.class);
        // The result returns under similarRequestCode.
        activity.startActivityForResult(findIntent, similarRequestCode, 0L);
    }

    private void showImportWayDialog() {
        // Created only once; later calls reuse the same dialog and listener.
        if (null == importWayDialog) {
            importWayDialog = new MoaSelectDialog(activity, StringResources.select_import_way, new int[]{StringResources.import_from_contact, StringResources
                    .import_from_exel}, new MoaSelectDialog.OnItemSelectListener() {
                @Override
                public void onItemSelected(int position, String value) {
                    // Position 0 imports from phone contacts; position 1 does no import in the app
                    // and shows a hint to log in on the web instead.
                    if (position == 0) {
                        importFromContacts();
                    } else if (position == 1) {
                        Resources resources = activity.getResources();
                        LoginHintHelper.showWebLoginHint(activity, resources.getString(StringResources.web_pocket_input), resources.getString(StringResources
                                .login_web_customer_alert), resources.getString(StringResources.bar_code_scan));
                    }
                }
            });
        }
        importWayDialog.showDialog();
    }

    private void importFromContacts() {
        c_2.j().c(activity, Arrays.asList(new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS}),
                new d_2() {
                    @Override
                    public void hasPermission(List<String> granted, boolean isAllGranted) {
                        // Opens the multi-select contact picker with an ImportPhoneContactActoin
                        // under extra_action; its result returns under importRequestCode.
                        Intent importPhoneIntent = new Intent(activity, PhoneContactMultiSelectActivity.class);
                        importPhoneIntent.putExtra("extra_action", new ImportPhoneContactActoin());
                        activity.startActivityForResult(importPhoneIntent, importRequestCode);
                    }

                    @Override
                    public void noPermission() {
                        // Opens a hint screen that is not started for result.
                        Intent intent = new Intent(activity, NoContactPermisionHintActivity.class);
                        activity.startActivity(intent);
                    }
                }, false);
    }


    private void loadSmsPrerequisite() {
        // The loading dialog stays up until the UI-thread runnable below dismisses it.
        activity.showActionLoadingDialog("");
        CustmBatchService.getDomainSmsPrerequisite(new ResultCallback() {
            @Override
            public <T> void callback(ResultCallback.CallbackResult<T> result) {
                // Privilege and current contact are read on the callback's thread before switching
                // to the UI thread.
                final boolean hasPrivilege = PermissionChecker.hasPrivilege(PrivilegeType.PRVLG_MNG_STORE);
                final Contact contact = CurrentUserHolder.getCurrentContact();
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Skips all UI work if the host is finishing or destroyed; the loading
                        // dialog is not dismissed in that case.
                        if (activity.isFinishing() || activity.isActivityDestroyed()) {
                            return;
                        }
                        activity.dismissLoadingDialog();
                        // Errors go to the shared handler by error code; otherwise the data is
                        // cast to DomainSmsPrerequisiteRsp.
                        if (result.isError) {
                            new UIErrorHandleUtil().handleError(activity, result.errorCode);
                        } else {
                            DomainSmsPrerequisiteRsp rsp = (DomainSmsPrerequisiteRsp) result.data;
                            handlePrerequisite(rsp, hasPrivilege, contact);
                        }

                    }
                });
            }
        }, true);
    }

    private void handlePrerequisite(DomainSmsPrerequisiteRsp rsp, boolean hasPirvilege, Contact contact) {
        // Status picks the dialog: 3 gives admins an alert and others an apply dialog, 2 the
        // not-bought hint, 4 the insufficient-SMS hint, 1 and 5 the prerequisite dialog with the
        // whole response; any other status shows nothing.
        switch (rsp.status) {
            case 3:
                // A null contact is treated as non-admin and gets the apply dialog.
                if (contact != null && contact.pidType == PidType.ADMIN) {
                    DialogHelpers.AlertDialogHelper.showAlert(activity, activity.getString(StringResources.mass_texting), activity.getString(StringResources
                            .mass_testing_privilege_tips_for_admin), null, -1, 0, null, null);
                } else {
                    DialogHelpers.SmsDialogHelper.showApplyDialog(activity, activity.getString(StringResources.mass_texting), activity.getString(StringResources
                            .apply_for_mass_texting), StringResources.apply_for_mass_texting_hint);
                }
                break;
            case 2:
                showMassTextingNotBuyHint();
                break;
            case 4:
                showSmsNotSufficientHint();
                break;
            case 5:
            case 1:
                DialogHelpers.SmsDialogHelper.showPrerequisiteDialog(activity, rsp);
                break;
            default:
                break;
        }
    }

    /**
     * Both hint helpers show a plain alert titled with the mass-texting string and differ only in
     * the message.
     */
    private void showMassTextingNotBuyHint() {
        String title = activity.getString(StringResources.mass_texting);
        String message = activity.getString(StringResources.mass_texting_not_buy_hint);
        DialogHelpers.AlertDialogHelper.showAlert(activity, title, message, null, -1, 0, null, null);
    }

    private void showSmsNotSufficientHint() {
        String title = activity.getString(StringResources.mass_texting);
        String message = activity.getString(StringResources.mass_texting_sms_not_sufficient_hint);
        DialogHelpers.AlertDialogHelper.showAlert(activity, title, message, null, -1, 0, null, null);
    }

    private void updateFilterState() {
        // Does nothing before a menu exists.
        if (popupMenu == null) {
            return;
        }
        // 先检查有无需要显示为No Permision 的条目
        popupMenu.setDisabledItems(GroupMemberOpsService.getDisabledCreateIndexes(popupMenu.items));
    }

    /**
     * Gates the built-in dial flow; see the onlyMyCustomers field.
     */
    public void setOnlyMyCustomers(boolean onlyMyCustomers) {
        this.onlyMyCustomers = onlyMyCustomers;
    }
}
