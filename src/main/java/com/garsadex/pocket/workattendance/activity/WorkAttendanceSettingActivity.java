package com.garsadex.pocket.workattendance.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.garsadex.pocket.DrawableRes;
import com.garsadex.pocket.IdResources;
import com.garsadex.pocket.LayoutRes;
import com.garsadex.pocket.StringResources;
import com.garsadex.pocket.base.BaseFragmentActivity;
import com.garsadex.pocket.common.ErrorMessages;
import com.garsadex.pocket.common.callback.ResultCallback;
import com.garsadex.pocket.workattendance.fragment.WorkAttendanceSettingFragment;
import com.garsadex.pocket.workattendance.pojo.AttendanceGroup;
import com.garsadex.pocket.workattendance.service.WorkattendanceService;
import com.garsadex.pocket.widget.TitleBar;

import java.util.ArrayList;

/**
 * The company's attendance groups, shown by WorkAttendanceSettingFragment: loaded from the server
 * when the screen opens, again on a pull down, and a page more on a pull up.
 */
public class WorkAttendanceSettingActivity extends BaseFragmentActivity implements View.OnClickListener {

    private WorkAttendanceSettingFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_workattendance_setting);
        TitleBar.create(this, this, null, this, StringResources.workattendance_setting_title, this,
                ImageButton.class, DrawableRes.new_back_btn, TitleBar.EMPTY_SLOT);
        fragment = new WorkAttendanceSettingFragment();
        getSupportFragmentManager().beginTransaction().replace(IdResources.wa_setting_container, fragment).commitNow();
        loadData(0, false);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == IdResources.view_title_left) {
            finish();
        }
    }

    /**
     * Loads the groups after the one with server id offset; append adds them to the shown ones,
     * otherwise they replace them.
     */
    public void loadData(long offset, final boolean append) {
        WorkattendanceService.loadGroups(offset, new ResultCallback() {
            @Override
            public <T> void callback(CallbackResult<T> result) {
                if (isFinishing() || isActivityDestroyed()) {
                    return;
                }
                if (result.isError) {
                    showToast(new ErrorMessages().getErrorText(WorkAttendanceSettingActivity.this, result.errorCode, result.errorMsg));
                }
                fragment.showGroups(result.isError ? null : (ArrayList<AttendanceGroup>) result.data, append);
            }
        });
    }

    /** An edit screen's result; a changed group reloads the list. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            loadData(0, false);
        }
    }
}
