package com.garsadex.pocket.mine.activity;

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
import com.garsadex.pocket.mine.fragment.EnterCellphoneFragment;
import com.garsadex.pocket.mine.fragment.EnterPwdFragment;
import com.garsadex.pocket.mine.fragment.ValidationFragment;
import com.garsadex.pocket.mine.net.AccountApi;
import com.garsadex.pocket.widget.TitleBar;

/**
 * Changes the user's phone number in two steps: the login password (EnterPwdFragment), then the
 * new number (EnterCellphoneFragment). A step moves on only when its input is valid; the last one
 * sends both to the server and closes the screen once the server took them.
 */
public class ModifyCellphoneActivity extends BaseFragmentActivity implements View.OnClickListener {

    private final EnterPwdFragment passwordStep = new EnterPwdFragment();
    private final EnterCellphoneFragment cellphoneStep = new EnterCellphoneFragment();
    private ValidationFragment currentStep;
    private Button stepButton;
    private String password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_mine_steps);
        TitleBar.create(this, this, null, this, StringResources.modify_cellphone_title, this,
                ImageButton.class, DrawableRes.new_back_btn, TitleBar.EMPTY_SLOT);
        stepButton = (Button) findViewById(IdResources.mine_step_button);
        stepButton.setText(StringResources.modify_cellphone_next);
        stepButton.setOnClickListener(this);
        showStep(passwordStep);
    }

    private void showStep(ValidationFragment step) {
        getSupportFragmentManager().beginTransaction().replace(IdResources.mine_step_container, step).commitNow();
        currentStep = step;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == IdResources.view_title_left) {
            finish();
        } else if (v.getId() == IdResources.mine_step_button && currentStep.validate()) {
            if (currentStep == passwordStep) {
                password = passwordStep.getInputText();
                showStep(cellphoneStep);
                stepButton.setText(StringResources.modify_cellphone_submit);
            } else {
                submit(cellphoneStep.getInputText().trim());
            }
        }
    }

    private void submit(String cellphone) {
        stepButton.setEnabled(false);
        AccountApi.modifyCellphone(password, cellphone, new ResultCallback() {
            @Override
            public <T> void callback(CallbackResult<T> result) {
                if (isFinishing() || isActivityDestroyed()) {
                    return;
                }
                stepButton.setEnabled(true);
                if (result.isError) {
                    showToast(new ErrorMessages().getErrorText(ModifyCellphoneActivity.this, result.errorCode, result.errorMsg));
                } else {
                    showToast(StringResources.modify_cellphone_success);
                    setResult(RESULT_OK);
                    finish();
                }
            }
        });
    }
}
