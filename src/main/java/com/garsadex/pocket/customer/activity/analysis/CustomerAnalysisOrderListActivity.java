/*
 * Shows a paged list of orders for one customer-analysis drill-down, with the title, the filter
 * request and a sub id all taken from the launching intent. loadPage passes the filter, the sub id
 * and the previous last order to the loader, 15 at a time, and a tap opens the order's detail
 * screen.
 */
package com.garsadex.pocket.customer.activity.analysis;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;

import com.garsadex.pocket.AppResources;
import com.garsadex.pocket.common.callback.PageResult;
import com.garsadex.pocket.crm_order.CrmOrderListViewUtil;
import com.garsadex.pocket.crm_order.CrmOrderNavigator;
import com.garsadex.pocket.crm_order.vo.CrmOrderLineVo;
import com.garsadex.pocket.customer.service.CustomerAnalysisFilterReq;
import com.garsadex.pocket.customer.service.CustomerListLoader;
import com.garsadex.pocket.uin.common.BaseListTemplateNetActivity;
import com.garsadex.pocket.utils.CollectionUtils;
import com.garsadex.pocket.widget.FormBinder;

import java.util.ArrayList;

/**
 * 订单列表
 */
public class CustomerAnalysisOrderListActivity extends BaseListTemplateNetActivity<CrmOrderLineVo> {

    public static final String TAG = CustomerAnalysisOrderListActivity.class.getSimpleName();

    /**
     * Null when "extra_data" is absent; loadPage then returns a single empty, finished page.
     */
    protected CustomerAnalysisFilterReq filter;
    protected String title;
    protected long subId;

    @Override
    protected CharSequence getEmptyText() {
        return getEmptyHint();
    }

    @Override
    protected Object wrapData(@NonNull Object o) {
        return wrapOrderVo((CrmOrderLineVo) o);
    }

    @Override
    public int getTitleBgColor() {
        return getResources().getColor(AppResources.ColorRes.white);
    }

    @Override
    protected Intent preprocessIntent(Intent intent) {
        filter = (CustomerAnalysisFilterReq) intent.getParcelableExtra("extra_data");
        title = intent.getStringExtra("extra_title");
        // Defaults to -1 when the extra is missing and is passed unchanged to the loader.
        subId = intent.getLongExtra("extra_sub_id", -1);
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
        // Null if the intent has no "extra_title".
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
        // Ids come from the order's server id rather than the position, so each row's id stays
        // with its order.
        return ((CrmOrderLineVo) getItem(position)).order.serverId;
    }

    @Override
    protected View getView(int position, View convertView, ViewGroup parent, LayoutInflater inflater) {
        // Rows come from the order list view factory, with the fixed argument 4.
        return CrmOrderListViewUtil.ViewFactory.ORDER_LIST.createView(this, getDataList(), position, convertView, parent, inflater, 4);
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // Header views count in adapter positions, so they are subtracted before indexing; a
        // negative result means a header was tapped.
        position = position - getHeaderCount();
        if (position >= 0 && CollectionUtils.isValidIndex(getDataList(), position)) {
            CrmOrderLineVo vo = (CrmOrderLineVo) getItem(position);
            // Rows without an order are ignored. The detail screen receives both the line and its
            // server id.
            if (vo != null && vo.order != null) {
                CrmOrderNavigator.CrmOrderParam crmOrderParamVo = new CrmOrderNavigator.CrmOrderParam();
                crmOrderParamVo.orderVo = vo;
                crmOrderParamVo.serverId = vo.order.serverId;
                CrmOrderNavigator.openOrderDetail(this, crmOrderParamVo);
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

    protected Object wrapOrderVo(@NonNull CrmOrderLineVo vo) {
        return vo;
    }

    @Override
    protected BaseListTemplateNetActivity<CrmOrderLineVo>.ListPage loadPage(Object lastVo) {
        // 构建请求条件
        ListPage page = null;
        if (filter == null) {
            page = new ListPage(true, 0, new ArrayList<CrmOrderLineVo>(), null);
        } else {
            // The limit is set on the shared filter for each call. Unlike the customer lists, the
            // cursor goes to the loader as an argument instead of being stored on the filter.
            filter.limit = 15;
            PageResult result = CustomerListLoader.loadOrders(filter, subId, (CrmOrderLineVo) lastVo);
            page = new ListPage(result.finished, result.nextPage, result.items, null);
        }

        return page;
    }


    protected String getEmptyHint() {
        return this.getString(AppResources.ResString.customer_analysis_crm_order_num_none);
    }


}
