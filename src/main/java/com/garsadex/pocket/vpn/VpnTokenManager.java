package com.garsadex.pocket.vpn;

import android.view.View;
import android.widget.EditText;

/**
 * The new password that the gateway's password policy asks for after a login: start shows the
 * new-password field of the login screen, getToken gives what was typed there ("" before).
 */
public class VpnTokenManager {

    private EditText newPasswordInput;

    public void start(VPNLoginActivity activity) {
        newPasswordInput = (EditText) activity.findViewById(R.id.vpn_txt_new_pwd_input);
        newPasswordInput.setVisibility(View.VISIBLE);
        newPasswordInput.requestFocus();
    }

    public String getToken() {
        return newPasswordInput == null ? "" : newPasswordInput.getText().toString();
    }
}
