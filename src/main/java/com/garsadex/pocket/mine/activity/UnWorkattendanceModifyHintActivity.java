/*
 * Shows the user's permission records as a list of group names, together with a hint and an action
 * button whose texts can come from intent extras. On create it binds views, reads the self contact
 * and extras, then loads records from local storage; once that callback has run, it loads them
 * from the server, and each result replaces the rows shown. The action button starts the apply
 * flow for the first workflow type matching "7" and "apply", then closes. The button is disabled
 * when no self contact is found or when WorkflowTypeDao finds a type defined as "7". Tapping the
 * bottom layout opens the work-attendance screen, and onDestroy cancels a pending server load.
 */
package com.garsadex.pocket.mine.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.garsadex.pocket.DialogHelpers;
import com.garsadex.pocket.DrawableRes;
import com.garsadex.pocket.IdResources;
import com.garsadex.pocket.LayoutRes;
import com.garsadex.pocket.StringResources;
import com.garsadex.pocket.common.ViewFinder;
import com.garsadex.pocket.common.WindowProvider;
import com.garsadex.pocket.common.callback.ResultCallback;
import com.garsadex.pocket.common.pojo.IsDelete;
import com.garsadex.pocket.contact.dao.ContactDao;
import com.garsadex.pocket.log.AppLog;
import com.garsadex.pocket.roster.pojo.Contact;
import com.garsadex.pocket.roster.pojo.Group;
import com.garsadex.pocket.utils.AppVersionUtils;
import com.garsadex.pocket.utils.CancelableTask;
import com.garsadex.pocket.widget.TitleBar;
import com.garsadex.pocket.workattendance.WorkattendanceLauncher;
import com.garsadex.pocket.workattendance.net.SyncType;
import com.garsadex.pocket.workattendance.pojo.PermissionRecord;
import com.garsadex.pocket.workattendance.service.WorkattendanceService;
import com.garsadex.pocket.workflow.pojo.WorkflowTypeEntity;
import com.garsadex.pocket.workflow.service.WorkflowTypeDao;
import com.garsadex.pocket.workflow.service.WorkflowTypeService;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class UnWorkattendanceModifyHintActivity extends Activity implements View.OnClickListener,
        ViewFinder, WindowProvider {


    public static final String TAG = UnWorkattendanceModifyHintActivity.class.getSimpleName();

    private TitleBar titleBar;
    private ListView listView;
    private Button actionButton;
    private TextView hintText;
    private RecordAdapter adapter;
    /**
     * Kept so onDestroy can cancel the server load if it is still running.
     */
    private CancelableTask loadTask;

    private Contact contact;
    private int contactAction = 0;

    /**
     * Replaced by the local load's list. Server results go only to the adapter, so this field can
     * hold older rows than the screen shows.
     */
    private ArrayList<PermissionRecord> records = new ArrayList<PermissionRecord>();
    private FrameLayout bottomLayout;
    private String title;
    private String content;
    private String buttonText;

    //流程服务管理者
    private WorkflowTypeService workflowManager = WorkflowTypeService.getInstance();

    /**
     * Joins the names of groups that are non-null, not marked deleted and not empty, separated by
     * ", ". A null record or no groups gives "". For groups A, deleted B, unnamed C and D the
     * result is "A, D".
     */
    private String getGroupNames(PermissionRecord obj) {
        if (obj == null) {
            return "";
        }
        List<Group> groups = obj.groups;
        String tempResult = "";
        if (groups == null || groups.size() == 0) {
            return tempResult;
        }
        for (int i = 0; i < groups.size(); i++) {
            Group group = groups.get(i);
            if (group != null && group.isDelete != IsDelete.YES) {
                if (TextUtils.isEmpty(group.name)) {
                    continue;
                }
                if (tempResult.length() > 0) {
                    tempResult = tempResult + ", ";
                }
                tempResult = tempResult + group.name;
            }
        }
        return tempResult;
    }

    /**
     * Cached in each row view's tag so recycled rows skip findViewById.
     */
    private class ViewHolder {
        private TextView timeView;
        private View lineView;
    }

    private class RecordAdapter extends BaseAdapter {

        private LayoutInflater inflater;
        /**
         * The adapter keeps its own list and copies into it. A null argument is ignored and leaves
         * the current rows, while an empty list clears them.
         */
        private List<PermissionRecord> records = new ArrayList<PermissionRecord>();

        public RecordAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        public void setRecords(List<PermissionRecord> records) {
            if (records == null) {
                return;
            }
            this.records.clear();
            this.records.addAll(records);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return records == null ? 0 : records.size();
        }

        @Override
        public Object getItem(int position) {
            return records.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as the id, so ids are not stable across reloads.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                // Inflated with no parent, so the item layout's root layout parameters are not
                // applied from the list.
                convertView = inflater.inflate(LayoutRes.workattendance_permission_item, null);
                holder.timeView = (TextView) convertView.findViewById(IdResources.record_item_time);
                holder.lineView = convertView.findViewById(IdResources.record_item_line);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.timeView.setText(getGroupNames(records.get(position)));
            // The divider line is hidden only on the last row, so none shows below the list's end.
            if (position == records.size() - 1) {
                holder.lineView.setVisibility(View.GONE);
            } else {
                holder.lineView.setVisibility(View.VISIBLE);
            }
            return convertView;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        //退出
        if (id == IdResources.view_title_left) {
            closeActivity();
        }
        //跳转修改页面（审批）
        else if (id == IdResources.take_msg) {
            try {
                // Only the first matching type is used. If none is found the click is just logged
                // and the screen stays open, and a database error is printed.
                List<WorkflowTypeEntity> workflowTypes = workflowManager.queryTypes("7", "apply");
                if (workflowTypes != null && workflowTypes.size() > 0) {
                    // The screen finishes only after the apply flow has been started, with a tag
                    // that tells the flow where it was entered from.
                    DialogHelpers.workflow.startApply(UnWorkattendanceModifyHintActivity.this, workflowTypes.get(0).processDefineId, "enter_from_modify_depart_and_pos");
                    finish();
                } else {
                    AppLog.info("tag_view", "Not find workflowtype of processDefineId");
                }

            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public View findById(int id) {
        return findViewById(id);
    }

    @Override
    public Window getTheWindow() {
        return getWindow();
    }

    @Override
    public WindowManager getTheWindowManager() {
        return getWindowManager();
    }

    private void closeActivity() {
        finish();
    }

    @Override
    public void onBackPressed() {
        closeActivity();
    }

    private void readIntentExtras() {
        ContactDao dao = new ContactDao();
        try {
            // A database error leaves contact null, which disables the action button below.
            contact = dao.querySelf();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        if (contact == null) {
            actionButton.setEnabled(false);
        }

        // Each extra overrides the layout's text only when it is non-empty; missing extras keep
        // the defaults.
        title = getIntent().getStringExtra("key_title");
        content = getIntent().getStringExtra("key_content");
        buttonText = getIntent().getStringExtra("key_btn");

        contactAction = getIntent().getIntExtra("contact_action", 0);

        if (!TextUtils.isEmpty(title)) {
            ((TextView) titleBar.getCenterView()).setText(title);
        }
        if (!TextUtils.isEmpty(content)) {
            hintText.setText(content);
        }
        if (!TextUtils.isEmpty(buttonText)) {
            actionButton.setText(buttonText);
        }
        try {
            // disableApproveButton also sets its own text, which replaces any text from the
            // "key_btn" extra.
            if (WorkflowTypeDao.getInstance().findByDefinedType("7") != null) {
                disableApproveButton();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    private void loadRecords() {
        // The callback may arrive off the main thread. It drops the result if the screen is
        // finishing, otherwise it posts to the main thread.
        WorkattendanceService.loadLocalPermissions(new ResultCallback() {
            @Override
            public <T> void callback(final ResultCallback.CallbackResult<T> result) {
                if (isFinishing()) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (result.failed) {
                            Toast.makeText(UnWorkattendanceModifyHintActivity.this, StringResources.data_error, Toast.LENGTH_SHORT).show();
                        } else {
                            if (result.list != null) {
                                // The cast requires the service to return an ArrayList of
                                // PermissionRecord; any other list type would throw here.
                                records = (ArrayList<PermissionRecord>) result.list;
                                adapter.setRecords(records);
                            }
                        }
                        // Runs whether or not the local load failed, so the server is always asked
                        // after the local attempt.
                        loadRecordsFromServer();
                    }
                });
            }
        });
    }

    private void loadRecordsFromServer() {
        // The result is posted through runOnUiThreadSafely. A null or failed result is only
        // logged, and the local rows stay on screen.
        loadTask = WorkattendanceService.loadRemotePermissions(0L, 0,  SyncType.SYNC_LOOK, new ResultCallback() {
            @Override
            public <T> void callback(final ResultCallback.CallbackResult<T> result) {
                AppVersionUtils.runOnUiThreadSafely(UnWorkattendanceModifyHintActivity.this, new Runnable() {
                    @Override
                    public void run() {
                        if (result == null || result.failed) {
                            AppLog.info(TAG, "加载数据失败：" + (result == null ? "null" : result.errorCode));
                            return;
                        }

                        if (result != null && result.list != null) {
                            // The server list replaces the adapter's rows, but the records field
                            // keeps the local list.
                            ArrayList<PermissionRecord> records_ = (ArrayList<PermissionRecord>) result.list;
                            adapter.setRecords(records_);
                        }
                    }
                });
            }
        });
    }

    private void disableApproveButton() {
        actionButton.setEnabled(false);
        actionButton.setText(StringResources.approve_now);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getWindow() != null) {
            // The window background is set before setContentView.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#EDEDED")));
        }
        setContentView(LayoutRes.activity_noworkattendance_unmodify);
        // This activity is passed as the click listener, so the title's back button reaches
        // onClick through view_title_left.
        titleBar = TitleBar.create(this,
                this, null,
                this, StringResources.apply_leg_wrk_look_record_title, this,
                ImageButton.class, DrawableRes.new_back_btn, TitleBar.EMPTY_SLOT);

        listView = (ListView) findViewById(IdResources.pull);
        hintText = (TextView) findViewById(IdResources.msg_hint_txt);
        actionButton = (Button) findViewById(IdResources.take_msg);
        actionButton.setOnClickListener(this);

        adapter = new RecordAdapter(this);
        listView.setAdapter(adapter);


        bottomLayout = (FrameLayout) findViewById(IdResources.bottom_layout);
        // Forced visible whatever the layout declares, so the link to the work-attendance screen
        // is always shown.
        bottomLayout.setVisibility(View.VISIBLE);
        bottomLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WorkattendanceLauncher.start(UnWorkattendanceModifyHintActivity.this);
            }
        });

        // Must come after the views are bound, because it writes to actionButton, titleBar and
        // hintText; loadRecords then needs the adapter set above.
        readIntentExtras();
        loadRecords();
        workflowManager.refresh(Integer.MAX_VALUE, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels with interruption allowed, and the handle is cleared only when it was still
        // live.
        if (loadTask != null && !loadTask.isCancelled()) {
            loadTask.cancel(true);
            loadTask = null;
        }
    }
}
