/*
 * Runs the main call-statistics list screen: on top of the inherited list it adds a header with a
 * call-usage panel, an upload-setting banner and a "my look" entry row, and it defines the call
 * filters. Starting a load runs a background permission check that shows or hides the title's
 * right button. Each sync start fetches sync info in the background, and that result sets
 * cloudPhoneInited, selects filter tab 5, shows or hides the banner and title, and may ask for
 * upload consent. applyFilter copies the inherited filter state into myListFilter. callUsageLogic
 * is created in onPreBindViews and must exist before initHeader runs from onBindViews.
 */
package com.garsadex.pocket.callstat.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.garsadex.pocket.ArrayRes;
import com.garsadex.pocket.ColorRes;
import com.garsadex.pocket.IdResources;
import com.garsadex.pocket.LayoutRes;
import com.garsadex.pocket.StringResources;
import com.garsadex.pocket.acl.pojo.PrivilegeType;
import com.garsadex.pocket.callstat.CallStatNavigator;
import com.garsadex.pocket.callstat.pojo.CallStatSyncInfo;
import com.garsadex.pocket.callstat.pojo.RemindType;
import com.garsadex.pocket.callstat.ui.CallUsageUiLogic;
import com.garsadex.pocket.callstat.utils.CallStatTimeUtils;
import com.garsadex.pocket.callstat.vo.CallStatItem;
import com.garsadex.pocket.callstat.vo.CsConfigVo;
import com.garsadex.pocket.callstat.vo.CsMyListFilter;
import com.garsadex.pocket.callstat.vo.CsTimeRange;
import com.garsadex.pocket.callstat.service.CallStatService;
import com.garsadex.pocket.callstat.service.CallStatUploadSettings;
import com.garsadex.pocket.common.UIErrorHandleUtil;
import com.garsadex.pocket.common.callback.CallStatCallback;
import com.garsadex.pocket.common.callback.ResultCallback;
import com.garsadex.pocket.common.callback.ResultCallback.CallbackResult;
import com.garsadex.pocket.common.util.ClickHelper;
import com.garsadex.pocket.customer.service.CustomerService;
import com.garsadex.pocket.filter.vo.FilterItem;
import com.garsadex.pocket.log.AppLog;
import com.garsadex.pocket.main.MainIntentManager;
import com.garsadex.pocket.permission.service.PermissionChecker;
import com.garsadex.pocket.prompt.SmsDialogHelper;
import com.garsadex.pocket.roster.pojo.Contact;
import com.garsadex.pocket.uin.common.BaseListLNFilterBarActivity;
import com.garsadex.pocket.uin.common.BaseListTemplateLocalAndNetActivity;
import com.garsadex.pocket.uin.common.filter.FilterItemFactory;
import com.garsadex.pocket.uin.common.filter.FilterItemHelper;
import com.garsadex.pocket.utils.BackgroundTask;
import com.garsadex.pocket.widget.CallUsageView;
import com.garsadex.pocket.widget.dialog.MoaAlertDialog;
import com.garsadex.pockettest.activity.TestNetActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 电话统计主页面
 */
public class CallstatMainListActivity extends CallstatBaseListActivity {
	
	/**
	 * Header inflated in initHeader and added as the list's first header view; the view fields
	 * below are all looked up from it.
	 */
	private ViewGroup headerView;
	private ImageView iconView;
	private TextView nameText;
	private TextView countText;
	private ImageView arrowIcon;
	private ImageView itemLine;
	// 通话费用的UI控制逻辑
	private CallUsageUiLogic callUsageLogic;
	
	@Override
	protected void updateSettingView(boolean visble) {
		// Skips the update once the screen is finishing or destroyed, so a late call never touches
		// views of a closed activity.
		if (isFinishing() || isActivityDestroyed()) {
			return;
		}
		AppLog.info(BaseListLNFilterBarActivity.LOG_TAG, "isOpen:" + visble);
		// true shows the "open" text on the 445C95 colour and false shows the "close" text on the
		// orange colour; setSettingVisible and loadSyncInfo apply the same pairing.
		if (visble) {
			settingDesc.setText(getString(StringResources.open_usedata_upload_record));
			settingLayout.setBackgroundColor(getResources().getColor(ColorRes.color_445C95));
		} else {
			settingDesc.setText(getString(StringResources.close_usedata_upload_record));
			settingLayout.setBackgroundColor(getResources().getColor(ColorRes.color_FFFF6633));
		}
	}
	
