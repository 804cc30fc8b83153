/*
 * Lists the customers in one follow-up stage of the customer analysis, identified by a sub id and
 * a follow level from the intent. loadPage sets a 20-row limit and the previous last row as the
 * cursor on the shared filter, then asks the loader for that stage. As in the analysis customer
 * list, tapping a row opens customer detail and remembers the row. onResume then reloads that one
 * customer and replaces or removes its row, and finish hands back whether any row was removed.
 */
package com.garsadex.pocket.customer.activity.analysis;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;

import com.garsadex.pocket.AppNavigator;
import com.garsadex.pocket.AppResources;
import com.garsadex.pocket.common.callback.CallbackResults;
import com.garsadex.pocket.common.callback.PageResult;
import com.garsadex.pocket.common.interfaces.RequestSingleCallbackImpl;
import com.garsadex.pocket.customer.dao.CustomerSortField;
import com.garsadex.pocket.customer.service.CustomerAnalysisFilterReq;
import com.garsadex.pocket.customer.service.CustomerListLoader;
import com.garsadex.pocket.customer.service.CustomerService;
import com.garsadex.pocket.customer.util.CustomerListViewUtil;
import com.garsadex.pocket.customer.vo.CustomerLineVo;
import com.garsadex.pocket.log.AppLog;
import com.garsadex.pocket.uin.common.BaseListTemplateNetActivity;
import com.garsadex.pocket.utils.CollectionUtils;
import com.garsadex.pocket.widget.FormBinder;

import java.util.ArrayList;

/**
 * 跟进阶段下的客户列表
 */
public class CustomerAnalysisProgressListActivity extends BaseListTemplateNetActivity<CustomerLineVo> {

    public static final String TAG = CustomerAnalysisProgressListActivity.class.getSimpleName();

    /**
     * Parcel from "extra_data". It is changed on each loadPage call, and a null value means an
     * empty, finished list.
     */
    protected CustomerAnalysisFilterReq filter;
    protected String title;
    /**
     * Set to -1 when "extra_sub_id" is missing. It is passed with followLevel to the loader to
     * pick the stage.
     */
    protected long subId;
    /**
     * Null if the intent lacks "extra_follow_level"; it is passed to the loader as is.
     */
    protected String followLevel;
    /**
     * Set on click and cleared only after a successful refresh, so a failed reload is tried again
     * at the next onResume.
     */
    private CustomerLineVo lastClickedVo;

    @Override
    protected CharSequence getEmptyText() {
        return getEmptyHint();
    }

    @Override
    protected Object wrapData(@NonNull Object o) {
        return wrapLineVo((CustomerLineVo) o);
    }

    @Override
    public int getTitleBgColor() {
        return getResources().getColor(AppResources.ColorRes.white);
    }

    @Override
    protected Intent preprocessIntent(Intent intent) {
        filter = (CustomerAnalysisFilterReq) intent.getParcelableExtra("extra_data");
        title = intent.getStringExtra("extra_title");
        subId = intent.getLongExtra("extra_sub_id", -1);
        followLevel = intent.getStringExtra("extra_follow_level");
        return super.preprocessIntent(intent);
    }

    @Override
    public void onInitData() {
        super.onInitData();

    }

    @Override
    public void onInitView() {
        super.onInitView();


    }

    @Override
    public String getTitleText() {
        return title;
    }

    @Override
    public Object[] getActionButtons() {
        return new Object[]{ImageButton.class, AppResources.ImageRes.new_back_btn, FormBinder.NONE};
    }

    @Override
    protected void onLeftButtonClick() {
        finish();
    }

    @Override
    protected void onRightButtonClick() {

    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids, so an id changes when rows before it are removed.
        return position;
    }

    @Override
    protected View getView(int position, View convertView, ViewGroup parent, LayoutInflater inflater) {
        // Uses the same customer row factory as the analysis customer list, with 1 in place of 0
        // as the last argument.
        return CustomerListViewUtil.ViewFactory.createView(this, getDataList(), position, convertView, parent, inflater, 1);
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // Header rows are counted in adapter positions. Subtracting them gives the data index, and
        // a header tap gives a negative index that is ignored.
        position = position - getHeaderCount();
        if (position >= 0 && CollectionUtils.isValidIndex(getDataList(), position)) {
            CustomerLineVo vo = (CustomerLineVo) getItem(position);
            // Stored before opening detail so that onResume can refresh this customer when the
            // user comes back.
            lastClickedVo = vo;
            if (vo != null) {
                try {
                    AppNavigator.CustomerNavigator.openCustomerDetail(this, vo.customer, false, vo);

                } catch (Exception e) {
                    // A failure to open detail is printed and otherwise ignored.
                    e.printStackTrace();
                }
            }
        }


    }

