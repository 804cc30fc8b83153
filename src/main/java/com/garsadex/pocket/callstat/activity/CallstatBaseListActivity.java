package com.garsadex.pocket.callstat.activity;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.garsadex.pocket.DrawableRes;
import com.garsadex.pocket.IdResources;
import com.garsadex.pocket.LayoutRes;
import com.garsadex.pocket.ServerTimeClock;
import com.garsadex.pocket.StringResources;
import com.garsadex.pocket.callrecord.pojo.CallRecordFilter;
import com.garsadex.pocket.callstat.service.CallStatService;
import com.garsadex.pocket.callstat.service.CallStatUploadSettings;
import com.garsadex.pocket.callstat.utils.CallStatUtil;
import com.garsadex.pocket.callstat.vo.CallStatItem;
import com.garsadex.pocket.callstat.vo.CsCanSeeListFilter;
import com.garsadex.pocket.callstat.vo.CsMyListFilter;
import com.garsadex.pocket.callstat.vo.CsTimeRange;
import com.garsadex.pocket.common.callback.ResultCallback;
import com.garsadex.pocket.filter.logic.FilterItem;
import com.garsadex.pocket.uin.common.BaseListLNFilterBarActivity;
import com.garsadex.pocket.uin.common.FilterMenuBuilder;
import com.garsadex.pocket.uin.common.filter.FilterItemHelper;
import com.garsadex.pocket.utils.BackgroundTask;
import com.garsadex.pocket.utils.DateRangeUtils;
import com.garsadex.pocket.widget.TitleBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The call statistics lists. Look mode 0 (the main list) lists the caller's own calls a day a row
 * under the older filters: 1 a time slot, 2 all time, 3 all / effective / customer calls, 5 the
 * call type; a pick sets the my-list fields and applyFilter copies them into myListFilter. Look mode
 * 1 (the my-look list) lists the members' calls under the filters 0 the period (the screen's own),
 * 3 all / effective / customer calls, 5 the call type and 4 the member; prepareListFilter builds
 * listFilter from the look fields.
 */
public abstract class CallstatBaseListActivity extends BaseListLNFilterBarActivity<CallStatItem> {

    /** Whether the screen is still there, for helpers that answer later. */
    public interface ActivityState {
        boolean isAlive();
    }

    /** The members the look list is narrowed to. */
    public static class LookPerson {
        public List<Long> groupIds;
        public List<Long> memberIds;
    }

    /**
     * The presets of the main list's time slots (after its first option, no slot), as options of
     * callstat_mylook_time.
     */
    private static final int[] TIME_SLOTS = {0, 1, 3, 4, 6, 7};

    /** The shortest effective call, in seconds. */
    protected int effectiveTime = 30;

    // Look mode 0: the main list's filter.
    protected CsMyListFilter myListFilter = new CsMyListFilter();
    protected boolean isAllTime = true;
    /** 1 a period, 2 whole days. */
    protected int timeFilterType = 1;
    protected Integer customerFilter;
    protected CallStatUtil.TimeSpan currentFilterTime = new CallStatUtil.TimeSpan();
    protected List<Integer> typeIds;

    // Look mode 1: the my-look list's filter.
    protected CsCanSeeListFilter listFilter = new CsCanSeeListFilter();
    protected CsTimeRange timeRange;
    protected CallRecordFilter recordFilter;
    protected LookPerson lookPerson;
    protected List<Integer> callTypes;
    /** The picked option of the calls filter (3), shown under its title. */
    protected String callsFaceText;

    /** The members the look list's rows show, for the member filter's options. */
    private final List<CallStatItem> memberOptions = new ArrayList<>();

    /** 0 the caller's own statistics, 1 those the caller may look at. */
    protected int getLookMode() {
        return 0;
    }

    protected ActivityState activityState() {
        return new ActivityState() {
            @Override
            public boolean isAlive() {
                return !isFinishing() && !isActivityDestroyed();
            }
        };
    }

    @Override
    public Object[] getTitleParams() {
        return new Object[]{ImageButton.class, DrawableRes.new_back_btn, TitleBar.SEPARATOR,
                ImageButton.class, DrawableRes.callstat_title_setting};
    }

    /** Shows the upload banner for this upload setting. */
    protected void updateSettingView(boolean visible) {
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Boolean upload = CallStatUploadSettings.getUploadRecord();
        if (upload != null) {
            updateSettingView(upload);
        }
    }

    /** Whose statistics the caller may look at (data: CustomerService.MyLookResult). */
    protected void fetchMyLookContact(ResultCallback callback) {
        CallStatService.fetchMyLookContact(callback);
    }

    /** The caller's look permission (data: CustomerService.LookPermission). */
    protected void queryLookPermission(ResultCallback callback) {
        CallStatService.queryLookPermission(callback);
    }

    /** A face of a title over a smaller value. */
    protected SpannableString buildFaceText(String title, String value) {
        return faceText(title, value, 0xFF999999);
    }

    /** A face of a title over a smaller value, in the colour of an open drop-down. */
    protected SpannableString buildActiveFaceText(String title, String value) {
        return faceText(title, value, 0xFFFF6633);
    }

