/*
 * Shows a paged customer list for one category of the customer analysis screen, chosen by the
 * integer type passed in the intent. preprocessIntent reads the type and the filter request, and
 * addTopTip and onInitView then use the type for the title and an optional header tip. loadPage
 * sets the category stage on the shared filter and calls the loader 20 rows at a time. When a row
 * is opened, its line is remembered so that onResume can reload just that customer, replace or
 * drop its row, and record a change that finish returns to the caller.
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
import android.widget.TextView;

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
import com.garsadex.pocket.utils.DisplayUtils;
import com.garsadex.pocket.widget.FormBinder;

import java.util.ArrayList;

/**
 * 客户列表
 */
public class CustomerAnalysisCustomerListActivity extends BaseListTemplateNetActivity<CustomerLineVo> {
    public static final String TAG = CustomerAnalysisCustomerListActivity.class.getSimpleName();

    public int activityType = 1;
    /**
     * Analysis category from "extra_type". Types 1 to 7 pick a title, 3, 4 and 7 add a header tip,
     * and 7 switches loading to future customers. The default 0 gives an empty title and the
     * new-customer stage.
     */
    public int type = 0;
    /**
     * Request parcel from "extra_data". loadPage changes it in place for each page, so its limit,
     * cursor and stage carry over between calls; when it is null, loadPage returns an empty,
     * finished page.
     */
    protected CustomerAnalysisFilterReq filter;
    /**
     * Row opened most recently. It is set in onItemClick and cleared only after a successful
     * single refresh, so a failed reload is tried again on the next onResume.
     */
    private CustomerLineVo lastClickedVo;
    /**
     * Becomes true when a refresh removes a row, and finish sends it back to the caller.
     */
    private boolean dataChanged = false;

    @Override
    protected CharSequence getEmptyText() {
        return getEmptyHint();
    }


    @Override
    protected Object wrapData(@NonNull Object o) {
        return wrapLineVo((CustomerLineVo) o);
    }

    @Override
    public boolean isPagingEnabled() {
        return true;
    }

    @Override
    public int getTitleBgColor() {
        return getResources().getColor(AppResources.ColorRes.white);
    }

    @Override
    protected Intent preprocessIntent(Intent intent) {
        activityType = intent.getIntExtra("extra_activity_type", 1);
        type = intent.getIntExtra("extra_type", 0);
        // A missing "extra_data" leaves filter null, which loadPage treats as an empty list and
        // addTopTip treats as the quarter case.
        filter = (CustomerAnalysisFilterReq) intent.getParcelableExtra("extra_data");
        return super.preprocessIntent(intent);
    }

    @Override
    public void onInitData() {
        super.onInitData();
        // The tip is added as a list header, which is why onItemClick subtracts getHeaderCount
        // from positions.
        addTopTip();

    }

    @Override
    public void onInitView() {
        super.onInitView();

        AnalysisTitleHelper.setTitle(getTypeTitle(type));

        setStatusBarColor(getResources().getColor(AppResources.ColorRes.white));
        // Any styling failure is only logged with its stack trace, so the screen still opens.
        try {
            setTopBarColor(getSendingColor(type));
            initTopCard();
            // 129 dp is converted to pixels for the current screen density before the top bar is
            // styled.
            setTopBarStyle(DisplayUtils.dipToPx(this, 129f), getSendingColor(type));
            if (getTopCard() != null) {
                getTopCard().setCardBackgroundColor(getTitleBgColor());
            }
        } catch (Exception e) {
            AppLog.info(TAG, Log.getStackTraceString(e));
        }
    }

    @Override
    protected boolean isTopCardShown() {
        return true;
    }