	@Override
	protected void onStartLoad() {
		super.onStartLoad();
		// The permission check starts after the base load begins and updates the title
		// asynchronously.
		updateTitleByPermission();
	}

    /**
     * Read from the launching intent in getIntentData; when true, finish opens the main tab before
     * closing.
     */
    private boolean returnToRootActivity = false;

    private void updateTitleByPermission() {
                new BackgroundTask<Object, Integer, Boolean>() {
                    @Override
                    protected Boolean doInBackground(Object[] params) {
                        // Any exception during the check is logged and counted as no permission,
                        // so the right button gets hidden.
                        try {
                            return PermissionChecker.hasPermission(PrivilegeType.PRVLG_MNG_CALL);
                        } catch (Exception e) {
                            AppLog.error("exception", e);
                            return false;
                        }
                    }
                    
                    @Override
                    protected void onPostExecute(Boolean result) {
                        // The task can finish after the user leaves, so views are left alone once
                        // the activity is closing.
                        if (isFinishing() || isActivityDestroyed())
                            return;
                        // A null result counts as false, which also avoids unboxing a null
                        // Boolean.
                        if (result != null && result) {
							title.showRightButton(0);
						} else {
							title.hideRightButton(0);
						}
                    }
                }.execute();
        
    }
    
    @Override
    public String getTitleCenter() {
		return getString(StringResources.app_name_callstat);
	}
    
    /**
     * When visible, shows the title and banner, picks text and colour from uploadRecord, and may
     * open the consent dialog; otherwise it hides both the banner and the title.
     */
    protected void setSettingVisible(boolean visible, boolean uploadRecord) {
		if (visible) {
			title.show();
			settingLayout.setVisibility(View.VISIBLE);
			if (uploadRecord) {
				settingDesc.setText(getString(StringResources.open_usedata_upload_record));
				settingLayout.setBackgroundColor(getResources().getColor(ColorRes.color_445C95));
			} else {
				settingDesc.setText(getString(StringResources.close_usedata_upload_record));
				settingLayout.setBackgroundColor(getResources().getColor(ColorRes.color_FFFF6633));
			}
			// 显示电话记录提示
			if (CallStatUploadSettings.isShowUploadDialog()) {
				showUploadRecordDialog();
			}
		} else {
			settingLayout.setVisibility(View.GONE);
			title.hide();
		}
	}
    
    /**
     * Banner views bound in initHeader; they stay null until onBindViews, so code that uses them
     * must run after it.
     */
    RelativeLayout settingLayout;
	TextView settingDesc;
	ImageView settingIcon;
	
	/**
	 * 授权提醒alerDialog
	 */
	MoaAlertDialog alertDialog = null;

