/*
 * Hosts the VPN sign-in screen: it reads an optional JSON config from the launching intent, fills
 * the server, port and username fields from it or from the "shp_vpn" preferences, and sets up the
 * GarsadexAuth SDK with a VpnDelegate. A login click logs out any session and starts a LoginTask
 * with the validated server and port. The delegate and the task call back into the package-private
 * getters for credentials, SMS code and token. Each getter reports a bad value through showError,
 * which also closes the progress dialog. A broadcast receiver and a 60-step countdown drive the
 * SMS-code flow; the last used code is stored with a timestamp so it can be replayed later.
 */
package com.garsadex.pocket.vpn;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.garsadex.pocket.logging.Logger;
import com.garsadex.pocket.utils.JsonUtils;
import com.garsadex.pocket.utils.timer.SmsCountdownTimer;
import com.garsadex.pocket.vo.VpnConfig;
import com.garsadex.ssl.SFException;
import com.garsadex.ssl.GarsadexAuth;

/**
 * Acts as the click and focus listener for its own widgets, so onClick and onFocusChange dispatch
 * on view ids.
 */
public class VPNLoginActivity extends FragmentActivity implements View.OnClickListener, View.OnFocusChangeListener {

    /**
     * Listens for the SMS-code broadcast action; registered in onCreate and unregistered in
     * onDestroy.
     */
    private LocalBroadCast localReceiver;

    private SharedPreferences prefs;

    /**
     * Created in initVpnSdk and re-attached to the SDK singleton in onResume; every
     * loginWithAuthType call goes through it.
     */
    private VpnDelegate vpnDelegate;

    private Button loginButton;
    private Button sendSmsCodeButton;
    private ImageView userIcon;
    private ImageView pwdIcon;
    private ImageView clearCellphoneIcon;
    private ImageView clearPwdIcon;

    private EditText cellphoneInput;
    private EditText pwdInput;
    private EditText captchaInput;

    private LinearLayout captchaContainer;

    private EditText serverInput;

    private EditText portInput;

    private VpnTokenManager tokenManager;

    /**
     * Holds whichever dialog onCreateDialog built last; dismissProgress and showError act only on
     * this instance.
     */
    private ProgressDialog progressDialog;

    private static final int DIALOG_SMS_CODE = 0;

    private static final int DIALOG_PROGRESS = 1;

    private final String nameKey = "username";

    private boolean loginFlag = false;

    private LinearLayout tabBar;

    private LinearLayout defaultLoginContainer;
    private LinearLayout customLoginContainer;
    private TextView customLoginText;
    private TextView defaultLoginText;
    private Button defaultLoginButton;
    /**
     * Chooses the credential source: true takes username and password from vpnConfig or
     * DefaultVpnConfig, false reads the input fields.
     */
    private boolean usingDefaultLogin = true;

    /**
     * Stays null unless the launching intent carries a non-empty "VPN_CFG" extra.
     */
    private VpnConfig vpnConfig = null;

