/*
 * Shows a ranked list of employees for one chosen day; concrete subclasses supply the rank type
 * and the header layout. initViews builds a ListLoader that uses this activity as query source and
 * listener and a static RankDataCallback that fetches pages from RankApi. initHeader then defaults
 * the date to one day before server time, and that date change starts the first load. Each load
 * copies the selected day and rank type into a RankQueryParams, and the callback turns the day
 * into a start/end range. A year/month/day wheel dialog lets the user choose another date; dates
 * after server time are refused, and each accepted date reloads the list.
 */
package com.garsadex.pocket.employeerank.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.garsadex.PocketBackup.R;
import com.garsadex.pocket.ServerTime;
import com.garsadex.pocket.bitmapfun.PictureFetcher;
import com.garsadex.pocket.bitmapfun.PictureFiles;
import com.garsadex.pocket.bitmapfun.PictureInfo;
import com.garsadex.pocket.common.callback.QueryResult;
import com.garsadex.pocket.common.interfaces.ResultBase;
import com.garsadex.pocket.common.pojo.IsDelete;
import com.garsadex.pocket.employeerank.pojo.RankItem;
import com.garsadex.pocket.employeerank.pojo.RankType;
import com.garsadex.pocket.employeerank.service.RankApi;
import com.garsadex.pocket.logics.list.listener.ListDataListener;
import com.garsadex.pocket.logics.list.listener.ListLoadListener;
import com.garsadex.pocket.logics.list.query.ListQuery;
import com.garsadex.pocket.logics.list.standards.callback.DataCallback;
import com.garsadex.pocket.logics.list.standards.loader.ListLoader;
import com.garsadex.pocket.roster.RosterHelper;
import com.garsadex.pocket.subscribe.func.SubscribeFuncMainPlugin;
import com.garsadex.pocket.uin.common.BaseListActivity;
import com.garsadex.pocket.uin.widget.TimeWheelDialog;
import com.garsadex.pocket.uin.widget.WheelDialog;
import com.garsadex.pocket.utils.DateUtils;
import com.garsadex.pocket.widget.TitleBarItem;

import java.util.Calendar;
import java.util.List;

/**
 * Description：员工排行基类
 */
public abstract class RankDetailActivity extends BaseListActivity<RankItem> implements ListLoadListener<RankItem>, ListDataListener<RankItem, QueryResult<RankItem>>, TimeWheelDialog.Listener {
    /**
     * Created lazily by bindRankItem the first time an avatar row with a contact is bound.
     */
    protected PictureFiles imageWorker;
    protected int rankType;
    /**
     * Milliseconds of the chosen day; read by fillQueryParams on every load and used to centre the
     * date picker.
     */
    private long selectedTime;
    private View headerView;
    private ListLoader<RankItem, QueryResult<RankItem>> listLoader;
    private FrameLayout titleContainer;
    private TextView timeTextView;
    /**
     * Built only on first open, so its selectable range stays fixed around the date chosen at that
     * moment.
     */
    private TimeWheelDialog timePicker;
    /**
     * Captured once in initHeader and never refreshed; it sets the default day and is the upper
     * bound checked when a picked date is confirmed.
     */
    private long serverTime;
    //付费功能
    private SubscribeFuncMainPlugin subscribePlugin;

    /**
     * Looks up the views every row has, then only the count views for the given rank type; the
     * other count fields stay null, so binding code may touch only the fields of its own type. The
     * avatar is shown for INCREASE and ORDER and hidden for FOLLOW.
     */
    static class RankViewHolder {
        View rankNumLayout;
        ImageView rankIcon;
        TextView rankText;
        ImageView avatarView;
        TextView nameText;
        TextView followCountText;
        TextView legWorkCountText;
        TextView sessionCountText;
        TextView orderCountText;
        TextView orderPriceText;
        TextView increaseCountText;
        TextView meTagText;

        RankViewHolder(View view, int rankType) {
            this.rankNumLayout = view.findViewById(R.id.rl_rank_num);
            this.avatarView = (ImageView) view.findViewById(com.j256.R.id.icon);
            this.rankIcon = (ImageView) view.findViewById(R.id.iv_rank);
            this.rankText = (TextView) view.findViewById(R.id.tv_rank);
            this.nameText = (TextView) view.findViewById(R.id.name);
            this.meTagText = (TextView) view.findViewById(R.id.tag_me);
            if (rankType == RankType.INCREASE) {
                this.avatarView.setVisibility(View.VISIBLE);
                this.increaseCountText = (TextView) view.findViewById(R.id.increase_count);
            }
            if (rankType == RankType.FOLLOW) {
                this.avatarView.setVisibility(View.GONE);
                this.followCountText = (TextView) view.findViewById(R.id.follow_count);
                this.legWorkCountText = (TextView) view.findViewById(R.id.leg_work_count);
                this.sessionCountText = (TextView) view.findViewById(R.id.session_count);
            }
            if (rankType == RankType.ORDER) {
                this.avatarView.setVisibility(View.VISIBLE);
                this.orderCountText = (TextView) view.findViewById(R.id.order_count);
                this.orderPriceText = (TextView) view.findViewById(R.id.order_price);
            }
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_employee_rank;
    }

