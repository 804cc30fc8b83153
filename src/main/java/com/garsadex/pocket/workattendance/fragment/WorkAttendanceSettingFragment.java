package com.garsadex.pocket.workattendance.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garsadex.pocket.IdResources;
import com.garsadex.pocket.LayoutRes;
import com.garsadex.pocket.uin.common.PullListView;
import com.garsadex.pocket.workattendance.activity.WorkAttendanceSettingActivity;
import com.garsadex.pocket.workattendance.pojo.AttendanceGroup;
import com.garsadex.pocket.workattendance.wedgit.commonUtil.TwiceData;

import java.util.ArrayList;
import java.util.List;

/**
 * The attendance groups in a pull-to-refresh list. A row shows the group's name, the groups it
 * covers, and for each set of days with the same times those days and times, e.g.
 * "星期一、三、五  上班:  09:00     下班:  18:00".
 */
public class WorkAttendanceSettingFragment extends BaseSettingFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = (WorkAttendanceSettingActivity) getActivity();
        pullListView = (PullListView) inflater.inflate(LayoutRes.layout_pulllistview, container, false);
        listView = pullListView.getRefreshableView();
        adapter = new GroupAdapter();
        listView.setAdapter(adapter);
        setupPullToRefresh();
        return pullListView;
    }

    /**
     * Shows the loaded groups (null when the load failed, which keeps the rows) and ends the pull.
     */
    public void showGroups(ArrayList<AttendanceGroup> groups, boolean append) {
        if (groups != null) {
            if (append) {
                items.addAll(groups);
            } else {
                setItems(groups);
            }
            adapter.notifyDataSetChanged();
        }
        pullListView.onPullDownRefreshComplete();
        pullListView.onPullUpRefreshComplete();
    }

    /** One line per set of days with the same times, in day order of each set's first day. */
    private String formatDays(AttendanceGroup group) {
        twiceDataList.clear();
        if (group.days != null) {
            twiceDataList.addAll(group.days);
        }
        StringBuilder lines = new StringBuilder();
        while (!twiceDataList.isEmpty()) {
            currentData = twiceDataList.get(0);
            List<TwiceData> days = extractMatchingData();
            if (days.isEmpty()) {
                continue;
            }
            String[] slots = formatTimeSlots(currentData);
            if (lines.length() > 0) {
                lines.append('\n');
            }
            lines.append(formatWorkDays(days)).append("  ").append(slots[0]);
            if (!TextUtils.isEmpty(slots[1])) {
                lines.append("  ").append(slots[1]);
            }
        }
        currentData = null;
        return lines.toString();
    }

    private class GroupAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.item_workattendance_setting, parent, false);
            }
            AttendanceGroup group = items.get(position);
            ((TextView) convertView.findViewById(IdResources.tv_wa_name)).setText(group.group == null ? "" : group.group.getName());
            ((TextView) convertView.findViewById(IdResources.tv_wa_groups)).setText(formatGroupNames(group));
            ((TextView) convertView.findViewById(IdResources.tv_wa_times)).setText(formatDays(group));
            return convertView;
        }
    }
}