    /**
     * Maps types 1 to 7 to title strings; any other type, including the default 0, yields an empty
     * title.
     */
    private String getTypeTitle(int type) {
        String result = "";
        switch (type) {
            case 1:
                result = this.getString(AppResources.ResString.customer_analysis_new);
                break;
            case 2:
                result = this.getString(AppResources.ResString.customer_analysis_leg);
                break;
            case 3:
                result = this.getString(AppResources.ResString.customer_analysis_follow);
                break;
            case 4:
                result = this.getString(AppResources.ResString.customer_analysis_notime);
                break;
            case 5:
                result = this.getString(AppResources.ResString.customer_analysis_deal);
                break;
            case 6:
                result = this.getString(AppResources.ResString.customer_analysis_bp);
                break;
            case 7:
                result = this.getString(AppResources.ResString.customer_analysis_future2);
                break;
        }
        return result;
    }

    /**
     * The parameter is not read, so every type gets the same color.
     */
    private int getSendingColor(int type) {
        return this.getResources().getColor(AppResources.ColorRes.sending);
    }

    /**
     * Only types 3, 4 and 7 get a tip header. For type 4 the month hint shows only when filter is
     * non-null with a month time unit; a null filter or any other unit shows the quarter hint.
     */
    protected void addTopTip() {
        if (this.type == 3 || this.type == 4 || this.type == 7) {
            View v = (View) LayoutInflater.from(this).inflate(AppResources.LayoutRes.top_static_tip, null);
            v.setBackgroundColor(getSendingColor(this.type));
            TextView textViewHeadline = (TextView) v.findViewById(AppResources.IdRes.textViewHeadline);
            // Size 13 is in scaled pixels, the unit TextView uses for this overload.
            textViewHeadline.setTextSize(13);
            textViewHeadline.setPadding(0, 0, 0, 0);
            if (this.type == 3) {
                textViewHeadline.setText(this.getString(AppResources.ResString.customer_analysis_follow_hint));
            } else if (this.type == 4) {
                if (filter != null && filter.timeUnit == CustomerAnalysisFilterReq.TIME_UNIT_MONTH) {
                    textViewHeadline.setText(this.getString(AppResources.ResString.customer_analysis_notime_hint_month));
                } else {
                    textViewHeadline.setText(this.getString(AppResources.ResString.customer_analysis_notime_hint_quarter));
                }
            } else if (this.type == 7) {
                textViewHeadline.setText(this.getString(AppResources.ResString.customer_analysis_future_hint));
            }
            // 12 dp of bottom padding separates the tip from the first row.
            v.setPadding(0, 0, 0, DisplayUtils.dipToPx(this, 12f));
            addHeaderView(v, null);
        }
    }

    @Override
    public String getTitleText() {
        return this.getString(AppResources.ResString.app_name_customer);
    }

    @Override
    public Object[] getActionButtons() {
        return new Object[]{ImageButton.class, AppResources.ImageRes.new_back_btn_white, FormBinder.NONE};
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
        // Positions double as ids, so an id changes when rows before it are removed.
        return position;
    }