    @Override
    public boolean isPagingEnabled() {
        return true;
    }

    @Override
    protected boolean isHeaderEnabled() {
        return true;
    }

    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    protected Object wrapLineVo(@NonNull CustomerLineVo vo) {
        return vo;
    }

    @Override
    protected BaseListTemplateNetActivity<CustomerLineVo>.ListPage loadPage(Object lastVo) {
        // 构建请求条件
        ListPage page = null;
        if (filter == null) {
            page = new ListPage(true, 0, new ArrayList<CustomerLineVo>(), null);
        } else {
            filter.limit = 20;
            // The last row of the previous page is the cursor. The limit and cursor stay on the
            // filter between calls.
            filter.lastVo = (CustomerLineVo) lastVo;
            PageResult result = CustomerListLoader.loadProgress(filter, subId, followLevel);
            page = new ListPage(result.finished, result.nextPage, result.items, null);
        }

        return page;
    }


    protected String getEmptyHint() {
        return this.getString(AppResources.ResString.order_customer_empty_hint);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Does nothing unless a row has been opened since the last successful refresh.
        refreshSingleVo();
    }
    /**
     * Reloads the last opened customer, sorted by create time. A returned line still in the list
     * replaces its row at the same index; a null line, or one no longer in the list, causes the
     * clicked row to be removed and dataChanged to be set.
     */
    protected void refreshSingleVo() {
        if (lastClickedVo!=null) {
            AppLog.info(TAG, "单条刷新："+lastClickedVo.customer);
            CustomerService.loadCustomerLineVo(lastClickedVo.customer, CustomerSortField.CREATE_TIME, new RequestSingleCallbackImpl() {
                @Override
                public void onResult(final CallbackResults.CallbackResult<?> result) {
                    // Results that arrive after the activity has closed are discarded.
                    if (CustomerAnalysisProgressListActivity.this.isFinishing() || CustomerAnalysisProgressListActivity.this.isActivityInvalid()) {
                        return;
                    }
                    // The adapter data is changed on the UI thread, whatever thread the callback
                    // ran on.
                    CustomerAnalysisProgressListActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!result.failed) {
                                Log.i(TAG, "refreshOneVo:" + String.valueOf(result));
                                CustomerLineVo serverDataVo = (CustomerLineVo) result.value;
                                // With an empty list nothing is replaced or removed, but the empty
                                // state below is still recomputed.
                                if (CollectionUtils.isNotEmpty(getDataList())) {
                                    if (serverDataVo != null && CustomerAnalysisProgressListActivity.this.containsVo(serverDataVo)) {
                                        replaceItem(CustomerAnalysisProgressListActivity.this.indexOfVo(serverDataVo), serverDataVo);
                                        notifyDataChanged();
                                    } else {
                                        removeItem(lastClickedVo);
                                        dataChanged = true;
                                        notifyDataChanged();
                                    }
                                }
                                // The empty state is recomputed after any removal, so dropping the
                                // last row shows the empty hint.
                                if (!CollectionUtils.isNotEmpty(getDataList())) {
                                    setEmptyState(true);
                                } else {
                                    setEmptyState(false);
                                }
                                // Cleared only on success, so the same customer is not reloaded on
                                // the next resume.
                                lastClickedVo = null;
                            }
                        }
                    });
                }
            });
        }
    }
    /**
     * Becomes true once a refresh has removed a row; replacements leave it unchanged.
     */
    private boolean dataChanged = false;
    @Override
    public void finish() {
        Intent data = new Intent();
        // The flag is returned under "extra_data", as the analysis customer list does. The result
        // is always RESULT_OK.
        data.putExtra("extra_data", dataChanged);
        setResult(RESULT_OK, data);
        super.finish();
    }
}