    /**
     * The plugin is built from the launching intent here; onDestroy and onTitleRightClick use it
     * without a null check, so they rely on this having run first.
     */
    @Override
    protected Intent prepareIntent(Intent intent) {
        // 付费功能
        subscribePlugin = new SubscribeFuncMainPlugin(this, intent);
        return super.prepareIntent(intent);
    }

    /**
     * Order matters: listLoader must exist before initHeader, because setSelectedDate calls
     * listLoader.refresh(), and rankType is assigned before that refresh so fillQueryParams sees
     * the right type.
     */
    @Override
    public void initViews() {
        super.initViews();
        int white;
        white = getResources().getColor(com.uilib.pullrefresh.R.color.white);
        setPageBackgroundColor(white);
        // The header area is 22.4% of the screen height; for example, a 1920 px tall screen gives
        // 1920 × 0.224 = 430.08, which the cast truncates to 430 px.
        setHeaderArea((int) (getResources().getDisplayMetrics().heightPixels * 0.224), white);
        int black = getResources().getColor(com.uilib.pullrefresh.R.color.black);
        titleBar.setTitleTextColor(black);
        listLoader = new ListLoader<RankItem, QueryResult<RankItem>>(this, this, getPullListView(), this, new RankDataCallback());
        listLoader.setDataListener((ListDataListener<RankItem, QueryResult<RankItem>>) this);
        listLoader.setLoadListener((ListLoadListener<RankItem>) this);
        rankType = getRankType();

        // Inflated without a parent; initHeader adds it to the title frame.
        headerView = getLayoutInflater().inflate(getHeaderLayoutId(), null);
        initHeader();
        showLoading(true);
    }

    private void initHeader() {
        titleContainer = (FrameLayout) findView(R.id.frame_list_title);

        timeTextView = (TextView) findView(R.id.tv_time_picker);
        timeTextView.setOnClickListener(this);
        if (headerView != null) {
            titleContainer.addView(headerView);
        }
        // 默认选中前一天
        serverTime = ServerTime.getServerTime();
        // 86400000 ms is 24 hours, so the default is the same clock time on the previous day.
        setSelectedDate(DateUtils.toCalendar(serverTime - 86400000));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        subscribePlugin.release();
    }

    @Override
    protected void onReset() {
        super.onReset();
        if (null != listLoader) {
            listLoader.reset();
        }

    }

    @Override
    public ListQuery<RankItem, QueryResult<RankItem>> newQueryParams() {
        return new RankQueryParams();
    }

    /**
     * sortType mirrors rankType for the three known types; any other value leaves sortType
     * unchanged, which is 0 on a fresh params object. Every page asks for 15 items.
     */
    @Override
    public ListQuery<RankItem, QueryResult<RankItem>> fillQueryParams(ListQuery<RankItem, QueryResult<RankItem>> params) {
        RankQueryParams rankParams = (RankQueryParams) params;
        rankParams.queryTime = selectedTime;
        if (rankType == RankType.INCREASE) {
            rankParams.sortType = RankType.INCREASE;
        } else if (rankType == RankType.FOLLOW) {
            rankParams.sortType = RankType.FOLLOW;
        } else if (rankType == RankType.ORDER) {
            rankParams.sortType = RankType.ORDER;
        }

        rankParams.pageSize = 15;
        return rankParams;
    }

    @Override
    public String getEmptyHint() {
        return getString(R.string.rank_main_item_empty_hint_no_person);
    }

    /**
     * The loader requires these four load callbacks; this class does nothing at any stage of a
     * load.
     */
    @Override
    public void onLoadBegin(List<RankItem> list, int i, int i1) {

    }

    @Override
    public void onLoadSuccess(List<RankItem> list, int i, int i1) {

    }

    @Override
    public void onLoadError(List<RankItem> list, int i, int i1) {

    }

    @Override
    public void onLoadFinish(List<RankItem> list, int i, int i1) {

    }