    @Override
    protected View getView(int position, View convertView, ViewGroup parent, LayoutInflater inflater) {
        // Rows come from the shared customer row factory, with 0 as its last argument where the
        // progress list passes 1.
        return CustomerListViewUtil.ViewFactory.createView(this, getDataList(), position, convertView, parent, inflater, 0);
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // Adapter positions include header views such as the tip, so they are shifted to data
        // indexes. For example, with one tip header a tap on position 3 opens item 2, and a tap on
        // the header gives -1 and is ignored.
        position = position - getHeaderCount();
        if (position >= 0 && CollectionUtils.isValidIndex(getDataList(), position)) {
            CustomerLineVo vo = (CustomerLineVo) getItem(position);
            // Stored before navigation so that onResume can refresh this row when the user returns
            // from the detail screen.
            lastClickedVo = vo;
            if (vo != null) {
                try {
                    AppNavigator.CustomerNavigator.openCustomerDetail(this, vo.customer, false, vo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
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
        BaseListTemplateNetActivity<CustomerLineVo>.ListPage page = null;
        if (filter == null) {
            page = new ListPage(true, 7, new ArrayList<CustomerLineVo>(), null);
        } else {
            // The last item of the previous page serves as the paging cursor.
            filter.lastVo = (CustomerLineVo) lastVo;
            filter.limit = 20;
            // Type 7 uses the future-customer loader and leaves filter.stage as it was; other
            // types set the stage first.
            if (this.type == 7) {
                PageResult result = CustomerListLoader.loadFutureCustomers(filter);
                page = new ListPage(result.finished, result.nextPage, result.items, null);
            } else {
                filter.stage = getFilterType(this.type);
                PageResult result = CustomerListLoader.loadCustomers(filter);
                page = new ListPage(result.finished, result.nextPage, result.items, null);
            }
        }

        return page;
    }

    protected String getEmptyHint() {
        return this.getString(AppResources.ResString.order_customer_empty_hint);
    }

    /**
     * Types without a case, including the default 0, fall back to TYPE_NEW.
     */
    private int getFilterType(int type) {
        int result = CustomerAnalysisFilterReq.TYPE_NEW;
        switch (type) {
            case 1:
                result = CustomerAnalysisFilterReq.TYPE_NEW;
                break;
            case 2:
                result = CustomerAnalysisFilterReq.TYPE_LEG;
                break;
            case 3:
                result = CustomerAnalysisFilterReq.TYPE_FOLLOW;
                break;
            case 4:
                result = CustomerAnalysisFilterReq.TYPE_NOTIME;
                break;
            case 5:
                result = CustomerAnalysisFilterReq.TYPE_DEAL;
                break;
            case 6:
                result = CustomerAnalysisFilterReq.TYPE_BP;
                break;
        }
        return result;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume but only acts when a row has been opened; on the first resume
        // lastClickedVo is still null.
        this.refreshSingleVo();
    }

    /**
     * Reloads the one customer last opened, sorted by create time, and reconciles the list. If the
     * server returns a line the list still holds, the row is replaced at its index; otherwise the
     * clicked row is removed and dataChanged is set.
     */
    protected void refreshSingleVo() {
        if (lastClickedVo != null) {
            AppLog.info(TAG, "单条刷新：" + lastClickedVo.customer);
            CustomerService.loadCustomerLineVo(lastClickedVo.customer, CustomerSortField.CREATE_TIME, new RequestSingleCallbackImpl() {
                @Override
                public void onResult(final CallbackResults.CallbackResult<?> result) {
                    // The callback may arrive after the screen has closed, and then the result is
                    // dropped.
                    if (CustomerAnalysisCustomerListActivity.this.isFinishing() || CustomerAnalysisCustomerListActivity.this.isActivityInvalid()) {
                        return;
                    }
                    // The adapter data is changed on the UI thread, whatever thread the callback
                    // ran on.
                    CustomerAnalysisCustomerListActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!result.failed) {
                                Log.i(TAG, "refreshOneVo:" + String.valueOf(result));
                                CustomerLineVo serverDataVo = (CustomerLineVo) result.value;
                                // With an empty list nothing is replaced or removed, but the empty
                                // state is still set below.
                                if (CollectionUtils.isNotEmpty(getDataList())) {
                                    if (serverDataVo != null && CustomerAnalysisCustomerListActivity.this.containsVo(serverDataVo)) {
                                        replaceItem(CustomerAnalysisCustomerListActivity.this.indexOfVo(serverDataVo), serverDataVo);
                                        notifyDataChanged();
                                    } else {
                                        removeItem(lastClickedVo);
                                        dataChanged = true;
                                        notifyDataChanged();
                                    }
                                }
                                // The empty state follows the list after the change, so removing
                                // the last row shows the empty hint.
                                if (!CollectionUtils.isNotEmpty(getDataList())) {
                                    setEmptyState(true);
                                } else {
                                    setEmptyState(false);
                                }
                                lastClickedVo = null;
                            }
                        }
                    });
                }
            });
        }
    }

    @Override
    public void finish() {
        Intent data = new Intent();
        // The caller receives true only if a refresh removed a row; replacements do not set it.
        data.putExtra("extra_data", dataChanged);
        setResult(RESULT_OK, data);
        super.finish();
    }
}