    private SmsCountdownTimer smsCountdownTimer;

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);

        // A launcher start into a task that already has an activity below this one finishes this
        // copy, so the existing screen is not stacked twice.
        finishDuplicateLauncher();

        prefs = getSharedPreferences("shp_vpn", Context.MODE_PRIVATE);

        // 初始化控件
        setContentView(R.layout.vpn_activity_login);

        // Must run before initViews, because applyConfigVisibility reads vpnConfig; initViews must
        // in turn run before restoreSavedInput, which writes into the fields it looks up.
        parseVpnConfig();

        addLegacyOverflowButton2();

        initViews();

        restoreSavedInput();

        initVpnSdk();

        registerLocalReceiver();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        unregisterLocalReceiver();

        // The timer exists only after createSmsCountdownTimer has been called, hence the null
        // check before cancelling.
        if (smsCountdownTimer != null) {
            smsCountdownTimer.cancel();
        }
    }

    private void registerLocalReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.garsadex.pocket.action_sms_code");
        localReceiver = new LocalBroadCast(this);
        registerReceiver(localReceiver, filter);
    }

    private void unregisterLocalReceiver() {
        if (localReceiver != null)
            unregisterReceiver(localReceiver);
    }

    /**
     * Config values win over saved ones. For example, a config with port 0 fails the port > 0
     * test, so the port saved by getPort is shown instead.
     */
    private void restoreSavedInput() {
        String defaultServer = prefs.getString("server", "");

        String server = (vpnConfig == null || TextUtils.isEmpty(vpnConfig.server)) ? defaultServer
                : vpnConfig.server;

        serverInput.setText(server);

        String defaultPort = prefs.getString("port", "");

        String port = (vpnConfig == null || vpnConfig.port <= 0) ? defaultPort : String
                .valueOf(vpnConfig.port);

        portInput.setText(port);

        cellphoneInput.setText(prefs.getString("username", ""));
    }

    private void parseVpnConfig() {
        String cfg = getIntent().getStringExtra("VPN_CFG");
        if (!TextUtils.isEmpty(cfg)) {
            vpnConfig = JsonUtils.fromJson(cfg, VpnConfig.class);
        }
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private void addLegacyOverflowButton2() {
        // With no permanent menu key, the menu-key flag is read by reflection because the constant
        // may not exist on the running platform; a missing field is silently ignored and an access
        // failure is only logged.
        if (Build.VERSION.SDK_INT > 11) {
            if (ViewConfiguration.get(this).hasPermanentMenuKey()) {
            } else {
                Window window;
                try {
                    window = getWindow();
                    window.addFlags(WindowManager.LayoutParams.class.getField(
                            "FLAG_NEEDS_MENU_KEY").getInt(null));
                } catch (NoSuchFieldException e) {
                    // NOOP: Ignore exception
                } catch (IllegalAccessException e) {
                    Logger.log("Optionmenus",
                            "Could not access FLAG_NEEDS_MENU_KEY in addLegacyOverflowButton()");
                }
            }
        }
    }

    /**
     * Does nothing, so getIntent() keeps returning the launching intent and the config parsed from
     * it is not replaced.
     */
    @Override
    protected void onNewIntent(Intent intent) {
    }

    /**
     * 本activity不是任务根且由启动器启动时，直接关闭本activity
     */
    private void finishDuplicateLauncher() {
        if (!isTaskRoot()) {
            final Intent intent = getIntent();
            final String intentAction = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER)
                    && intentAction != null
                    && intentAction.equals(Intent.ACTION_MAIN)) {
                finish();
            }
        }
    }

    private void initViews() {
        // 初始化标题
        TitleInit titleInit = new TitleInit(this);
        titleInit.setLeftTitle(R.string.vpn_cancel);
        titleInit.setCenterTitle(R.string.vpn_login);

        tabBar = (LinearLayout) findViewById(R.id.tab_bar);

        cellphoneInput = (EditText) findViewById(R.id.vpn_txt_cellphone_input);
        pwdInput = (EditText) findViewById(R.id.vpn_txt_pwd_input);

        captchaInput = (EditText) findViewById(R.id.vpn_captcha_et);
        serverInput = (EditText) findViewById(R.id.vpn_et_server);
        portInput = (EditText) findViewById(R.id.vpn_et_port);
        captchaContainer = (LinearLayout) findViewById(R.id.vpn_captcha_container);

        loginButton = (Button) findViewById(R.id.vpn_btn_login);
        sendSmsCodeButton = (Button) findViewById(R.id.vpn_send_sms_code);
        userIcon = (ImageView) findViewById(R.id.vpn_img_user);
        pwdIcon = (ImageView) findViewById(R.id.vpn_img_pwd);
        clearCellphoneIcon = (ImageView) findViewById(R.id.vpn_clear_cellphone_iv);
        clearPwdIcon = (ImageView) findViewById(R.id.vpn_clear_pwd_iv);
        customLoginText = (TextView) findViewById(R.id.login_custom);
        defaultLoginText = (TextView) findViewById(R.id.login_default);
        defaultLoginContainer = (LinearLayout) findViewById(R.id.login_default_container);
        customLoginContainer = (LinearLayout) findViewById(R.id.login_custom_container);
        defaultLoginButton = (Button) findViewById(R.id.btn_login_default);

        loginButton.setOnClickListener(this);
        cellphoneInput.setOnFocusChangeListener(this);
        pwdInput.setOnFocusChangeListener(this);

        cellphoneInput.setOnClickListener(this);
        pwdInput.setOnClickListener(this);
        clearCellphoneIcon.setOnClickListener(this);
        clearPwdIcon.setOnClickListener(this);
        sendSmsCodeButton.setOnClickListener(this);
        defaultLoginText.setOnClickListener(this);
        customLoginText.setOnClickListener(this);
        defaultLoginButton.setOnClickListener(this);

        showDefaultLogin();

        applyConfigVisibility();

        // Shows the clear icon only while the cellphone field holds text.
        cellphoneInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable edit) {
                if (edit.length() > 0) {
                    clearCellphoneIcon.setVisibility(View.VISIBLE);
                } else {
                    clearCellphoneIcon.setVisibility(View.GONE);
                }
            }
        });

        pwdInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView tv, int actionID, KeyEvent keyEvent) {
                return false;
            }
        });

        // Shows the send-code button once any code is typed; it is never hidden again here.
        captchaInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable edit) {
                if (edit.length() > 0) {
                    sendSmsCodeButton.setVisibility(View.VISIBLE);
                }
            }
        });

        // 复用上次输入的用户名
        String bindedCellphone = prefs.getString(nameKey, "");
        // Pre-fills the last saved username and moves focus to the password field when one exists.
        cellphoneInput.setText(bindedCellphone);

        if (!TextUtils.isEmpty(bindedCellphone)) {
            pwdInput.requestFocus();
        }

        // Created last, so getVpnToken and requestToken need initViews to have run first.
        tokenManager = new VpnTokenManager();
    }

    private void showDefaultLogin() {
        defaultLoginText.setTextColor(Color.parseColor("#eb5b39"));
        defaultLoginContainer.setVisibility(View.VISIBLE);
        customLoginText.setTextColor(getResources().getColor(R.color.login_password_forget));
        customLoginContainer.setVisibility(View.GONE);
        usingDefaultLogin = true;
    }

    private void showCustomLogin() {
        defaultLoginText.setTextColor(getResources().getColor(R.color.login_password_forget));
        defaultLoginContainer.setVisibility(View.GONE);
        customLoginText.setTextColor(Color.parseColor("#eb5b39"));
        customLoginContainer.setVisibility(View.VISIBLE);
        usingDefaultLogin = false;
    }

    /**
     * Runs after showDefaultLogin in initViews, so a config with loginType 0 overrides the default
     * tab: it hides the tab bar and the default option and forces custom login.
     */
    private void applyConfigVisibility() {

        if (vpnConfig != null) {
            if (vpnConfig.loginType == 0) {
                defaultLoginText.setVisibility(View.GONE);
                findViewById(R.id.img_split).setVisibility(View.GONE);
                defaultLoginContainer.setVisibility(View.GONE);
                customLoginText.setTextColor(Color.parseColor("#eb5b39"));
                customLoginContainer.setVisibility(View.VISIBLE);
                tabBar.setVisibility(View.GONE);
                usingDefaultLogin = false;
            }
        }
    }

    private void initVpnSdk() {
        GarsadexAuth auth = GarsadexAuth.getInstance();

        vpnDelegate = new VpnDelegate(this);

        // When the status query returns 5, the SDK is not re-initialised and the delegate is asked
        // to show its local list; any other status initialises the SDK with a connect timeout of
        // 5.
        int vpnState = auth.vpnQueryStatus();
        if (vpnState == 5) {
            vpnDelegate.showLocalRcList();
        } else {
            try {
                auth.init(this.getApplication(), VPNLoginActivity.this,
                        this.vpnDelegate, 1);

                auth.setLoginParam("Auth.Connect.timeout", String.valueOf(5));
            } catch (SFException e) {
                // An init failure is only printed; the screen stays open without a working SDK
                // session.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        GarsadexAuth authSession = GarsadexAuth.getInstance();
        if (authSession != null) {
            // Re-attaches this screen's delegate on every resume so SDK callbacks reach it again
            // after another screen has set its own.
            authSession.setDelegate(vpnDelegate);
            Logger.log("VPNLoginActivity", "set IVpnDelegate");
        }
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog = null;
        // showDialog keeps the dialog per id, so each case runs once per id; an unknown id returns
        // null.
        switch (id) {
        case DIALOG_SMS_CODE:
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getString(R.string.vpn_getting_sms_code));
            dialog = progressDialog;
            break;

        case DIALOG_PROGRESS:
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getString(R.string.vpn_logining));
            dialog = progressDialog;
            break;

        }
        return dialog;
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        // Both login buttons log out any existing session before startLogin so the new attempt
        // starts fresh; the progress dialog is shown first and closed by showError if validation
        // fails.
        if (id == R.id.vpn_btn_login || id == R.id.btn_login_default) {
            hideKeyboard(this);
            showDialog(DIALOG_SMS_CODE);
            GarsadexAuth.getInstance().vpnLogout();
            startLogin();

        } else if (id == R.id.vpn_clear_cellphone_iv) {
            cellphoneInput.setText(null);
            cellphoneInput.requestFocus();

        } else if (id == R.id.vpn_clear_pwd_iv) {
            pwdInput.setText(null);
            pwdInput.requestFocus();

        } else if (id == R.id.vpn_send_sms_code) {
            hideKeyboard(this);
            showDialog(DIALOG_PROGRESS);
            // Stores the typed code with a timestamp before the delegate submits it, so
            // restoreSmsCode can reuse it later.
            saveSmsCodeIfChanged();
            vpnDelegate.loginWithAuthType(2);

        } else if (id == R.id.login_custom) {
            showCustomLogin();

        } else if (id == R.id.login_default) {
            showDefaultLogin();
        }
    }

    public static void hideKeyboard(Activity activity) {
        // The focus and window-token checks skip the call when nothing is focused, for example
        // right after a field is cleared.
        if (activity != null && activity.getCurrentFocus() != null &&
                activity.getCurrentFocus().getWindowToken() != null) {
            InputMethodManager imm = (InputMethodManager) activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
                    0);
        }
    }

    public void hideKeyboard() {
        hideKeyboard(this);
    }

    public void createSmsCountdownTimer() {
        // Builds the countdown but does not start it. On start the login button is disabled and
        // shows 60; onFinish re-enables it and restores its label.
        smsCountdownTimer = new SmsCountdownTimer(60) {

            @Override
            public void onStart() {
                loginButton.setEnabled(false);
                loginButton.setText(getString(R.string.vpn_reget_code, 60));
            }

            @Override
            public void onFinish() {
                loginButton.setEnabled(true);
                loginButton.setText(R.string.vpnlogin);
                cancel();
            }

            @Override
            public void onTick(int currentMilliseconds) {
                loginButton.setText(getString(R.string.vpn_reget_code, currentMilliseconds));
                // Once the value passed to onTick falls to 30 or below, the send-code button
                // appears, so a code can be requested again before the countdown ends.
                if (currentMilliseconds <= 30) {
                    sendSmsCodeButton.setVisibility(View.VISIBLE);
                }
            }
        };
    }

    boolean startLogin() {
        String server = getServer();
        // The port is read only when the server is valid, so a bad server gives a single error
        // toast. With server "vpn.corp.local" and port "443", both are saved and a LoginTask
        // starts, returning true.
        String port = TextUtils.isEmpty(server) ? "" : getPort();
        if (!TextUtils.isEmpty(server)
                && !TextUtils.isEmpty(port)) {
            new LoginTask(VPNLoginActivity.this, server, port).execute();
            return true;
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result goes to the auth SDK before the framework's own handling.
        GarsadexAuth.getInstance().onActivityResult(requestCode, resultCode);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean dispatchTouchEvent(@NonNull MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean dispatchKeyEvent(@NonNull KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
    @Override
    public boolean dispatchKeyShortcutEvent(@NonNull KeyEvent event) {
        return super.dispatchKeyShortcutEvent(event);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent event) {
        return super.dispatchGenericMotionEvent(event);
    }

    @SuppressLint("NewApi")
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        final int id = v.getId();
        if (id == R.id.vpn_txt_cellphone_input) {
            if (hasFocus) {
                userIcon.setImageDrawable(getResources().getDrawable(
                        R.drawable.login_user_blue));
            } else {
                userIcon.setImageDrawable(getResources().getDrawable(
                        R.drawable.login_user_gray));
            }

        } else if (id == R.id.vpn_txt_pwd_input || id == R.id.vpn_txt_new_pwd_input) {
            if (hasFocus) {
                pwdIcon.setImageDrawable(getResources().getDrawable(
                        R.drawable.login_password_blue));
            } else {
                pwdIcon.setImageDrawable(getResources().getDrawable(
                        R.drawable.login_password_gray));
            }

        }
    }

    /**
     * Asks the delegate for auth type 1.
     */
    public void requestSmsCodeRetry() {
        vpnDelegate.loginWithAuthType(1);
    }

    private boolean saveString(String key, String str) {
        SharedPreferences.Editor e = prefs.edit();
        e.putString(key, str);
        // commit writes synchronously and returns whether the write succeeded.
        return e.commit();
    }

    private boolean saveLong(String key, long time) {
        SharedPreferences.Editor e = prefs.edit();
        e.putLong(key, time);
        return e.commit();
    }

    void setSmsCode(String smsCode) {
        final String oldSmsCode = getSmsCode();
        captchaInput.setText(smsCode);
        // Auto-submits only when the field goes from empty to non-empty, so a second code arriving
        // while one is already shown is filled in but not resubmitted.
        if (!TextUtils.isEmpty(smsCode) && TextUtils.isEmpty(oldSmsCode)) { // 验证码从空变为非空
            saveSmsCodeIfChanged();
            vpnDelegate.loginWithAuthType(2);
        }
    }

    void validateCredentials() {
        String token = getVpnToken();
        if (TextUtils.isEmpty(token))
            token = getPassword();
        if (!TextUtils.isEmpty(token)) {
        }
    }

    /**
     * In custom mode a non-empty trimmed name is saved for the next launch; an empty one shows an
     * error and returns "".
     */
    String getUsername() {
        String username = "";
        if (usingDefaultLogin) {
            if (vpnConfig != null) {
                username = vpnConfig.username;
            } else {
                username = DefaultVpnConfig.username;
            }
        } else {
            username = cellphoneInput.getText().toString().trim();
            if (!TextUtils.isEmpty(username)) {
                saveString("username", username);
            }
            if (username.isEmpty()) {
                showError(getString(R.string.vpn_validate_username));
                username = "";
            }
        }

        return username;
    }

    String getPassword() {
        String password = "";
        if (usingDefaultLogin) {
            if (vpnConfig != null) {
                password = vpnConfig.password;
            } else {
                password = DefaultVpnConfig.password;
            }
        } else {
            // The password is taken as typed, without trimming, so leading or trailing spaces are
            // part of it.
            password = pwdInput.getText().toString();
            if (password.isEmpty()) {
                showError(getString(R.string.vpn_validate_passwd));
                password = "";
            }
        }

        return password;
    }

    String getSmsCode() {
        return captchaInput.getText().toString().trim();
    }

    String getServer() {
        String server = serverInput.getText().toString().trim();

        if (!TextUtils.isEmpty(server)) {
            Pattern p =
                    Pattern
                            .compile("[a-zA-Z0-9][-a-zA-Z0-9]{0,62}(\\.[a-zA-Z0-9][-a-zA-Z0-9]{0,62})+\\.?");
            Matcher m = p.matcher(server);
            if (m.matches()) {
                saveString("server", server);
            } else {
                showError(getString(R.string.vpn_validate_server));
                server = "";
            }
        } else {
            showError(getString(R.string.vpn_validate_server));
        }
        return server;
    }

    boolean hasCustomConfig() {
        // True only when a config was passed and its custom flag is set.
        return vpnConfig != null && vpnConfig.custom;
    }

    public String getVpnToken() {
        return tokenManager.getToken();
    }

    String getPort() {
        String port = portInput.getText().toString().trim();
        // Only emptiness is checked; any non-empty text is saved and returned unparsed.
        if (!TextUtils.isEmpty(port)) {
            saveString("port", port);
        } else {
            showError(getString(R.string.vpn_validate_port));
        }
        return port;
    }

    void showError(String msg) {
        // Closes the progress dialog first, so every validation failure also ends the waiting
        // state.
        dismissProgress();

        Toast.makeText(VPNLoginActivity.this, msg, Toast.LENGTH_LONG).show();
    }

    public void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void showCaptcha() {
        captchaContainer.setVisibility(View.VISIBLE);
    }

    public void hideCaptcha() {
        captchaContainer.setVisibility(View.GONE);
    }

    public void saveSmsCodeIfChanged() {
        String newSmsCode = getSmsCode();
        // The code and its timestamp are written only for a new, non-empty code, so the timestamp
        // marks when this code was first stored.
        if (!TextUtils.isEmpty(newSmsCode) && !newSmsCode.equals(prefs.getString("sms_code", ""))) {
            saveString("sms_code", newSmsCode);
            saveLong("sms_code_time", System.currentTimeMillis());
        }
    }

    public void restoreSmsCode() {
        String smsCode = prefs.getString("sms_code", "");
        long smsCodeTime = prefs.getLong("sms_code_time", 0);
        // 保存的验证码 58 分钟内有效
        if (System.currentTimeMillis() - smsCodeTime < 3480000) {
            captchaInput.setText(smsCode);
            vpnDelegate.loginWithAuthType(2);
        }
    }

    /**
     * Set and read by callers outside this class; nothing in this class checks it.
     */
    public void setLoginFlag(boolean flag) {
        this.loginFlag = flag;
    }

    public void requestToken() {
        tokenManager.start(this);
    }

    public boolean isLoginFlag() {
        return this.loginFlag;
    }

    /**
     * Records text lengths before and after each change; the subclasses above override only
     * afterTextChanged.
     */
    static class SimpleTextWatcher implements TextWatcher {

        public int textLengthBefore;

        public int textLengthAfter;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            if (s != null) {
                textLengthBefore = s.length();
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s != null) {
                textLengthAfter = s.length();
            }
        }

        @Override
        public void afterTextChanged(Editable edit) {
        }

    }
}