    @Override
    public Object[] getTitleBarButtons() {
        // Asks for a back image button, the title, and a right image button whose click reaches
        // onTitleRightClick.
        return new Object[]{ImageButton.class, R.drawable.new_back_btn, TitleBarItem.TITLE, ImageButton.class, R.drawable.toolbar_shezhi};
    }

    /**
     * Static, so it holds no reference to the activity. Failures become a QueryResult flagged
     * isError and carrying the exception instead of being thrown, and caching is enabled.
     */
    private static class RankDataCallback extends DataCallback {
        @Override
        public ResultBase loadData(ListQuery params) {
            return queryRankData(params);
        }

        @Override
        public ResultBase handleError(Throwable e) {
            return buildErrorResult(e);
        }

        public QueryResult<RankItem> queryRankData(ListQuery<RankItem, QueryResult<RankItem>> params) {
            RankQueryParams rankParams = (RankQueryParams) params;
            // getDayRange yields two values that are passed as the start and end of the chosen
            // day.
            long[] timeRange = DateUtils.getDayRange(rankParams.queryTime);
            // The cursor inherited from ListQuery carries the paging position between successive
            // page requests.
            return RankApi.queryRank(timeRange[0], timeRange[1], rankParams.sortType, rankParams.pageSize, rankParams.cursor);
        }

        @Override
        public boolean isCacheEnabled() {
            return true;
        }

        public QueryResult<RankItem> buildErrorResult(Throwable e) {
            QueryResult<RankItem> result = new QueryResult<RankItem>();
            result.isError = true;
            result.error = e;
            return result;
        }
    }

    /**
     * Calendar months are 0-based, so the label adds one; for example, a MONTH of 2 is shown as 3.
     * Every date change reloads the list.
     */
    private void setSelectedDate(Calendar datecalendar) {
        this.selectedTime = datecalendar.getTimeInMillis();
        timeTextView.setText(getString(R.string.rank_time_spanable, datecalendar.get(Calendar.YEAR), datecalendar.get(Calendar.MONTH) + 1, datecalendar.get(Calendar.DATE)));
        listLoader.refresh();
    }

    /**
     * unitLabelType 1 labels years and 2 labels months, with the 0-based month shifted by one; any
     * other value is labelled as a day.
     */
    @Override
    public String formatTimeLabel(int value, Calendar cal, boolean selected, int unitLabelType) {
        if (unitLabelType == 1) {
            return value + getString(R.string.unit_year);
        } else if (unitLabelType == 2) {
            return (value + 1) + getString(R.string.unit_month);
        } else {
            return value + getString(R.string.unit_ri);
        }
    }

    /**
     * On first open, the range spans five years either side of the selected date, and later opens
     * reuse the same dialog.
     */
    private void showTimePicker() {
        if (timePicker == null) {
            Calendar selectedCalendar = DateUtils.toCalendar(selectedTime);
            Calendar start = DateUtils.newCalendar();
            start.setTimeInMillis(selectedCalendar.getTimeInMillis());
            start.add(Calendar.YEAR, -5);
            Calendar end = DateUtils.newCalendar();
            end.setTimeInMillis(selectedCalendar.getTimeInMillis());
            end.add(Calendar.YEAR, 5);
            timePicker = new TimeWheelDialog(this, start, end, selectedCalendar, new int[]{Calendar.YEAR, Calendar.MONTH,
                    Calendar.DATE}, new int[]{1, 1, 1}, this, false);
            timePicker.setTitle("");
            timePicker.setOnConfirmListener(new WheelDialog.OnConfirmListener() {
                @Override
                public boolean onConfirm(Context cxt, WheelDialog dialog, int... selectValues) {
                    Calendar selectTime = ((TimeWheelDialog) dialog).getSelectedDate();
                    // Allows up to one minute past the captured server time; for example,
                    // serverTime + 30000 ms is accepted, while serverTime + 120000 ms shows the
                    // hint and returns false without changing the date.
                    if (selectTime.getTimeInMillis() - 60000 > serverTime) {
                        ((RankDetailActivity) cxt).showToast(R.string.staff_rank_time_select_hint);
                        return false;
                    }
                    setSelectedDate(selectTime);
                    return true;
                }
            });
        }
        timePicker.show();
    }


    @Override
    public void onClick(View view) {

        // Only the date label is handled here; every other click goes to the base class.
        switch (view.getId()) {
            case R.id.tv_time_picker:
                showTimePicker();
                break;
            default:
                super.onClick(view);
                break;
        }
    }


