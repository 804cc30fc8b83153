package com.garsadex.pocket.mine.activity.forgetpwd;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import com.garsadex.pocket.DrawableRes;
import com.garsadex.pocket.IdResources;
import com.garsadex.pocket.LayoutRes;
import com.garsadex.pocket.StringResources;
import com.garsadex.pocket.base.BaseFragmentActivity;
import com.garsadex.pocket.common.ErrorMessages;
import com.garsadex.pocket.common.callback.ResultCallback;
import com.garsadex.pocket.mine.net.AccountApi;
import com.garsadex.pocket.widget.TitleBar;

/**
 * The last step of a forgotten password: the new password and its confirmation (ChangePwdFragment)
 * are sent to the server for the account of the phone number in EXTRA_CELLPHONE. The screen
 * closes once the server took them; otherwise it shows why not.
 */
public class ForgetPwdActivity extends BaseFragmentActivity implements View.OnClickListener {

    /** The phone number of the account whose password is set. */
    public static final String EXTRA_CELLPHONE = "cellphone";

    private ChangePwdFragment changePwdFragment;
    private Button doneButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_mine_steps);
        TitleBar.create(this, this, null, this, StringResources.forget_pwd_title, this,
                ImageButton.class, DrawableRes.new_back_btn, TitleBar.EMPTY_SLOT);
        doneButton = (Button) findViewById(IdResources.mine_step_button);
        doneButton.setText(StringResources.forget_pwd_done);
        doneButton.setOnClickListener(this);
        changePwdFragment = new ChangePwdFragment();
        getSupportFragmentManager().beginTransaction().replace(IdResources.mine_step_container, changePwdFragment).commitNow();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == IdResources.view_title_left) {
            finish();
        } else if (v.getId() == IdResources.mine_step_button) {
            String[] passwords = changePwdFragment.getPasswordInputs();
            doneButton.setEnabled(false);
            AccountApi.resetPassword(getIntent().getStringExtra(EXTRA_CELLPHONE), passwords[0], passwords[1], new ResultCallback() {
                @Override
                public <T> void callback(CallbackResult<T> result) {
                    if (isFinishing() || isActivityDestroyed()) {
                        return;
                    }
                    doneButton.setEnabled(true);
                    if (result.isError) {
                        showToast(new ErrorMessages().getErrorText(ForgetPwdActivity.this, result.errorCode, result.errorMsg));
                    } else {
                        showToast(StringResources.forget_pwd_success);
                        setResult(RESULT_OK);
                        finish();
                    }
                }
            });
        }
    }
}
