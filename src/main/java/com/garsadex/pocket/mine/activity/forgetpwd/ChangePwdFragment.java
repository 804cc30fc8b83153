/*
 * Shows a new-password field and a confirm field, each paired with a clear icon through
 * ClearIconWatcher, and focuses the first field with the soft keyboard raised after a short delay.
 * The host reads both values through getPasswordInputs, which works only after onCreateView has
 * bound the fields.
 */
package com.garsadex.pocket.mine.activity.forgetpwd;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.garsadex.pocket.AppResources;
import com.garsadex.pocket.base.BaseFragment;
import com.garsadex.pocket.login.activity.ClearIconWatcher;
import com.garsadex.pocket.utils.KeyboardUtils;

public class ChangePwdFragment extends BaseFragment {

    private EditText newPwdInput;

    private EditText confirmPwdInput;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with a null parent, so layout parameters from container are not applied to the
        // root view.
        View rootView = inflater.inflate(
                AppResources.LayoutRes.fragment_change_pwd, null
        );

        newPwdInput = (EditText) rootView.findViewById(AppResources.IdRes.editTxt_new_pwd);
        confirmPwdInput = (EditText) rootView.findViewById(AppResources.IdRes.editTxt_confirm_pwd);

        ImageView newPwdClearBtn = (ImageView) rootView.findViewById(AppResources.IdRes.iv_clear_new_pwd);
        ImageView confirmPwdClearBtn = (ImageView) rootView.findViewById(AppResources.IdRes.iv_clear_confirm_pwd);

        newPwdInput.addTextChangedListener(new ClearIconWatcher(newPwdInput, newPwdClearBtn));
        confirmPwdInput.addTextChangedListener(new ClearIconWatcher(confirmPwdInput, confirmPwdClearBtn));

        newPwdInput.requestFocus();
        // The keyboard is requested 500 ms after the view is built, once the focused field has had
        // time to attach.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.showKeyboard(getActivity(), newPwdInput);
            }
        }, 500);
        return rootView;
    }

    /**
     * Returns [new, confirm], each trimmed, so "  abc " becomes "abc". The two values are not
     * compared here.
     */
    public String[] getPasswordInputs() {
        String[] passwords = new String[2];
        passwords[0] = newPwdInput.getText().toString().trim();
        passwords[1] = confirmPwdInput.getText().toString().trim();
        return passwords;
    }
}