    /**
     * Rank 0 hides the whole rank area. Ranks 1 to 3 show a medal as well as the number, and other
     * ranks show only the number; for example, rank 5 shows "5" with the icon gone.
     */
    protected void bindRankNum(RankViewHolder viewholder, RankItem rankItem) {
        if (rankItem.rank != 0) {
            viewholder.rankNumLayout.setVisibility(View.VISIBLE);
            viewholder.rankText.setText("" + rankItem.rank);
            if (rankItem.rank == 1) {
                viewholder.rankIcon.setVisibility(View.VISIBLE);
                viewholder.rankIcon.setBackgroundResource(R.drawable.no1);
            } else if (rankItem.rank == 2) {
                viewholder.rankIcon.setVisibility(View.VISIBLE);
                viewholder.rankIcon.setBackgroundResource(R.drawable.no2);
            } else if (rankItem.rank == 3) {
                viewholder.rankIcon.setVisibility(View.VISIBLE);
                viewholder.rankIcon.setBackgroundResource(R.drawable.no3);
            } else {
                viewholder.rankIcon.setVisibility(View.GONE);
            }
        } else {
            viewholder.rankNumLayout.setVisibility(View.GONE);
        }
    }


    /**
     * With hasAvatar, this loads the avatar and makes it open the contact's profile; without it,
     * only the name is set. The current user's name is orange, and every other path resets it to
     * black, so a reused row never keeps the orange. A null contact clears the name.
     */
    protected void bindRankItem(RankViewHolder viewholder, final RankItem item, boolean hasAvatar) {
        if (hasAvatar) {
            if (null != item.contact) {
                // Placeholder and fade-in are turned off when the worker is first made.
                if (null == imageWorker) {
                    PictureFetcher pictureFetcher = new PictureFetcher(this);
                    imageWorker = pictureFetcher.files;
                    imageWorker.setPlaceholder((Bitmap) null);
                    imageWorker.setFadeIn(false);
                }
                // The avatar is looked up by the contact's thumb label, with the name passed
                // alongside.
                PictureInfo picture = PictureInfo.newContactSmall(item.contact.getThumbLabel());

                //刷新头像
                avatarLoader.loadAvatar(picture, item.contact.name, viewholder.avatarView);
                viewholder.nameText.setText(item.contact.name);
                //点击头像,跳转到人员资料页
                viewholder.avatarView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A deleted contact opens the profile with -1 rather than its server id.
                        if (item.contact.isDelete == IsDelete.NO) {
                            RosterHelper.openProfile(RankDetailActivity.this, item.contact.serverId);
                        } else {
                            RosterHelper.openProfile(RankDetailActivity.this, -1L);
                        }
                    }
                });

                if (item.contact.serverId == ServerTime.getCurrentUserId()) {
                    viewholder.nameText.setTextColor(getResources().getColor(R.color.color_FF7700));
                } else {
                    viewholder.nameText.setTextColor(getResources().getColor(com.uilib.pullrefresh.R.color.black));
                }
            } else {
                viewholder.avatarView.setBackgroundDrawable(null);
                viewholder.nameText.setText("");
                viewholder.nameText.setTextColor(getResources().getColor(com.uilib.pullrefresh.R.color.black));
            }
        } else {
            if (null != item.contact) {
                viewholder.nameText.setText(item.contact.name);
                if (item.contact.serverId == ServerTime.getCurrentUserId()) {
                    viewholder.nameText.setTextColor(getResources().getColor(R.color.color_FF7700));
                } else {
                    viewholder.nameText.setTextColor(getResources().getColor(com.uilib.pullrefresh.R.color.black));
                }
            } else {
                viewholder.nameText.setText("");
                viewholder.nameText.setTextColor(getResources().getColor(com.uilib.pullrefresh.R.color.black));
            }
        }
    }


    /**
     * Per-load query state filled by fillQueryParams and read by RankDataCallback.queryRankData.
     */
    private static class RankQueryParams extends ListQuery<RankItem, QueryResult<RankItem>> {
        long queryTime;
        int sortType;
        int pageSize;
    }


    /**
     * Read once in initViews; it should return one of the RankType values handled in
     * RankViewHolder and fillQueryParams.
     */
    protected abstract int getRankType();

    /**
     * Inflated in initViews and placed in the title frame.
     */
    protected abstract int getHeaderLayoutId();

    /**
     * The right title button is handled entirely by the subscription plugin.
     */
    @Override
    protected void onTitleRightClick() {
        subscribePlugin.onRightButtonClick();
    }
}
