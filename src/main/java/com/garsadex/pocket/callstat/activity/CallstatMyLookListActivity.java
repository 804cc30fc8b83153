/*
 * Shows the list of call statistics the user is allowed to view, filtered by time period, record
 * type, call type and member. onPreBindViews creates the helper objects. onBindViews adds the
 * hidden list header and creates filterState. onPostBindViews checks the view permission and
 * inserts the call-usage header. Picking a time option either sets a fixed range
 * (onFilterItemSelected) or opens a period picker (handleTimeDropDown), and both write timeRange
 * and listFilter.timeType through setTimeRange. Before each query, prepareListFilter copies the
 * current selections into listFilter, which loadLocalPage and loadNetworkPage pass to
 * CallStatService in pages of 15.
 */
package com.garsadex.pocket.callstat.activity;

import android.content.Intent;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.garsadex.pocket.DrawableRes;
import com.garsadex.pocket.IdResources;
import com.garsadex.pocket.IntRes;
import com.garsadex.pocket.LayoutRes;
import com.garsadex.pocket.StringResources;
import com.garsadex.pocket.acl.pojo.PrivilegeType;
import com.garsadex.pocket.callstat.CallStatNavigator;
import com.garsadex.pocket.callstat.activity.analyse.CallStatTrendAnalysisActivity;
import com.garsadex.pocket.callstat.pojo.RemindType;
import com.garsadex.pocket.callstat.service.CallStatService;
import com.garsadex.pocket.callstat.ui.CallUsageUiLogic;
import com.garsadex.pocket.callstat.utils.CallStatHelper;
import com.garsadex.pocket.callstat.utils.CallStatUtil;
import com.garsadex.pocket.callstat.vo.CallStatItem;
import com.garsadex.pocket.callstat.vo.CsCanSeeListFilter;
import com.garsadex.pocket.callstat.vo.CsTimeRange;
import com.garsadex.pocket.common.PeriodFilter;
import com.garsadex.pocket.common.callback.ResultCallback;
import com.garsadex.pocket.common.callback.SimpleCallbackResult;
import com.garsadex.pocket.customer.service.CustomerService;
import com.garsadex.pocket.filter.logic.FilterItem;
import com.garsadex.pocket.filter.logic.FilterViewLogic;
import com.garsadex.pocket.privilege.check.PermissionChecker;
import com.garsadex.pocket.ServerTimeClock;
import com.garsadex.pocket.mine.activity.UnPermissionModifyHintActivity;
import com.garsadex.pocket.salesopp.SalesOppUiUtils;
import com.garsadex.pocket.uin.common.BaseListLNFilterBarActivity;
import com.garsadex.pocket.uin.common.BaseListTemplateLocalAndNetActivity;
import com.garsadex.pocket.uin.common.FilterBar;
import com.garsadex.pocket.uin.common.FilterMenuBuilder;
import com.garsadex.pocket.uin.common.filter.FilterItemFactory;
import com.garsadex.pocket.uin.common.filter.FilterItemHelper;
import com.garsadex.pocket.utils.BackgroundTask;
import com.garsadex.pocket.utils.CollectionUtils;
import com.garsadex.pocket.utils.DateRangeUtils;
import com.garsadex.pocket.utils.DensityUtil;
import com.garsadex.pocket.widget.CallUsageView;
import com.garsadex.pocket.widget.TitleBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * 我可查看的通话统计列表
 */
public class CallstatMyLookListActivity extends CallstatBaseListActivity {

    /**
     * Text view with id tv_btn inside the list header that initHeader inflates.
     */
    private TextView headerButton;
    /**
     * Header row inflated by initHeader; it starts out GONE.
     */
    private ViewGroup headerView;

    /**
     * Created in onPreBindViews and refreshed on every data reload; buildFilterItems and
     * refreshFilterItem ask it whether the cloud phone is initialised to pick the call-type option
     * list.
     */
    private CallStatHelper callStatHelper;
    /**
     * Binds the CallUsageView in the top header to the CALL_STAT remind type; created in
     * onPreBindViews and initialised in initCallUsageHeader.
     */
    private CallUsageUiLogic usageUiLogic;

    /**
     * Its time zone is set to GMT+8 in onPostBindViews.
     */
    private Calendar calendar = Calendar.getInstance();

    /**
     * Created in onBindViews. The drop-down listeners, fillFilterItems, onFilterItemSelected and
     * shouldReloadList read it without a null check, so they rely on onBindViews having run first.
     */
    PeriodFilter filterState = null;
    /**
     * When true, refreshTitleStatus does not show the right title view even if the permission
     * state is 1.
     */
    protected boolean titleLocked = false;