	/**
	 * 显示电话记录提示
	 */
	private void showUploadRecordDialog() {
		// Returns early while a consent dialog is already showing, so taps or syncs never stack a
		// second one.
		if (alertDialog != null && alertDialog.isDialogShowing()) {
			return;
		}
		CallStatSyncInfo syncInfo = CallStatService.getSyncInfo();
		// No prompt in cloud-phone mode; missing sync info does not block the prompt.
		if (syncInfo != null && syncInfo.isCloudPhoneMode()) {
			return;
		}
		String mesg = getString(StringResources.is_allow_usedata_upload_record);
		alertDialog = new MoaAlertDialog(this);
		alertDialog.setMessage(mesg);
		alertDialog.setTitle("");
		// Back does not close the dialog, so the user has to pick one of the two buttons.
		alertDialog.setBackDismissable(false);
		alertDialog.setNegativeText(getString(StringResources.no_allow));
		alertDialog.setNegativeListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Declining turns off both the member and record upload flags.
				alertDialog.forceDismiss();
				CallStatUploadSettings.setUploadMember(false);
				CallStatUploadSettings.setUploadRecord(false);
			}
		});
		alertDialog.setPositiveText(getString(StringResources.is_allow));
		alertDialog.setPositiveListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Allowing also clears the member flag; only the record flag differs between the
				// two buttons.
				CallStatUploadSettings.setUploadMember(false);
				alertDialog.forceDismiss();
				CallStatUploadSettings.setUploadRecord(true);
			}
		});
		alertDialog.show();
	}

	@Override
	protected void onSyncStart() {
		super.onSyncStart();
		// Every sync start fetches sync info again, so the banner follows the latest server state.
		loadSyncInfo();
	}

	protected void loadSyncInfo() {
		BackgroundTask<Void, Void, CallbackResult<CallStatSyncInfo>> task = new BackgroundTask<Void, Void, CallbackResult<CallStatSyncInfo>>() {

			@Override
			protected CallbackResult<CallStatSyncInfo> doInBackground(Void... args) {
				return CallStatService.fetchSyncInfo();
			}

			@Override
			protected void onPostExecute(CallbackResult<CallStatSyncInfo> result) {
				if (isFinishing() || isActivityDestroyed()) {
					return;
				}
				// A null or failed result leaves the banner and title as they were.
				if (result == null || result.isFailed) {
					return;
				}
				Object data = result.data;
				// The instanceof test also rejects null data.
				if (!(data instanceof CallStatSyncInfo)) {
					return;
				}
				CallStatSyncInfo info = (CallStatSyncInfo) data;
				// This flag picks which call-type array filter item 5 uses in buildFilterItems and
				// updateFilterItem.
				cloudPhoneInited = info.isCloudPhoneInited;
				filterBar.selectTab(5);
				// isUploadMember decides whether the banner and title show at all; isUploadRecord
				// only picks its text and colour.
				if (info.isUploadMember) {
					title.show();
					settingLayout.setVisibility(View.VISIBLE);
					if (info.isUploadRecord) {
						settingDesc.setText(getString(StringResources.open_usedata_upload_record));
						settingLayout.setBackgroundColor(getResources().getColor(ColorRes.color_445C95));
					} else {
						settingDesc.setText(getString(StringResources.close_usedata_upload_record));
						settingLayout.setBackgroundColor(getResources().getColor(ColorRes.color_FFFF6633));
					}
					// 显示电话记录提示
					if (CallStatUploadSettings.isShowUploadDialog()) {
						showUploadRecordDialog();
					}
				} else {
					settingLayout.setVisibility(View.GONE);
					title.hide();
				}
			}
		};
		task.execute();
	}

	/**
	 * False until a sync info result arrives.
	 */
	private boolean cloudPhoneInited;
	
	/**
	 * 打开通话统计详情列表
	 */
	protected void openCallStatDetail(int type, Contact contact) {
		// The type comes from the MyLookResult fetched in the header's row click.
		CallStatNavigator.openMyLookList(this, type, contact);
	}

	@Override
	protected boolean hasPendingFilter() {
		// Any non-default setting counts as pending: a time range, a time type other than 1, or a
		// customer filter. For example, all time with type 1 and no customer returns false.
		if (!isAllTime) {
			return true;
		}
		if (timeFilterType != 1) {
			return true;
		}
		if (customerFilter != null) {
			return true;
		}
		return false;
	}

	@Override
	public List<FilterItem> buildFilterItems() {
		List<FilterItem> list = new ArrayList<FilterItem>();
		// Items use ids 1, 2, 3 and 5. Id 3 offers three options: all records, an effective-time
		// label and custom.
		list.add(FilterItemFactory.createFilterItem(this, 1, ArrayRes.callstat_time_slot_list, null));
		list.add(FilterItemFactory.createTextItem(this, 2, getString(StringResources.all_time)));
		List<String> flagList = new ArrayList<String>();
		flagList.add(getString(StringResources.call_record_all_record));
		// effectiveTime is put into the formatted label, so the option names the threshold in use.
		flagList.add(String.format(getString(StringResources.call_stat_effective_time), String.valueOf(effectiveTime)));
		flagList.add(getString(StringResources.callstat_custom));
		list.add(FilterItemFactory.createListItem(3, flagList, getString(StringResources.callstat_all), 4));
		// The call-type array depends on cloudPhoneInited, so it can differ before and after sync
		// info loads.
		list.add(FilterItemFactory.createFilterItem(this, 5, cloudPhoneInited ? ArrayRes.call_type_when_cloudphone_inited : ArrayRes.call_type, null));
		return list;
	}
	
	@Override
    public void updateFilterItem(int id, FilterItem item) {
    	// Only item 5 gets its label rebuilt here; other ids are left as they are.
    	switch (id) {
            case 5: {
                String label = FilterItemHelper.getLabel(this, cloudPhoneInited ? ArrayRes.call_type_when_cloudphone_inited : ArrayRes.call_type);
                item.label = label;
                break;
            }
        }
    }
	
	@Override
	public void finish() {
		// When the intent asked to return to root, main tab 2 is opened before this activity
		// finishes.
		if (!this.returnToRootActivity) {
			super.finish();
		} else {
            MainIntentManager intentManager = new MainIntentManager();
            intentManager.openMainTab(this, 2, "from_crm_order_main");
			super.finish();
		}
	}
	
    @Override
	protected Intent getIntentData(Intent intent) {
		// Defaults to false when the extra is missing.
		this.returnToRootActivity = intent.getBooleanExtra("is_return_root_maintivity", false);
		return super.getIntentData(intent);
	}

	@Override
    public void initTitle() {
        super.initTitle();
        // The right button opens TestNetActivity. Whether it is visible depends on the permission
        // check in updateTitleByPermission.
        View rightBtn = title.getRightButton();
        rightBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(CallstatMainListActivity.this, TestNetActivity.class);
                startActivity(i);
            }
        });
    }

    @Override
    public void onBindViews() {
        super.onBindViews();
        // The header is built after the base views are bound, since it uses getHeaderContainer.
        initHeader();
    }
    
    private void initHeader() {
		// Inflated without attaching to the container; addHeaderView at the end of this method
		// inserts it.
		headerView = (ViewGroup) inflate(LayoutRes.item_call_list_header, getHeaderContainer(), false);
        CallUsageView callUsageView = (CallUsageView) headerView.findViewById(IdResources.call_usage);
        // Needs the instance created in onPreBindViews; called earlier, it would be null.
        callUsageLogic.init(this, callUsageView, RemindType.CALL_STAT);
		settingLayout = (RelativeLayout) headerView.findViewById(IdResources.rl_setting_layout);
		settingDesc = (TextView) headerView.findViewById(IdResources.tv_setting_desc);
		settingIcon = (ImageView) headerView.findViewById(IdResources.iv_setting_desc);
		settingLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				CallStatNavigator.openUploadSettings(CallstatMainListActivity.this);
			}
		});

		RelativeLayout layout = (RelativeLayout) headerView.findViewById(IdResources.rl_item_layout);
		iconView = (ImageView) headerView.findViewById(IdResources.iv_icon);
		nameText = (TextView) headerView.findViewById(IdResources.tv_name);
		countText = (TextView) headerView.findViewById(IdResources.tv_count);
		arrowIcon = (ImageView) headerView.findViewById(IdResources.iv_arrow);

		itemLine = (ImageView) headerView.findViewById(IdResources.iv_item_line);

		// Sets the label by string resource id.
		nameText.setText(StringResources.callstat_list_mylook2);

		layout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Fast repeated taps are dropped, so only one fetch starts.
				if (ClickHelper.isFastClick()) {
					return;
				}
				fetchMyLookContact(new ResultCallback() {
					
					@SuppressWarnings("unchecked")
					@Override
					public <T> void callback(CallbackResult<T> result) {
						// Unchecked cast: the callback expects the result data to be a
						// MyLookResult.
						CustomerService.MyLookResult myLookResult = (CustomerService.MyLookResult) result.data;
						// A user with call-management permission whose result type is 0 gets a
						// hint dialog instead of the detail. Everyone else opens the detail when a
						// contact is present.
						if (PermissionChecker.hasPermission(PrivilegeType.PRVLG_MNG_CALL)) {
							if (myLookResult.type == 0) {
								SmsDialogHelper.showDialog(CallstatMainListActivity.this, getString(StringResources.admin_callstat_not_permission_hint), getString(StringResources.callstat_list_mylook));
								return;
							}
						}
						Contact contact = myLookResult.contact;
						if (contact!= null) {
							openCallStatDetail(myLookResult.type, contact);
						}
					}
				});
			}
		});
		// Inserted at position 0, above any other header.
		addHeaderView(headerView, 0);
	}
    
    @Override
    protected void setDatas(List<CallStatItem> items) {
        super.setDatas(items);
        // The header shows only when the adapter has rows, so an empty list hides it.
        if (getAdapter().getCount() > 0) {
			updateHeaderVisibility(true);
        } else {
        	updateHeaderVisibility(false);
        }
    }
    
    @Override
    public void onPreBindViews() {
        super.onPreBindViews();
        // Created before onBindViews, so initHeader can initialise it.
        callUsageLogic = new CallUsageUiLogic();
    }
    
    @Override
    protected void onRightClick() {
        // The service calls showLoading first. The result callback then dismisses the dialog and
        // switches to the UI thread, where it either opens the manager screen with the CsConfigVo
        // or shows an error.
        CallStatService.requestConfig(new CallStatCallback() {
            @Override
            public <T> void callback(final CallbackResult<T> result) {
                // Skips the result when the screen is already closing.
                if (isFinishing() || isActivityDestroyed()) {
                    return;
                }
                dismissLoadingDialog();
                runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (result != null && !result.isFailed) {
							Object data = result.data;
							if (data != null) {
								final CsConfigVo configVo = (CsConfigVo) data;
								CallStatNavigator.openManager(CallstatMainListActivity.this, configVo);
							}
						} else {
							UIErrorHandleUtil errorHandle = new UIErrorHandleUtil();
							String mesg = errorHandle.getErrorMessage(CallstatMainListActivity.this, result.errorCode);
							// An empty error text shows no prompt.
							if (!TextUtils.isEmpty(mesg)) {
								showActionPrompt2(mesg);
							}
						}
					}
				});
            }
            
            @Override
            public void showLoading() {
                showLoadingDialog();
            }
            
        });
    }
    
    private void showLoadingDialog() {
		// Posted to the UI thread, so it works from whichever thread the callback uses.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				showActionLoadingDialog("");
			}
		});
	}

	/**
	 * 应用过滤条件到 myListFilter
	 */
    @Override
    protected void applyFilter(int selectType, @Nullable Object selectExtra, BaseListTemplateLocalAndNetActivity<CallStatItem>.ItemHolder holder, boolean cancel) {
    	// Alias of the inherited filter object; the fields are written in place, not on a copy.
    	CsMyListFilter mMyListFilter = myListFilter;
        mMyListFilter.type = timeFilterType;
        mMyListFilter.customerFilter = customerFilter;
        // All-time clears the range, so no time bound applies.
        if (isAllTime) {
            mMyListFilter.timeRange = null;
        } else {
            CsTimeRange csTimeRange = new CsTimeRange();
            // A failed conversion is logged, and this step leaves start and end unset.
            try {
                csTimeRange.start = Long.valueOf(currentFilterTime.start);
                csTimeRange.end =  Long.valueOf(currentFilterTime.end);
            } catch (Exception e) {
                AppLog.warn(BaseListLNFilterBarActivity.LOG_TAG, "currentFilterTime 转换为Long异常：" + currentFilterTime.start + "," + currentFilterTime.end);
            }
            // Only type 2 widens the range with toStartOfDay and toEndOfDay; every other type
            // keeps the values as converted.
            if (mMyListFilter.type == 1) {
                mMyListFilter.timeRange = csTimeRange;
            } else if (mMyListFilter.type == 2){
                mMyListFilter.timeRange = csTimeRange;
                csTimeRange.start = CallStatTimeUtils.toStartOfDay(csTimeRange.start);
                csTimeRange.end = CallStatTimeUtils.toEndOfDay(csTimeRange.end);
            } else {
                mMyListFilter.timeRange = csTimeRange;
            }
        }
        // A null or empty typeIds list both become null, so an empty selection means no type
        // filter.
        if(typeIds == null|| typeIds.size() == 0){
        	myListFilter.typeIds = null;
        }else {
        	myListFilter.typeIds = typeIds;
		}
    }

}