    private static SpannableString faceText(String title, String value, int valueColor) {
        SpannableString text = new SpannableString(title + "\n" + value);
        int start = title.length() + 1;
        text.setSpan(new RelativeSizeSpan(0.8f), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new ForegroundColorSpan(valueColor), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }

    /** Whether the list must come from the server (the cache only serves the default filter). */
    protected boolean shouldReloadList() {
        return hasPendingFilter();
    }

    /** Copies the main list's filter fields into myListFilter. */
    protected void applyFilter(int selectType, Object selectExtra, ItemHolder holder, boolean cancel) {
    }

    /** Builds the filter a page is asked with. */
    protected void prepareListFilter(int requestType, Object key, PageResult result, boolean isNetImpl) {
    }

    @Override
    protected PageResult loadNetworkPage(int requestType, Object key, BackgroundTask task, PageResult localResult) {
        prepareListFilter(requestType, key, localResult, true);
        ResultCallback.CallbackResult<List<CallStatItem>> ret = CallStatService.queryMyList(myListFilter,
                requestType == 1 ? getLastItem() : null, PAGE_SIZE);
        PageResult page = new PageResult(ret.isError, ret.errorCode, ret.data, true);
        task.publish(page);
        return page;
    }

    @Override
    public void fillFilterItems(FilterMenuBuilder builder, int type, int from) {
        FilterItem item = getFilterItem(type);
        if (getLookMode() == 1 && type == FilterItemHelper.TYPE_MEMBER && item.selectType == FilterItemHelper.SELECT_MEMBERS) {
            List<String> options = new ArrayList<>(item.options);
            memberOptions.clear();
            for (CallStatItem row : getDatas()) {
                if (row.contact != null) {
                    memberOptions.add(row);
                    options.add(row.contact.name);
                }
            }
            builder.setItems(options, getPickedOption(type), 0, 0);
            return;
        }
        super.fillFilterItems(builder, type, from);
    }

    @Override
    public void onFilterItemSelected(FilterItem current, SparseArray<Integer> selMap) {
        int option = selMap.get(0);
        if (getLookMode() == 1) {
            applyLookFilter(current, option);
        } else {
            applyMyFilter(current.type, option);
            String text = current.options.isEmpty() ? null : String.valueOf(current.options.get(option));
            applyFilter(current.selectType, null, new ItemHolder(option, text), false);
        }
        if (getLookMode() == 1 && current.type == FilterItemHelper.TYPE_MEMBER && option > 0) {
            filterBar.setFaceText(memberOptions.get(option - 1).contact.name, current.type);
            filterBar.setFaceHighlighted(current.type, true);
            reload(0, 0);
            return;
        }
        super.onFilterItemSelected(current, selMap);
    }

    private void applyMyFilter(int id, int option) {
        switch (id) {
            case 1:
                isAllTime = option == 0;
                timeFilterType = 1;
                if (option > 0) {
                    currentFilterTime = CallStatUtil.getTimeRange(this, TIME_SLOTS[option - 1], ServerTimeClock.now());
                }
                break;
            case 2:
                isAllTime = true;
                break;
            case 3:
                customerFilter = option == 0 ? null : option;
                break;
            case 5:
                typeIds = option == 0 ? null : new ArrayList<>(Collections.singletonList(option));
                break;
            default:
                break;
        }
    }

    private void applyLookFilter(FilterItem current, int option) {
        switch (current.type) {
            case 3:
                if (option == 0) {
                    recordFilter = null;
                    callsFaceText = null;
                } else {
                    recordFilter = new CallRecordFilter();
                    recordFilter.type = option;
                    recordFilter.minDuration = effectiveTime;
                    callsFaceText = String.valueOf(current.options.get(option));
                }
                break;
            case 5:
                callTypes = option == 0 ? null : new ArrayList<>(Collections.singletonList(option));
                break;
            case FilterItemHelper.TYPE_MEMBER:
                if (option == 0) {
                    lookPerson = null;
                } else {
                    lookPerson = new LookPerson();
                    lookPerson.memberIds = new ArrayList<>(Collections.singletonList(memberOptions.get(option - 1).contact.serverId));
                }
                break;
            default:
                break;
        }
    }

    /** The date label of a row that starts at startTime. */
    protected String formatDateLabel(long startTime) {
        return DateRangeUtils.formatDate(startTime, "yyyy年M月d日");
    }

    /** Lets the screen set a row up (its taps, its visibility). */
    protected void bindListItem(CallStatItem item, View itemView) {
    }

    @Override
    protected View getItemView(int position, CallStatItem item, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : inflate(LayoutRes.item_callstat_list_row, parent, false);
        ((TextView) view.findViewById(IdResources.callstat_row_name)).setText(item.contact == null ? "" : item.contact.name);
        ((TextView) view.findViewById(IdResources.callstat_row_date)).setText(formatDateLabel(item.time));
        ((TextView) view.findViewById(IdResources.callstat_row_calls)).setText(getString(StringResources.callstat_row_calls, item.calls, item.effectiveCalls));
        ((TextView) view.findViewById(IdResources.callstat_row_duration)).setText(getString(StringResources.callstat_row_duration, item.duration / 60, item.duration % 60));
        view.setBackgroundColor(Color.WHITE);
        bindListItem(item, view);
        return view;
    }
}
