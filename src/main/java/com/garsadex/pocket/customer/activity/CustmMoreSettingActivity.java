/*
 * Customer settings menu screen with four entries, each wired to this activity's onClick and told
 * apart by view id. The list-setting entry first loads customer configs through
 * CustomerConfigs.loadConfigs behind a loading dialog, and opens the list setting screen only
 * after that load succeeds. The privacy, principal and recovery entries start their activities
 * directly. Any other clicked id falls through to BaseActivity's handling.
 */
package com.garsadex.pocket.customer.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;

import com.garsadex.pocket.AppResources;
import com.garsadex.pocket.common.ErrorNotifier;
import com.garsadex.pocket.common.activity.BaseActivity;
import com.garsadex.pocket.common.callback.CallbackResults;
import com.garsadex.pocket.common.callback.LoadCallback;
import com.garsadex.pocket.customer.CustomerNavigator;
import com.garsadex.pocket.customer.service.CustomerConfigs;
import com.garsadex.pocket.log.AppLog;

public class CustmMoreSettingActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return AppResources.LayoutRes.activity_custm_more_setting;
    }

    @Override
    public Object[] getTitleBarViews() {
        return new Object[] { ImageButton.class, AppResources.ImageRes.new_back_btn };
    }

    @Override
    public String getTitleText() {
        return getString(AppResources.ResString.crm_order_more_setting);
    }

    @Override
    public void initViews() {
        super.initViews();

        // This activity is the click listener for all four entries, so the ids registered here
        // must match the ones onClick compares against.
        findViewById(AppResources.IdRes.tinf_custm_list_setting).setOnClickListener(this);
        findViewById(AppResources.IdRes.tinf_custm_privacy_setting).setOnClickListener(this);
        findViewById(AppResources.IdRes.tinf_custm_recovery_setting).setOnClickListener(this);
        findViewById(AppResources.IdRes.tinf_custm_principal_setting).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == AppResources.IdRes.tinf_custm_list_setting) {
            //客户配置设置
            CustomerConfigs.loadConfigs(new LoadCallback() {
                @Override
                public void onStart() {
                    // The loading dialog has an empty message and stays up until onResult
                    // dismisses it, on both success and error.
                    showLoadingDialog("");
                }

                @Override
                public <T> void onResult(CallbackResults.CallbackResult<T> result) {
                    dismissLoadingDialog();
                    // On failure the user sees ErrorNotifier's message for the error code and the
                    // list setting screen is not opened.
                    if (result.isError) {
                        ErrorNotifier notifier = new ErrorNotifier();
                        notifier.notifyError(CustmMoreSettingActivity.this, result.errorCode);

                        AppLog.info("CustmMoreSettingActivity", "Failed to load custm list setting [errorCode: " + result.errorCode + "]");
                    } else {
                        // Navigation is posted to the UI thread, so it runs there whichever thread
                        // delivers the load result.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                CustomerNavigator.openListSetting((Activity) CustmMoreSettingActivity.this);
                            }
                        });
                    }
                }
            });

        } else if (id == AppResources.IdRes.tinf_custm_privacy_setting) {
            //客户隐私保护设置
            startActivity(new Intent(this, CustmPrivacySettingActivity.class));

        } else if (id == AppResources.IdRes.tinf_custm_principal_setting) {
            //客户负责人设置
            startActivity(new Intent(this, CustmPrincipalSettingActivity.class));

        } else if (id == AppResources.IdRes.tinf_custm_recovery_setting) {
            //客户回收站
            startActivity(new Intent(this, CustmRecoverySettingActivity.class));

        } else {
            super.onClick(v);
        }
    }
}
