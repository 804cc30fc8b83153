/*
 * Base class for attendance setting fragments. It holds the group list and wires pull-to-refresh
 * so the hosting settings activity loads data, using the last item's group serverId as the paging
 * offset. Helpers turn groups, weekdays and clock times into display text. extractMatchingData
 * consumes twiceDataList, moving the entries whose times match currentData into its result.
 * Activity results are passed on to the activity.
 */
package com.garsadex.pocket.workattendance.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.garsadex.pocket.AppResources.ResArray;
import com.garsadex.pocket.AppResources.ResString;
import com.garsadex.pocket.base.BaseFragment;
import com.garsadex.pocket.common.pojo.IsDelete;
import com.garsadex.pocket.roster.pojo.Group;
import com.garsadex.pocket.uin.common.PullListView;
import com.garsadex.pocket.utils.CollectionUtils;
import com.garsadex.pocket.workattendance.activity.WorkAttendanceSettingActivity;
import com.garsadex.pocket.workattendance.pojo.AttendanceGroup;
import com.garsadex.pocket.workattendance.utils.AttendanceUtils;
import com.garsadex.pocket.workattendance.wedgit.commonUtil.RepeatTimeItem;
import com.garsadex.pocket.workattendance.wedgit.commonUtil.TwiceData;
import com.uilib.pullrefresh.ui.PullToRefreshBase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BaseSettingFragment extends BaseFragment {
    public ArrayList<AttendanceGroup> items = new ArrayList<AttendanceGroup>();
    public ListView listView;
    public PullListView pullListView;
    /*主项目activity*/
    public WorkAttendanceSettingActivity activity;
    /*当前项目adapter*/
    public BaseAdapter adapter;
    /*当前的数据*/
    public TwiceData currentData;
    /*保存当前将要使用的工作日时间数据列表*/
    public ArrayList<TwiceData> twiceDataList = new ArrayList<TwiceData>();

    /**
     * A null list leaves items unchanged. Otherwise the contents are replaced in place, so
     * anything holding the items reference sees the new data.
     */
    public void setItems(ArrayList<AttendanceGroup> list) {
        if (list != null) {
            items.clear();
            items.addAll(list);
        }
    }

    /**
     * 设置下拉刷新控件的监听事件
     */
    public void setupPullToRefresh() {

        if (pullListView != null) {

            pullListView.setPullLoadEnabled(true);
            pullListView.setPullRefreshEnabled(true);
            pullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
                @Override
                public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

                    // Refresh callbacks can arrive after the activity starts finishing. Loading is
                    // skipped then.
                    if (pullListView != null && activity != null && !activity.isFinishing()) {
                        // Pull-down asks for offset 0 with flag false. Pull-up passes the last
                        // group's serverId with flag true.
                        activity.loadData(0, false);
                    }
                }

                @Override
                public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

                    if (pullListView != null && activity != null && !activity.isFinishing()) {
                        // With no items, pull-up also sends offset 0, but with flag true.
                        long offset = 0;
                        if (CollectionUtils.isNotEmpty(items)) {
                            offset = items.get(items.size() - 1).group.serverId;
                        }
                        activity.loadData(offset, true);
                    }
                }
            });
        }
    }

    /**
     * 把app中的所属部门保存成string
     *
     * @param group
     * @return
     */
    public String formatGroupNames(AttendanceGroup group) {
        String result = "";
        if (group == null) {
            return result;
        }
        List<Group> list = group.groups;
        if (list != null && list.size() > 0) {
            if (list.size() == 1) {
                // A lone group whose serverId is 1 is shown as the all-members text, whether or
                // not it is deleted.
                if (list.get(0) != null && (list.get(0).serverId == 1)) {
                    return getString(ResString.all_member);
                } else {
                    // A lone null or deleted group leaves result empty, which becomes the none
                    // text below.
                    if (list.get(0) != null && list.get(0).isDelete == IsDelete.NO) {
                        result = list.get(0).getName();
                    }
                }
            } else {
                // Null and deleted groups are skipped. "、" separates the kept groups, with none
                // at the end. For example, groups A and B give "A、B".
                for (int i = 0; i < list.size(); i++) {
                    if (i != list.size() - 1) {
                        if (list.get(i) != null && list.get(i).isDelete == IsDelete.NO) {
                            result = result + list.get(i).getName() + "、";
                        }
                    } else {
                        if (list.get(i) != null && list.get(i).isDelete == IsDelete.NO) {
                            result = result + list.get(i).getName();
                        }
                    }
                }
                if (result.endsWith("、")) {
                    result = result.substring(0, result.length() - 1);
                }
            }
        }
        // Reached with an empty result from a null or empty group list, or when every group is
        // null or deleted.
        if (TextUtils.isEmpty(result)) {
            result = getString(ResString.none);
        }
        return result;
    }

    /**
     * 把保存的int做成对应的string
     * * 从周一到周日的int值对应（0 ，1，2，3，4，5，6）
     *
     * @param list
     * @return result
     */
    public String formatWorkDays(List<TwiceData> list) {
        // A null or empty list returns "", not the none text that formatGroupNames uses.
        String result = "";
        if (list == null || list.size() == 0) {
            return result;
        }
        // Indexed directly by dayIndex, so every dayIndex must be a valid index into this array.
        final String[] workDayTime = getResources().getStringArray(ResArray.work_day_time_arrrays);
        // Seven entries mean every day. Five entries whose first dayIndex is 0, fifth is 4 and every
        // dayIndex is within 0 to 4 mean working days. Neither check sorts the list first.
        if (list.size() == 7) {
            result = getString(ResString.repeat_day);
        } else if (list.size() == 5 && (list.get(0).dayIndex == 0) && (list.get(4).dayIndex == 4)
                && isWorkDays(list)) {
            result = getString(ResString.work_day);
        } else if (list.size() == 1) {
            // A single day is shown with its full array text.
            for (int i = 0; i < list.size(); i++) {
                result = workDayTime[list.get(i).dayIndex];
            }
        } else {
            // Sorts the caller's list in place, in the order defined by TwiceData's compareTo.
            Collections.sort(list);
            for (int i = 0; i < list.size(); i++) {
                if (i == 0) {
                    // The first day keeps its full text. Each later day drops its first two
                    // characters. So three days give full(first) + "、" + tail(second) + "、" +
                    // tail(third).
                    result = result + workDayTime[list.get(0).dayIndex] + "、";
                } else if (i == list.size() - 1) {
                    // Requires each array entry used after the first to be at least two characters
                    // long.
                    result = result + (workDayTime[list.get(i).dayIndex]).substring(2);
                } else {
                    result = result + (workDayTime[list.get(i).dayIndex]).substring(2) + "、";
                }
            }
        }

        return result;
    }
    /**
     * True only when every dayIndex lies in 0 to 4. An empty list also gives true.
     */
    private boolean isWorkDays(List<TwiceData> list) {
        for (TwiceData data : list) {
            if (data.dayIndex < 0 || data.dayIndex > 4) {
                return false;
            }
        }
        return true;
    }

    /**
     * 取出和当前工作日匹配的数据
     * */
    public List<TwiceData> extractMatchingData(){
        // Returns an empty list when there is no data. Callers never get null.
        List<TwiceData> list = new ArrayList<TwiceData>();
        if(twiceDataList == null || twiceDataList.size() == 0){
            return list;
        }
        // The loop runs over a copy, because removing from twiceDataList while iterating it
        // directly would throw ConcurrentModificationException.
        List<TwiceData> temporaryList = new ArrayList<TwiceData>();
        temporaryList.addAll(twiceDataList);
        String message = "";
        for (TwiceData data : temporaryList) {
            // Entries with invalid times are always dropped. If currentData is null, every entry
            // takes the else branch and twiceDataList ends up empty.
            if(AttendanceUtils.isValidTimes(data.times) && currentData != null){
                if(AttendanceUtils.isSameTimes(data.times,currentData.times)){
                    list.add(data);
                    message +=data.dayIndex;
                    // A matched entry moves from twiceDataList into the result. Valid entries that
                    // do not match stay for a later call with a different currentData.
                    twiceDataList.remove(data);
                }
            } else {
                twiceDataList.remove(data);
            }
        }
        return list;
    }

    /**
     * 格式化两种情况
     * 两个时间或四个时间的
     * @param data
     */
    public String[] formatTimeSlots(TwiceData data) {
        // Always returns two slots, morning then afternoon. Both stay null when data or times is
        // null, or when there are neither 2 nor 4 times.
        String mor_time = null;
        String noon_time = null;
        if (data != null) {
            if (data.times != null) {
                if (data.times.size() == 2) {
                    // Two times form one on/off pair with the plain work labels. Four times form
                    // two pairs, labelled by each start's period.
                    mor_time = formatTimeRange(data.times.get(0), data.times.get(1), true);
                } else if (data.times.size() == 4) {
                    mor_time = formatTimeRange(data.times.get(0), data.times.get(1), false);
                    noon_time = formatTimeRange(data.times.get(2), data.times.get(3), false);
                }
            }
        }
        return new String[]{mor_time, noon_time};
    }

    /**
     * 对时间段的格式化操作
     *
     * @param start
     * @param end
     * @param isOneMuchTime
     * @return 格式成14:28     14:29之间
     */
    public String formatTimeRange(RepeatTimeItem start, RepeatTimeItem end,
                                  boolean isOneMuchTime) {
        String result = "";
        // A missing end of the range gives an empty string.
        if (start == null || end == null) {
            return result;
        }
        String startTime = start.time;
        String endTime = end.time;
        String prefixStart = "";
        String prefixEnd = "";
        if (isOneMuchTime) {
            prefixStart = getString(ResString.on_work) + ":" + "  ";
            prefixEnd = getString(ResString.off_work) + ":" + "  ";
        } else {
            // period 0 selects the morning labels. Any other value selects the afternoon labels.
            if (start.period == 0) {
                prefixStart = getString(ResString.mor_on_work) + ":" + "  ";
                prefixEnd = getString(ResString.mor_off_work) + ":" + "  ";
            } else {
                prefixStart = getString(ResString.noon_on_work) + ":" + "  ";
                prefixEnd = getString(ResString.noon_off_work) + ":" + "  ";
            }
        }
        prefixStart += startTime;
        prefixEnd += endTime;
        // 只显示 type 为 1 的一端
        if ((start.type == 1)
                && (end.type == 1)) {
            // When both ends are shown, they are joined by five spaces.
            result = prefixStart + "     " + prefixEnd;
        } else if ((start.type == 1)
                && (end.type == 0)) {
            result = prefixStart;
        } else if ((start.type == 0)
                && (end.type == 1)) {
            result = prefixEnd;
        }
        // Empty when both types are 0, or when either type is something other than 0 or 1.
        return result;
    }
    /**
     * 得到activity返回的结果集处理ListView
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are passed on only while the activity is alive.
        if (activity != null && !activity.isFinishing()) {
            activity.onActivityResult(requestCode, resultCode, data);
        }
    }
}
