package com.garsadex.pocket.callstat.activity.manager;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import com.garsadex.pocket.IdResources;
import com.garsadex.pocket.StringResources;
import com.garsadex.pocket.callstat.activity.CallStatPlainActivity;
import com.garsadex.pocket.callstat.pojo.CallStatSyncInfo;
import com.garsadex.pocket.callstat.service.CallStatService;
import com.garsadex.pocket.common.UIErrorHandleUtil;
import com.garsadex.pocket.common.callback.ResultCallback;

/**
 * The settings of uploading call records: a switch showing whether the caller's call records are
 * uploaded (the sync info's setting), which changes it at the server.
 */
public class CallsUploadSettingActivity extends CallStatPlainActivity {

    private CompoundButton uploadSwitch;

    private final CompoundButton.OnCheckedChangeListener onSwitch = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton button, boolean checked) {
            changeUploadRecord(checked);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CallStatSyncInfo info = CallStatService.getSyncInfo();
        uploadSwitch = (CompoundButton) findViewById(IdResources.callstat_plain_switch);
        uploadSwitch.setText(StringResources.callstat_upload_record_switch);
        uploadSwitch.setChecked(info != null && info.isUploadRecord);
        uploadSwitch.setVisibility(View.VISIBLE);
        uploadSwitch.setOnCheckedChangeListener(onSwitch);
    }

    /** Sends the new setting; while it is on its way the switch waits, and an error turns it back. */
    private void changeUploadRecord(final boolean upload) {
        uploadSwitch.setEnabled(false);
        CallStatService.setUploadRecord(upload, new ResultCallback() {
            @Override
            public <T> void callback(CallbackResult<T> result) {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                if (result.isError) {
                    uploadSwitch.setOnCheckedChangeListener(null);
                    uploadSwitch.setChecked(!upload);
                    uploadSwitch.setOnCheckedChangeListener(onSwitch);
                    new UIErrorHandleUtil().handleError(CallsUploadSettingActivity.this, result.errorCode);
                }
                uploadSwitch.setEnabled(true);
            }
        });
    }

    @Override
    protected CharSequence getScreenTitle() {
        return getString(StringResources.callstat_title_upload_setting);
    }

    @Override
    protected CharSequence describeExtras() {
        return getString(StringResources.is_allow_usedata_upload_record);
    }
}