    /**
     * Set by refreshTitleStatus from the look-permission state; when true, the member filter item
     * (type 4) is replaced.
     */
    protected boolean showAllMembers = false;

    /**
     * Inflates the usage header with the top container as layout parent but without attaching it,
     * then inserts it at index 0 of the filter bar's header layout. If filterViewLogic or its
     * header layout is null, the view is bound but never added.
     */
    private void initCallUsageHeader() {
        FrameLayout topContainer = getTopContainer();
        View view = inflate(LayoutRes.layout_call_usage_header, topContainer, false);
        CallUsageView usageView = (CallUsageView) view.findViewById(IdResources.call_usage);
        usageUiLogic.init(this, usageView, RemindType.CALL_STAT);

        FilterViewLogic filterBar = filterViewLogic;
        if (filterBar != null && filterBar.getHeaderLayout() != null) {
            LinearLayout headerContainer = filterBar.getHeaderLayout();

            // Adds the view only if the header layout does not already hold it, so the same view
            // is never inserted twice.
            if (headerContainer.indexOfChild(view) == -1) {
                headerContainer.addView(view, 0);
            }
        }
    }

    /**
     * Inflates the list header, gives it a 5dp bottom margin, hides it and adds it at header
     * position 1.
     */
    private void initHeader() {
        headerView = (ViewGroup) inflate(LayoutRes.item_callstat_mylooklist_header, getHeaderContainer(), false);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) headerView.getLayoutParams();
        // The margin is applied only when inflation produced layout params.
        if (params != null) {
            params.setMargins(0, 0, 0, DensityUtil.dip2px(this, 5.0f));
            headerView.setLayoutParams(params);
        }
        headerButton = (TextView) headerView.findViewById(IdResources.tv_btn);
        headerView.setVisibility(View.GONE);
        addHeaderView(headerView, 1);
    }

    /**
     * Creates timeRange on first use, then stores the bounds and the period code in
     * listFilter.timeType, so listFilter must already exist. The codes are 1 for day, 2 for week
     * and 3 for month; for example, a picked week range is stored with timeFilter 2.
     */
    private void setTimeRange(long from, long end, int timeFilter) {
        if (timeRange == null) {
            timeRange = new CsTimeRange();
        }
        timeRange.start = from;
        timeRange.end = end;
        listFilter.timeType = timeFilter;
    }

    /**
     * Keeps the face labels of filter slots 3 and 0 as two-part spannable text. When callsFaceText
     * is set, slot 3 shows the calls title plus that text. When filterState.customLabel holds a
     * newline, slot 0 shows the line before it as title and the line after it as value.
     */
    @Override
    protected void initFilterBarListeners() {
        getFilterBar().setDropDownStateWatcher(new FilterBar.DropDownStateWatcher() {
            @Override
            public void onStateChanged(Integer index) {
                // On any non-null drop-down state, both faces are redrawn in the normal style with
                // highlighting off.
                if (index != null && !TextUtils.isEmpty(callsFaceText)) {
                    SpannableString text = buildFaceText(getString(StringResources.callstat_calls3), callsFaceText);
                    getFilterBar().setFaceHighlighted(3, false);
                    getFilterBar().setFaceSpannable(text, 3);
                }
                if (index != null && !TextUtils.isEmpty(filterState.customLabel)
                        && filterState.customLabel.contains("\n")) {
                    String[] parts = filterState.customLabel.split("\n");
                    SpannableString text = buildFaceText(parts[0], parts[1]);
                    getFilterBar().setFaceHighlighted(0, false);
                    getFilterBar().setFaceSpannable(text, 0);
                }
            }
        });
        // On switching drop-downs, the slot being opened (3 or 0) gets the active style and the
        // other slot gets the normal style.
        getFilterBar().setOnDropDownSwitchListener(new FilterBar.OnDropDownSwitchListener() {
            @Override
            public void onSwitch(Integer oldIndex, Integer newIndex) {
                if (newIndex != null && !TextUtils.isEmpty(callsFaceText)) {
                    if (3 == newIndex.intValue()) {
                        SpannableString text = buildActiveFaceText(getString(StringResources.callstat_calls3), callsFaceText);
                        getFilterBar().setFaceHighlighted(3, false);
                        getFilterBar().setFaceSpannable(text, 3);
                    } else {
                        SpannableString text = buildFaceText(getString(StringResources.callstat_calls3), callsFaceText);
                        getFilterBar().setFaceHighlighted(3, false);
                        getFilterBar().setFaceSpannable(text, 3);
                    }
                }
                // Unlike the block above, this one runs even when newIndex is null, and then slot
                // 0 falls into the normal-style branch.
                if (!TextUtils.isEmpty(filterState.customLabel)
                        && filterState.customLabel.contains("\n")) {
                    String[] parts = filterState.customLabel.split("\n");
                    if (newIndex != null && newIndex.intValue() == 0) {
                        SpannableString text = buildActiveFaceText(parts[0], parts[1]);
                        getFilterBar().setFaceHighlighted(0, false);
                        getFilterBar().setFaceSpannable(text, 0);
                    } else {
                        SpannableString text = buildFaceText(parts[0], parts[1]);
                        getFilterBar().setFaceHighlighted(0, false);
                        getFilterBar().setFaceSpannable(text, 0);
                    }
                }
            }
        });
    }

    @Override
    protected void onLeftClick() {
        finish();
    }

    @Override
    protected void onRightClick() {
        Intent intent = new Intent(this, UnPermissionModifyHintActivity.class);

        intent.putExtra("key_title", getString(StringResources.want_more));
        intent.putExtra("key_content", getString(StringResources.cur_look));
        intent.putExtra("key_btn", getString(StringResources.apply_look_more));
        intent.putExtra("contact_action", 18);
        startActivity(intent);
    }

    @Override
    protected void onDataReload() {
        super.onDataReload();
        callStatHelper.refresh();
    }

    @Override
    public void onPreBindViews() {
        super.onPreBindViews();
        callStatHelper = new CallStatHelper(this, activityState(), filterViewLogic, 5);
        usageUiLogic = new CallUsageUiLogic();
    }

    @Override
    public void onBindViews() {
        super.onBindViews();
        title.hideRightView(0);
        initHeader();
        filterState = new PeriodFilter(this, 0);
    }

    @Override
    public void onPostBindViews() {
        super.onPostBindViews();
        calendar.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        refreshTitleStatus();
        initCallUsageHeader();
    }

    /**
     * Key 0 of selMap holds the chosen time option. For the time item (type 0), options 2, 5, 8
     * and 11 open the period picker and return 0 without calling the parent. Every other case, or
     * a missing selection, goes to the parent.
     */
    @Override
    public int handleTimeDropDown(SparseArray<Integer> selMap, final int type) {
        if (selMap == null || selMap.get(0) == null) {
            return super.handleTimeDropDown(selMap, type);
        }

        int selTime = selMap.get(0);
        final FilterItem item = getFilterItem(type);
        if (item != null && type == 0) {
            if (selTime == 2 || selTime == 5 || selTime == 8 || selTime == 11) {
                currentFilterItem = item;
                filterState.showPicker(getFilterBar(), selTime, new PeriodFilter.OnPeriodPickedListener() {
                    @Override
                    public void onPeriodPicked(PeriodFilter.PickedPeriod period) {
                        if (period.type == PeriodFilter.PeriodType.Day) {
                            setTimeRange(period.start, period.end, 1);
                        } else if (period.type == PeriodFilter.PeriodType.Week) {
                            setTimeRange(period.start, period.end, 2);
                        } else if (period.type == PeriodFilter.PeriodType.Month) {
                            setTimeRange(period.start, period.end, 3);
                        }
                        clearDatas();
                        // Request type 3 makes loadLocalPage return null, so this reload skips the
                        // local cache and queries the network.
                        reload(65280, 3);
                    }
                });
                return 0;
            }
        }

        return super.handleTimeDropDown(selMap, type);
    }

    /**
     * Users with PRVLG_MNG_CALL skip the query, so the right view stays hidden and the member item
     * stays as built. Otherwise state 1 shows the right view unless titleLocked is set, and any
     * other state or a null result hides it. With state 1 and titleLocked, showAllMembers keeps
     * its previous value.
     */
    public void refreshTitleStatus() {
        if (PermissionChecker.hasPrivilege(PrivilegeType.PRVLG_MNG_CALL)) {
            return;
        }
        queryLookPermission(new ResultCallback() {
            @Override
            public <T> void callback(ResultCallback.CallbackResult<T> ret) {
                if (ret.isError) {
                    Log.e(BaseListLNFilterBarActivity.TAG, "callback error:" + ret.isError);
                    return;
                }
                final CustomerService.LookPermission authStatus = (CustomerService.LookPermission) ret.data;
                if (authStatus != null && authStatus.state == 1) {
                    if (!titleLocked) {
                        title.showRightView(0);
                        showAllMembers = true;
                    }
                } else {
                    title.hideRightView(0);
                    showAllMembers = false;
                }
                if (showAllMembers) {
                    // Replaces filter slot 4 with the member item from FilterItemHelper.
                    filterViewLogic.replaceItem(4, FilterItemHelper.createMemberItem(CallstatMyLookListActivity.this));
                }
            }
        });
    }

    @Override
    public List<FilterItem> buildFilterItems() {
        List<FilterItem> list = new ArrayList<>();

        new Date(ServerTimeClock.now());

        // 时间区间
        FilterItem<String> timeFilter = new FilterItem<>();
        timeFilter.type = 0;
        timeFilter.title = getString(StringResources.call_stat_today);
        timeFilter.selectType = 0;
        timeFilter.options = Arrays.asList(getResources().getStringArray(IntRes.callstat_mylook_time));
        list.add(timeFilter);

        List<String> texts = new ArrayList<>();
        // The record options are all records, records above the effective-time threshold
        // (effectiveTime, treated as seconds in bindListItem) and custom.
        texts.add(getString(StringResources.call_record_all_record));
        texts.add(String.format(getString(StringResources.call_stat_effective_time), String.valueOf(effectiveTime)));
        texts.add(getString(StringResources.callstat_custom));

        list.add(FilterItemFactory.createSingleList(3, texts,
                getString(StringResources.callstat_all), 4));

        // Call-type options come from a different array once the cloud phone is initialised;
        // refreshFilterItem reloads the same choice.
        list.add(FilterItemFactory.createArrayList(this, 5,
                callStatHelper.isCloudPhoneInited() ? IntRes.call_type_when_cloudphone_inited : IntRes.call_type, null));
        list.add(FilterItemFactory.createMember(this, 4));

        getFilterBar().setFaceInnerMargin(SalesOppUiUtils.dp2px(this, 3.0F));
        getFilterBar().setFaceSidePadding(SalesOppUiUtils.dp2px(this, 6.0F));
        return list;
    }

    @Override
    public void fillFilterItems(FilterMenuBuilder builder, int type, int from) {
        super.fillFilterItems(builder, type, from);
        if (from == 0) {
            List<Object> list = new ArrayList<>();
            List<String> temp = Arrays.asList(getResources().getStringArray(IntRes.callstat_mylook_time));
            for (int i = 0; i < temp.size(); ++i) {
                String str = temp.get(i);
                if (i == filterState.selectedIndex) {
                    if (!TextUtils.isEmpty(filterState.customLabel)) {
                        str += "(" + filterState.customLabel.replace("\n", "") + ")";
                    }
                }
                list.add(str);
            }
            if (filterState.dayPicked || filterState.weekPicked ||
                    filterState.monthPicked || filterState.yearPicked) {
                builder.setItems(list, filterState.selectedIndex, 0, 0);
            } else {
                builder.setItems(list, -1, 0, 0);
            }
        }
    }

    @Override
    public boolean bindFilterIcon(ImageView icon, int type, int id, int parentId, int pos) {
        if (pos == 0) {
            if (type == 2) {
                if (id == 2) {
                    icon.setImageResource(DrawableRes.gouxuan_chengse);
                } else {
                    icon.setImageResource(DrawableRes.contents_arrow);
                    icon.setVisibility(View.VISIBLE);
                }
                return true;
            }
            if (type == 5) {
                if (id == 5) {
                    icon.setImageResource(DrawableRes.gouxuan_chengse);
                } else {
                    icon.setImageResource(DrawableRes.contents_arrow);
                    icon.setVisibility(View.VISIBLE);
                }
                return true;
            }
            if (type == 8) {
                if (id == 8) {
                    icon.setImageResource(DrawableRes.gouxuan_chengse);
                } else {
                    icon.setImageResource(DrawableRes.contents_arrow);
                    icon.setVisibility(View.VISIBLE);
                }
                return true;
            }
            if (type == 11) {
                if (id == 11) {
                    icon.setImageResource(DrawableRes.gouxuan_chengse);
                } else {
                    icon.setImageResource(DrawableRes.contents_arrow);
                    icon.setVisibility(View.VISIBLE);
                }
                return true;
            }
        }
        return super.bindFilterIcon(icon, type, id, parentId, pos);
    }

    @Override
    public boolean isFilterVisible() {
        return false;
    }

    @Override
    protected int getLookMode() {
        return 1;
    }

    @Override
    public String getTitleCenter() {
        return getString(StringResources.callstat_list_mylook);
    }

    @Override
    public Object[] getTitleParams() {
        return new Object[]{
                ImageButton.class, DrawableRes.new_back_btn, TitleBar.SEPARATOR,
                TextView.class, StringResources.want_more,
        };
    }

    @Override
    public void onFilterItemSelected(FilterItem current, SparseArray<Integer> selMap) {
        if (selMap != null && selMap.get(0) != null) {
            int selTime = selMap.get(0);
            if (current.type == 0) {
                filterState.dayPicked = false;
                filterState.weekPicked = false;
                filterState.monthPicked = false;
                filterState.yearPicked = false;
                switch (selTime) {
                    case 2:
                    case 5:
                    case 8:
                    case 11:
                        // 自定义区间由选择器处理，不走父类逻辑
                        return;
                    default:
                        int timeFilter;
                        if (selTime < 2) {
                            timeFilter = 1;
                        } else if (selTime < 5) {
                            timeFilter = 2;
                        } else if (selTime < 8) {
                            timeFilter = 3;
                        } else {
                            timeFilter = 1;
                        }
                        filterState.reset();
                        filterState.selectedIndex = selTime;
                        CallStatUtil.TimeSpan range = CallStatUtil.getTimeRange(this, selTime, ServerTimeClock.now());
                        setTimeRange(range.start, range.end, timeFilter);
                        break;
                }
            } else if (current.type == 4) {
                // Choosing a member resets the member face text to the all-members label before
                // the parent handles the selection.
                getFilterBar().setFaceText(getString(StringResources.all_member), 4);
            }
        }

        super.onFilterItemSelected(current, selMap);
    }

    @Override
    protected BaseListTemplateLocalAndNetActivity<CallStatItem>.PageResult loadLocalPage(int requestType, @Nullable Object key, BackgroundTask task) {
        BaseListTemplateLocalAndNetActivity<CallStatItem>.PageResult pageResult = null;
        if (requestType != 3 && !shouldReloadList()) {
            prepareListFilter(requestType, key, null, false);
            ResultCallback.CallbackResult ret = new SimpleCallbackResult<>();
            CallStatItem last = requestType == 1 ? getLastItem() : null;
            ret.list = CallStatService.queryLocal(listFilter, last, 15);
            final List<CallStatItem> items = ret.list;

            pageResult = new PageResult(ret.isError, ret.errorCode, items, false);
            if (requestType == 0) {
                if (CollectionUtils.isNotEmpty(ret.list)) {
                    task.publish(pageResult);
                }
            }
        }

        return pageResult;
    }

    @Override
    protected BaseListTemplateLocalAndNetActivity<CallStatItem>.PageResult loadNetworkPage(int requestType, @Nullable Object key, BackgroundTask task, BaseListTemplateLocalAndNetActivity<CallStatItem>.PageResult localResult) {
        prepareListFilter(requestType, key, localResult, true);
        CallStatItem last = requestType == 1 ? getLastItem() : null;
        ResultCallback.CallbackResult ret = CallStatService.queryNetwork(listFilter, localResult == null ? null : localResult.items, last, 15);

        ResultCallback.CallbackResult fakeRet = new SimpleCallbackResult<>();
        fakeRet.list = ret.list;
        fakeRet.data = ret.data;
        fakeRet.isError = ret.isError;
        fakeRet.errorCode = ret.errorCode;
        List<CallStatItem> items = fakeRet.list;

        BaseListTemplateLocalAndNetActivity<CallStatItem>.PageResult pageResult = null;
        if (fakeRet.isError) {
            if (localResult != null && CollectionUtils.isNotEmpty(localResult.items)) {
                task.publish(localResult);
            } else {
                pageResult = new PageResult(fakeRet.isError, fakeRet.errorCode, fakeRet.list, true);
                task.publish(pageResult);
            }
        } else {
            pageResult = new PageResult(fakeRet.isError, fakeRet.errorCode, items, true);
            task.publish(pageResult);
        }

        return pageResult;
    }

    @Override
    protected void prepareListFilter(int requestType, @Nullable Object key, BaseListTemplateLocalAndNetActivity<CallStatItem>.PageResult result, boolean isNetImpl) {
        if (getLookMode() == 1) {
            if (listFilter == null) {
                listFilter = new CsCanSeeListFilter();
            }
            listFilter.timeRange = timeRange;
            listFilter.recordFilter = recordFilter;
            if (lookPerson != null && lookPerson.groupIds != null && lookPerson.groupIds.size() > 0) {
                listFilter.groupId = lookPerson.groupIds.get(0);
            } else {
                listFilter.groupId = null;
            }
            if (lookPerson != null && lookPerson.memberIds != null && lookPerson.memberIds.size() > 0) {
                listFilter.memberId = lookPerson.memberIds.get(0);
            } else {
                listFilter.memberId = null;
            }
            if (callTypes == null || callTypes.size() == 0) {
                listFilter.callTypes = null;
            } else {
                listFilter.callTypes = callTypes;
            }
        }
    }

    @Override
    protected String formatDateLabel(long startTime) {
        String dateAddon;
        if (listFilter != null) {
            dateAddon = CallStatUtil.formatTimeLabel(listFilter.timeType, startTime);
        } else {
            dateAddon = DateRangeUtils.formatDate(startTime, "yyyy年M月d日");
        }
        return dateAddon;
    }

    @Override
    protected void bindListItem(final CallStatItem item, View itemView) {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                queryLookPermission(new ResultCallback() {
                    @Override
                    public <T> void callback(ResultCallback.CallbackResult<T> ret) {
                        if (ret.isError) {
                            Log.e(BaseListLNFilterBarActivity.TAG, "callback error:" + ret.isError);
                            return;
                        }
                        final CustomerService.LookPermission authStatus = (CustomerService.LookPermission) ret.data;

                        // Moves the navigation onto the main thread, whichever thread the
                        // permission callback runs on.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (authStatus != null) {
                                    CallStatTrendAnalysisActivity.CallStatTrendAnalysisFilter filter = new CallStatTrendAnalysisActivity.CallStatTrendAnalysisFilter();
                                    // effectiveTime is stored in seconds and converted to
                                    // milliseconds for the trend filter.
                                    filter.effectiveTime = effectiveTime * 1000L;
                                    filter.lookState = authStatus.state;
                                    if (filterState != null) {
                                        // Time indices 0, 1, 3 and 4 map to periods 0–3; any other
                                        // index leaves period at its default.
                                        if (filterState.selectedIndex == 0) {
                                            filter.period = 0;
                                        } else if (filterState.selectedIndex == 1) {
                                            filter.period = 1;
                                        } else if (filterState.selectedIndex == 3) {
                                            filter.period = 2;
                                        } else if (filterState.selectedIndex == 4) {
                                            filter.period = 3;
                                        }
                                    }
                                    filter.timeType = listFilter.timeType;
                                    filter.lookType = 1;

                                    if (CollectionUtils.isNotEmpty(listFilter.callTypes)) {
                                        ArrayList<Integer> callTypeList = new ArrayList<>();
                                        // The call types are copied into a new ArrayList, so the
                                        // trend screen does not share the list filter's list.
                                        callTypeList.addAll(listFilter.callTypes);
                                        filter.callTypes = callTypeList;
                                    } else {
                                        filter.callTypes = null;
                                    }

                                    if (item != null && item.contact != null) {
                                        filter.contact = item.contact;
                                    }

                                    CallStatNavigator.openTrendAnalysis(CallstatMyLookListActivity.this, filter);
                                }
                            }
                        });
                    }
                });
            }
        });
        if (filterState != null) {
            int time = filterState.selectedIndex;
            if (time == 0 || time == 1 || time == 3 || time == 4) {
                itemView.setVisibility(View.VISIBLE);
            } else {
                itemView.setVisibility(View.GONE);
            }
        } else {
            itemView.setVisibility(View.GONE);
        }
    }

    @Override
    public void refreshFilterItem(int type, FilterItem item) {
        if (type == 5) {
            item.options = FilterItemHelper.loadOptions(this,
                    callStatHelper.isCloudPhoneInited() ? IntRes.call_type_when_cloudphone_inited : IntRes.call_type);
        }
    }

    @Override
    protected boolean shouldReloadList() {
        int selectedIndex = filterState.selectedIndex;
        if (selectedIndex == 0) {
            // 选中第一项时按当前服务器时间重新计算区间
            CallStatUtil.TimeSpan range = CallStatUtil.getTimeRange(this, selectedIndex, ServerTimeClock.now());
            setTimeRange(range.start, range.end, 1);
            listFilter.timeRange = timeRange;
        }

        return filterState.selectedIndex != 0 || recordFilter != null || lookPerson != null;
    }

    /**
     * Click listener whose onClick does nothing.
     */
    static class NoOpClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
        }
    }
}
