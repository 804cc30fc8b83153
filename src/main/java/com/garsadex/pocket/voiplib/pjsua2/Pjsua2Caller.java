/*
 * Manages one SIP account and at most one outbound call through a pjsua2 wrapper, handling every
 * state change on the Android main looper. Each public method posts its work to the main-thread
 * handler, and a matching "real" method does it, so call order is kept and state is touched from
 * one thread. In resident mode (set by setSipSystemMode), registration carries device headers and
 * UDP keep-alive. The account is unregistered after a long idle period, and a call made while
 * unregistered is queued and placed once registration succeeds. Incoming calls are rejected, and a
 * 403 stops any further registering. Call state changes produce a saved call record, and a welcome
 * audio file is played into the call once audio is active, with its end found by polling a
 * computed duration.
 */
package com.garsadex.pocket.voiplib.pjsua2;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.garsadex.pocket.cloudsip.CallRecordSaver;
import com.garsadex.pocket.cloudsip.DeviceSettings;
import com.garsadex.pocket.cloudsip.VoipCallback;
import com.garsadex.pocket.cloudsip.model.CallRecord;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.pjsip.pjsua2.AccountConfig;
import org.pjsip.pjsua2.AccountInfo;
import org.pjsip.pjsua2.AudioMedia;
import org.pjsip.pjsua2.AudioMediaPlayer;
import org.pjsip.pjsua2.AudioMediaRecorder;
import org.pjsip.pjsua2.AuthCredInfo;
import org.pjsip.pjsua2.CallInfo;
import org.pjsip.pjsua2.CallMediaInfo;
import org.pjsip.pjsua2.CallMediaInfoVector;
import org.pjsip.pjsua2.CallOpParam;
import org.pjsip.pjsua2.CallSendDtmfParam;
import org.pjsip.pjsua2.CodecInfo;
import org.pjsip.pjsua2.CodecInfoVector2;
import org.pjsip.pjsua2.IntVector;
import org.pjsip.pjsua2.SipHeader;
import org.pjsip.pjsua2.SipHeaderVector;
import org.pjsip.pjsua2.TransportInfo;
import org.pjsip.pjsua2.pjmedia_type;
import org.pjsip.pjsua2.pjsip_inv_state;
import org.pjsip.pjsua2.pjsua_call_media_status;

public class Pjsua2Caller {

    /**
     * Read only in the constructor, so setLog must be called before an instance is built for
     * wrapper logging to be turned on.
     */
    private static boolean isLog;
    private static final String RESIDENT_LOG_PREFIX = "[CloudPhoneSipResident] ";
    private static final String TAG = "Pjsua2Caller";
    private static final String SIP_SCHEME = "sip:";
    private static final String UDP_TRANSPORT_PARAM = ";transport=udp";

    /** 常驻 SIP 注册超时，单位秒。 */
    private static final long RESIDENT_REGISTER_TIMEOUT_SEC = 1800L;

    /** 常驻 SIP 重新注册基础间隔，单位秒。 */
    private static final long RESIDENT_REGISTER_RETRY_INTERVAL_SEC = 60L;

    /** 常驻 SIP 重新注册首次重试间隔，单位秒。 */
    private static final long RESIDENT_REGISTER_FIRST_RETRY_INTERVAL_SEC = 5L;

    /** 常驻 SIP 重新注册随机重试间隔，单位秒。 */
    private static final long RESIDENT_REGISTER_RANDOM_RETRY_INTERVAL_SEC = 5L;

    /** 常驻 SIP UDP keep-alive 周期，单位秒。 */
    private static final long RESIDENT_KEEP_ALIVE_INTERVAL_SEC = 35L;

    /** 常驻 SIP UDP keep-alive 内容，使用单个 CRLF 作为心跳包。 */
    private static final String RESIDENT_KEEP_ALIVE_DATA = "\r\n";

    /** 常驻 SIP 无通话 30 分钟后注销账号，保留连接容器。 */
    private static final long RESIDENT_IDLE_UNREGISTER_MS = 30 * 60 * 1000L;

    /** 常驻 SIP 通话期间检查空闲注销的间隔。 */
    private static final long RESIDENT_ACTIVE_CALL_IDLE_RETRY_MS = 60 * 1000L;

    /** 常驻 SIP 空闲注销定时器最小延迟，避免边界时间重复触发。 */
    private static final long RESIDENT_MIN_IDLE_UNREGISTER_DELAY_MS = 1000L;

    /** 常驻 SIP 主动注销后等待服务端响应的最长时间。 */
    private static final long EXPLICIT_UNREGISTER_DELETE_DELAY_MS = 2000L;
    /**
     * The endpoint itself is reached through the static Pjsua2Wrapper.ep, which may be null before
     * init or after deinit; every use of it in this class checks for null first.
     */
    private Pjsua2Wrapper pjsua2 = null;
    /**
     * The one call this class tracks. It is set after makeCall succeeds and again when a call is
     * confirmed, and cleared on hangup or disconnect. While it is non-null, realMakeCall refuses
     * new calls.
     */
    private MyCall currentCall = null;
    /**
     * Null means there is no account at all, as opposed to an account that exists but is not
     * registered. realDelAccount is the only place in this class that clears it.
     */
    private MyAccount account = null;
    /**
     * Marks whether the next registration result is the first one, which is reported to the
     * callback, or a re-register, which is only logged unless a call is waiting.
     */
    private boolean firstRegisterDone = false;
    private boolean residentSipSystem = false;
    /**
     * The mode that was in force when the current account was created. realAddAccount recreates
     * the account when this differs from residentSipSystem.
     */
    private boolean accountResidentSipSystem = false;
    private boolean registered = false;
    private boolean registering = false;
    /**
     * Set after the idle timer unregisters the account. While it is set, onAppForeground does not
     * re-register, but the next outbound call refreshes registration.
     */
    private boolean idleUnregistered = false;
    /**
     * True between sending an idle unregister and receiving its expiration-0 result, so that
     * handleResidentRegState treats that result as an acknowledgement and not as a server-side
     * loss of registration.
     */
    private boolean idleUnregisterPending = false;
    /**
     * Set by realUnregisterAndDelAccount while it waits for the unregister result or a 2-second
     * timeout, whichever comes first, before deleting the account.
     */
    private boolean explicitUnregisterPending = false;
    /**
     * Set by a 403 registration failure. Afterwards refreshRegister does nothing and resident
     * calls fail at once with the stored status, until realAddAccount clears the flag.
     */
    private boolean registrationTerminated = false;
    /**
     * False for silent re-registrations, such as a foreground restore or a queued call, so their
     * first result is not reported as a fresh login.
     */
    private boolean notifyFirstRegisterResult = true;
    /**
     * When set in resident mode, every realAddAccount follows up with a fake 403 result, which
     * runs the whole terminal-failure path.
     */
    private boolean debugSimulateRegister403 = false;
    /**
     * Wall-clock milliseconds of the last outbound call or call end. Zero means unset, and
     * scheduleIdleUnregisterTimer then seeds it with the current time.
     */
    private long lastOutboundCallTime = 0L;
    private int terminalRegisterStatus = 0;
    private String terminalRegisterReason = "";
    /**
     * A single queued call slot, filled while registration is in progress and drained by
     * consumePendingCallAfterRegister after a successful registration. A second call overwrites
     * the first.
     */
    private boolean pendingCallAfterRegister = false;
    private String pendingCallNum;
    private int pendingCallIsSipAxb;
    private String pendingCallRecordName;
    /**
     * Credentials kept so that registration can be restored without the caller. They are compared
     * to decide whether an account can be reused, and they are cleared whenever the account is
     * deleted.
     */
    private String lastUserName;
    private String lastPassword;
    private String lastDomain;
    private String lastServerAddr;
    private String mDomain;
    private String mSipTarget;
    private String mServerAddr;
    private boolean initSuccess;
    /**
     * All posted work and every timer in this class run on this one main-looper handler, which
     * keeps the flag fields free of cross-thread races for that work.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Held as a single instance so that removeCallbacks in cancelIdleUnregisterTimer can remove
     * exactly the timer that was posted.
     */
    private final Runnable idleUnregisterRunnable = new Runnable() {
        @Override
        public void run() {
            idleUnregisterAccountOnly();
        }
    };
    private VoipCallback voIPCallback;

    public Pjsua2Caller(boolean isDebug) {
        pjsua2 = new Pjsua2Wrapper(isDebug);
        if (isLog) {
            pjsua2.setLog(true);
        }
    }

    /**
     * The device UUID and type sent here match the contact parameters and the outbound instance id
     * set in applyResidentAccountConfig, so each REGISTER identifies the same device in every
     * place.
     */
    private SipHeaderVector buildResidentRegisterHeaders(String deviceUuid, String deviceType) {
        SipHeaderVector headers = new SipHeaderVector();
        headers.add(buildHeader("X-Device-UUID", deviceUuid));
        headers.add(buildHeader("X-Device-Type", deviceType));
        headers.add(buildHeader("X-App-Platform", "Android"));
        return headers;
    }

    /**
     * A null value becomes an empty header value rather than being passed to the native layer.
     */
    private SipHeader buildHeader(String name, String value) {
        SipHeader header = new SipHeader();
        header.setHName(name);
        header.setHValue(value == null ? "" : value);
        return header;
    }

    /**
     * Used only for the log line in realAddAccount. In legacy mode the resident timers are not
     * applied, so the log shows "default".
     */
    private String residentConfigValue(long value) {
        return residentSipSystem ? String.valueOf(value) : "default";
    }

    public void addAccount(final String userName, final String password, final String domain, final String server_addr) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                realAddAccount(userName, password, domain, server_addr);
            }
        });
    }

    /**
     * Levels are multipliers handed to pjsua2. For example, volume 0.5 gives an rx level of 1.0,
     * and the tx level is always fixed at 2.0. The same pair is applied to both the capture port
     * and the playback port. A null endpoint, or any exception, only logs.
     */
    public void adjustMicVolume(final float volume) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    float mic = 2;
                    float rece = 2 * volume;
                    LogUtil.d("volume " + rece);

                    if (Pjsua2Wrapper.ep != null) {
                        AudioMedia audMed = Pjsua2Wrapper.ep.audDevManager().getCaptureDevMedia();
                        // 设置麦克风增益：
                        audMed.adjustRxLevel(rece);
                        // 设置输出音量：
                        audMed.adjustTxLevel(mic);

                        audMed = Pjsua2Wrapper.ep.audDevManager().getPlaybackDevMedia();
                        audMed.adjustRxLevel(rece);
                        audMed.adjustTxLevel(mic);
                    } else {
                        LogUtil.i("ep is null");
                    }
                } catch (Exception ce) {
                    LogUtil.e(ce);
                }
            }
        });
    }

    public void deInit() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                realDeInit();
            }
        });
    }

    public void delAccount() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                realUnregisterAndDelAccount();
            }
        });
    }

    /**
     * Runs on the caller's thread, not through the handler, so it registers that thread with the
     * native library before making any native calls. The result is a flat JSON object such as
     * {"initSuccess":true,...,"epState":3}. Each part is guarded on its own, so a failing native
     * query leaves its default value and the snapshot is still produced.
     */
    public String getDiagnosticSnapshot() {
        try {
            if (Pjsua2Wrapper.ep != null && !Pjsua2Wrapper.ep.libIsThreadRegistered()) {
                Pjsua2Wrapper.ep.libRegisterThread("diag_snapshot");
            }
        } catch (Throwable ignore) {
        }

        StringBuilder sb = new StringBuilder();
        sb.append('{');
        appendJsonField(sb, "initSuccess", initSuccess);
        appendJsonField(sb, "registered", registered);
        appendJsonField(sb, "registering", registering);
        appendJsonField(sb, "idleUnregistered", idleUnregistered);
        appendJsonField(sb, "registrationTerminated", registrationTerminated);
        appendJsonField(sb, "terminalRegisterStatus", terminalRegisterStatus);
        appendJsonField(sb, "terminalRegisterReason", terminalRegisterReason);
        appendJsonField(sb, "residentSipSystem", residentSipSystem);
        appendJsonField(sb, "lastOutboundCallTime", lastOutboundCallTime);
        appendJsonField(sb, "serverAddr", mServerAddr);
        appendJsonField(sb, "domain", mDomain);
        appendJsonField(sb, "accountValid", account != null);
        appendJsonField(sb, "inCall", currentCall != null);

        // Stays -1 when there is no endpoint or when the state query throws; in both cases the
        // transport and codec sections below are skipped.
        int epState = -1;
        try {
            if (Pjsua2Wrapper.ep != null) {
                epState = Pjsua2Wrapper.ep.libGetState();
            }
        } catch (Exception ignore) {
        }
        appendJsonField(sb, "epState", epState);

        String transportProto = "";
        String transportLocal = "";
        try {
            // 仅在库已初始化且未进入关闭状态时读取（2 <= epState < 5）
            if (Pjsua2Wrapper.ep != null
                    && epState >= 2
                    && epState < 5) {
                // Takes the first transport that reports both a type name and a local address; if
                // none qualifies, both fields stay empty strings.
                IntVector transports = Pjsua2Wrapper.ep.transportEnum();
                for (int i = 0; i < transports.size(); i++) {
                    try {
                        TransportInfo info = Pjsua2Wrapper.ep.transportGetInfo(transports.get(i));
                        if (info == null) {
                            continue;
                        }
                        String typeName = info.getTypeName();
                        String localName = info.getLocalName();
                        if (typeName != null && !typeName.isEmpty()
                                && localName != null && !localName.isEmpty()) {
                            transportProto = typeName;
                            transportLocal = localName;
                            break;
                        }
                    } catch (Throwable ignore) {
                    }
                }
            }
        } catch (Throwable ignore) {
        }
        appendJsonField(sb, "transportProto", transportProto);
        appendJsonField(sb, "transportLocal", transportLocal);

        StringBuilder codecBuilder = new StringBuilder();
        try {
            if (Pjsua2Wrapper.ep != null
                    && epState >= 2
                    && epState < 5) {
                // Lists only codecs with a positive priority, as comma-joined id:priority pairs,
                // because a priority of zero or less means the codec is disabled.
                CodecInfoVector2 codecs = Pjsua2Wrapper.ep.codecEnum2();
                for (int i = 0; i < codecs.size(); i++) {
                    CodecInfo codec = codecs.get(i);
                    if (codec.getPriority() <= 0) {
                        continue;
                    }
                    if (codecBuilder.length() > 0) {
                        codecBuilder.append(',');
                    }
                    codecBuilder.append(codec.getCodecId()).append(':').append(codec.getPriority());
                }
            }
        } catch (Exception ignore) {
        }
        appendJsonField(sb, "enabledCodecs", codecBuilder.toString());

        if (currentCall != null) {
            try {
                CallInfo ci = currentCall.getInfo();
                if (ci != null) {
                    appendJsonField(sb, "callState", ci.getState());
                    appendJsonField(sb, "callLastStatus", ci.getLastStatusCode());
                }
            } catch (Exception ignore) {
            }
        }

        // Every appendJsonField call leaves a trailing comma, so the last one is removed before
        // the closing brace.
        if (sb.charAt(sb.length() - 1) == ',') {
            sb.setLength(sb.length() - 1);
        }
        return sb.append('}').toString();
    }

    private void appendJsonField(StringBuilder sb, String key, boolean value) {
        sb.append('"');
        sb.append(key);
        sb.append('"');
        sb.append(':');
        sb.append(value);
        sb.append(',');
    }

    private void appendJsonField(StringBuilder sb, String key, int value) {
        sb.append('"');
        sb.append(key);
        sb.append('"');
        sb.append(':');
        sb.append(value);
        sb.append(',');
    }

    private void appendJsonField(StringBuilder sb, String key, long value) {
        sb.append('"');
        sb.append(key);
        sb.append('"');
        sb.append(':');
        sb.append(value);
        sb.append(',');
    }

    /**
     * A null value is written as an empty string, and each double quote is escaped with a
     * backslash so the quoted value stays one JSON string.
     */
    private void appendJsonField(StringBuilder sb, String key, String value) {
        sb.append('"');
        sb.append(key);
        sb.append('"');
        sb.append(':');
        sb.append('"');
        sb.append(value == null ? "" : value.replace("\"", "\\\""));
        sb.append('"');
        sb.append(',');
    }

    public void hangupCall() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                realHangupCall();
            }
        });
    }

    /**
     * Logs the caller's stack so the log shows where initialisation was started from; the work
     * itself is posted.
     */
    public void init() {
        LogUtil.i("init: " + Log.getStackTraceString(new Throwable()));
        handler.post(new Runnable() {
            @Override
            public void run() {
                realInit();
            }
        });
    }

    public static void setLog(boolean isOpen) {
        isLog = isOpen;
    }

    /**
     * 是否在通话中
     */
    public boolean isInCall() {
        // Reads the call state on the caller's thread. A call that is still being set up or
        // ringing returns false, because only the confirmed state counts.
        if (currentCall == null) {
            return false;
        }
        try {
            CallInfo ci = currentCall.getInfo();
            if (ci != null && ci.getState() == pjsip_inv_state.PJSIP_INV_STATE_CONFIRMED) {
                return true;
            }
        } catch (Exception e) {
            LogUtil.e("isInCall", e);
        }
        return false;
    }

    public void makeCall(final String callNum, final int isSipAxb, final String recordName) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                realMakeCall(callNum, isSipAxb, recordName);
            }
        });
    }

    public void onAppForeground() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                handleAppForeground();
            }
        });
    }

    /**
     * 发送 DTMF
     *
     * @param num 要发送的 DTMF 字符
     */
    public void sendDtmf(final String num) {
        // Does nothing when there is no current call. A send failure is logged and not reported to
        // the caller.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (currentCall != null) {
                    CallSendDtmfParam dtmfParam = new CallSendDtmfParam();
                    dtmfParam.setDigits(num);
                    try {
                        currentCall.sendDtmf(dtmfParam);
                    } catch (Exception e) {
                        LogUtil.e("sendDtmf exception: ", e);
                    }
                }
            }
        });
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Checked only inside realAddAccount, so it affects the next account creation and not the
     * current one.
     */
    public void setDebugSimulateRegister403(boolean enable) {
        debugSimulateRegister403 = enable;
    }

    /**
     * Only records the mode. It takes effect at the next realAddAccount, which recreates an
     * account that was built under the other mode.
     */
    public void setSipSystemMode(String sipSystemMode) {
        residentSipSystem = "resident".equals(DeviceSettings.normalizeMode(sipSystemMode));
        LogUtil.i(RESIDENT_LOG_PREFIX + "setSipSystemMode: " + (residentSipSystem ? "resident" : "legacy"));
    }

    /**
     * A null callback also removes the log writer. If init has already succeeded, the same success
     * notification that realInit sends is fired at once, so a late subscriber still sees it. Log
     * lines are then forwarded with a process-thread prefix.
     */
    public void setVoipCallBack(VoipCallback callBack) {
        voIPCallback = callBack;
        if (voIPCallback == null) {
            LogUtil.setLogWriter(null);
            return;
        }
        if (initSuccess) {
            voIPCallback.onCallHeld();
        }
        LogUtil.setLogWriter(new LogUtil.LogWriter() {
            @Override
            public void writeLog(String log) {
                if (voIPCallback != null) {
                    voIPCallback.writeLog(" [" + android.os.Process.myPid() + "-" + android.os.Process.myTid() + "] " + log);
                }
            }
        });
    }

    private void realAddAccount(String userName, String password, String domain, String server_Addr) {
        realAddAccount(userName, password, domain, server_Addr, true);
    }

    /**
     * Decides whether to reuse, recreate or newly create the account. In resident mode with
     * unchanged credentials it only refreshes registration. A mode change, or different
     * credentials, deletes the old account first. Deleting also clears any queued call and the
     * stored login info, so the flag assignments are repeated after each deletion.
     */
    private void realAddAccount(String userName, String password, String domain, String server_Addr, boolean notifyRegisterResult) {
        if (explicitUnregisterPending && account != null) {
            LogUtil.i("realAddAccount: explicit unregister pending, delete old account before register");
            realDelAccount();
        }
        boolean sameLoginInfo = residentSipSystem
                && account != null
                && isSameLoginInfo(userName, password, domain, server_Addr);
        final boolean wasIdleUnregistered = idleUnregistered;
        notifyFirstRegisterResult = notifyRegisterResult;
        // A silent re-login with identical credentials treats the coming result as a re-register.
        // Every other path makes the next result count as the first one.
        firstRegisterDone = sameLoginInfo && !notifyRegisterResult;
        registering = true;
        registrationTerminated = false;
        terminalRegisterStatus = 0;
        terminalRegisterReason = "";
        idleUnregistered = false;
        // After an idle unregister the old activity time is dropped, so the idle timer restarts
        // its full window from the next successful registration.
        if (wasIdleUnregistered) {
            lastOutboundCallTime = 0L;
        }
        if (account != null && accountResidentSipSystem != residentSipSystem) {
            LogUtil.i(RESIDENT_LOG_PREFIX + "realAddAccount: sip system mode changed, recreate account. accountResidentSipSystem="
                    + accountResidentSipSystem + ", residentSipSystem=" + residentSipSystem);
            realDelAccount();
            firstRegisterDone = false;
            registering = true;
            registrationTerminated = false;
            sameLoginInfo = false;
        }
        // Reuses the existing native account and re-sends REGISTER instead of deleting and
        // recreating it.
        if (sameLoginInfo) {
            lastUserName = userName;
            lastPassword = password;
            lastDomain = domain;
            lastServerAddr = server_Addr;
            refreshRegister();
            return;
        }

        if (residentSipSystem && account != null) {
            realDelAccount();
            registering = true;
            registrationTerminated = false;
        }
        lastUserName = userName;
        lastPassword = password;
        lastDomain = domain;
        lastServerAddr = server_Addr;

        // Setup account configuration
        String sipServer = resolveSipTarget(domain, server_Addr);
        mDomain = domain;
        mSipTarget = sipServer;
        mServerAddr = server_Addr;
        String accountId = buildSipUserUri(userName, sipServer);
        String registrarUri = buildSipServerUri(sipServer);

        AccountConfig acfg = new AccountConfig();
        acfg.setIdUri(accountId);
        acfg.getRegConfig().setRegistrarUri(registrarUri);
        // Lets the library rewrite SDP addresses and the Via header using the address the server
        // sees, for clients behind NAT.
        acfg.getNatConfig().setSdpNatRewriteUse(1);
        acfg.getNatConfig().setViaRewriteUse(1);
        if (residentSipSystem) {
            applyResidentAccountConfig(acfg);
        }
        // Realm "*" makes the credential answer a challenge from any realm, and data type 0 is the
        // pjsip plain-text password type.
        AuthCredInfo cred = new AuthCredInfo("digest", "*", userName, 0, password);
        acfg.getSipConfig().getAuthCreds().add(cred);
        LogUtil.i("realAddAccount: domain=" + domain + ", server_addr=" + server_Addr + ", sipTarget="
                + sipServer + ", accountIdUri=" + accountId + ", registrarUri=" + registrarUri
                + ", sdpNatRewrite=true, viaRewrite=true, residentSipSystem="
                + residentSipSystem + ", registerTimeout=" + residentConfigValue(RESIDENT_REGISTER_TIMEOUT_SEC)
                + ", keepAlive=" + residentConfigValue(RESIDENT_KEEP_ALIVE_INTERVAL_SEC)
                + ", retry=" + residentConfigValue(RESIDENT_REGISTER_RETRY_INTERVAL_SEC)
                + ", firstRetry=" + residentConfigValue(RESIDENT_REGISTER_FIRST_RETRY_INTERVAL_SEC)
                + ", randomRetry=" + residentConfigValue(RESIDENT_REGISTER_RANDOM_RETRY_INTERVAL_SEC));

        // Registration starts as soon as the account is added. Its results arrive later through
        // notifyRegState, so registering stays true until then unless the add failed.
        account = pjsua2.addAcc(acfg);
        LogUtil.i("realAddAccount: account " + account);
        if (account == null) {
            registering = false;
        } else {
            accountResidentSipSystem = residentSipSystem;
        }

        // Called with expiration 1 so that it takes the failure branch rather than the
        // unregistration branch; being a 403, it then marks the registration terminated and posts
        // the account deletion.
        if (debugSimulateRegister403 && residentSipSystem) {
            handleResidentRegState(403, "debug simulate register 403", 1L);
        }
    }

    /**
     * Reads the context, so setContext must already have been called. The timeouts and retry
     * intervals are in seconds. The keep-alive sends a bare CRLF every 35 seconds to hold the NAT
     * mapping open.
     */
    private void applyResidentAccountConfig(AccountConfig acfg) {
        String deviceUuid = DeviceSettings.getDeviceUuid(context);
        String deviceType = DeviceSettings.getDeviceName();

        acfg.getRegConfig().setTimeoutSec(RESIDENT_REGISTER_TIMEOUT_SEC);
        acfg.getRegConfig().setRetryIntervalSec(RESIDENT_REGISTER_RETRY_INTERVAL_SEC);
        acfg.getRegConfig().setFirstRetryIntervalSec(RESIDENT_REGISTER_FIRST_RETRY_INTERVAL_SEC);
        acfg.getRegConfig().setRandomRetryIntervalSec(RESIDENT_REGISTER_RANDOM_RETRY_INTERVAL_SEC);

        acfg.getRegConfig().setContactParams(";x-device-uuid=\"" + deviceUuid + "\";x-device-type=\"" + deviceType + "\"");
        acfg.getRegConfig().setHeaders(buildResidentRegisterHeaders(deviceUuid, deviceType));

        acfg.getNatConfig().setUdpKaIntervalSec(RESIDENT_KEEP_ALIVE_INTERVAL_SEC);
        acfg.getNatConfig().setUdpKaData(RESIDENT_KEEP_ALIVE_DATA);
        String sipOutboundInstanceId = "<urn:uuid:" + deviceUuid + ">";
        acfg.getNatConfig().setSipOutboundInstanceId(sipOutboundInstanceId);
    }

    /**
     * Prefers the server address, and falls back to the domain when the server address is empty or
     * only a scheme. A ";transport=udp" parameter is added unless some transport parameter is
     * already present. If both inputs are empty the result is "", and the URIs built from it
     * become just "sip:" or "sip:user@".
     */
    private String resolveSipTarget(String domain, String serverAddr) {
        String target = stripSipScheme(!TextUtils.isEmpty(serverAddr) ? serverAddr : domain);
        if (TextUtils.isEmpty(target)) {
            target = stripSipScheme(domain);
        }
        if (TextUtils.isEmpty(target)) {
            return "";
        }
        if (!target.contains(";transport=")) {
            target += UDP_TRANSPORT_PARAM;
        }
        return target;
    }

    private String buildSipServerUri(String sipTarget) {
        return SIP_SCHEME + sipTarget;
    }

    private String buildSipUserUri(String userName, String sipTarget) {
        return SIP_SCHEME + userName + "@" + sipTarget;
    }

    /**
     * Trims the value and removes only a lowercase "sip:" prefix; other schemes or casings are
     * left in the target.
     */
    private String stripSipScheme(String value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        String result = value.trim();
        if (result.startsWith(SIP_SCHEME)) {
            result = result.substring(SIP_SCHEME.length());
        }
        return result;
    }

    /**
     * Resets all account and registration state, except that a terminal status survives while
     * registrationTerminated is set, so a later makeCall can still report the real failure code.
     * Clearing the login info also stops onAppForeground and realMakeCall from restoring
     * registration.
     */
    private void realDelAccount() {
        cancelIdleUnregisterTimer();
        clearPendingCall();
        explicitUnregisterPending = false;
        if (account != null) {
            LogUtil.i("realDelAccount: account " + account);
            pjsua2.delAcc(account);
            account = null;
        }
        accountResidentSipSystem = false;
        mDomain = null;
        mSipTarget = null;
        mServerAddr = null;
        clearLastLoginInfo();
        registered = false;
        registering = false;
        idleUnregistered = false;
        idleUnregisterPending = false;
        lastOutboundCallTime = 0L;
        if (!registrationTerminated) {
            terminalRegisterStatus = 0;
            terminalRegisterReason = "";
        }
    }

    /**
     * All four fields are required, so a login made with an empty server address can never be
     * restored automatically.
     */
    private boolean hasValidLastLoginInfo() {
        return !TextUtils.isEmpty(lastUserName)
                && !TextUtils.isEmpty(lastPassword)
                && !TextUtils.isEmpty(lastDomain)
                && !TextUtils.isEmpty(lastServerAddr);
    }

    private boolean isSameLoginInfo(String userName, String password, String domain, String serverAddr) {
        return safeEquals(lastUserName, userName)
                && safeEquals(lastPassword, password)
                && safeEquals(lastDomain, domain)
                && safeEquals(lastServerAddr, serverAddr);
    }

    private boolean safeEquals(String left, String right) {
        return left == null ? right == null : left.equals(right);
    }

    private void clearLastLoginInfo() {
        lastUserName = null;
        lastPassword = null;
        lastDomain = null;
        lastServerAddr = null;
    }

    /**
     * Sets registering before the request so that foreground and makeCall paths don't start a
     * second one; a failure to send clears it again.
     */
    private void refreshRegister() {
        if (account == null || registrationTerminated) {
            return;
        }
        try {
            LogUtil.i(RESIDENT_LOG_PREFIX + "refreshRegister: account " + account);
            registering = true;
            account.setRegistration(true);
        } catch (Exception e) {
            registering = false;
            LogUtil.e(RESIDENT_LOG_PREFIX + "refreshRegister exception: ", e);
        }
    }

    /**
     * Stops welcome playback first, because the player is still connected to call media. The
     * account is deleted before the library is shut down.
     */
    private void realDeInit() {
        LogUtil.i("realDeInit");
        realStopWelcome();
        realDelAccount();
        pjsua2.deinit();
        initSuccess = false;
        resetAudio();
    }

    /**
     * Sends 603, and clears currentCall even if the hangup throws. The later disconnect event then
     * sees a call that is no longer current and skips clearing it.
     */
    private void realHangupCall() {
        if (currentCall != null) {
            CallOpParam prm = new CallOpParam();
            prm.setStatusCode(603);
            try {
                currentCall.hangup(prm);
            } catch (Exception e) {
                LogUtil.e(e);
            }
            currentCall = null;
        }
    }

    /**
     * Only called when context is non-null; any lookup failure gives an empty version string in
     * the user agent.
     */
    private String getAppVersionName() {
        try {
            String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return versionName != null ? versionName : "";
        } catch (Exception e) {
            LogUtil.e("getAppVersionName exception: ", e);
            return "";
        }
    }

    /**
     * The user agent is set before pjsua2.init. The observer methods below can be invoked by the
     * native library off the main thread, so most of them post to the handler before touching any
     * fields.
     */
    private void realInit() {
        LogUtil.i("realInit");
        if (context != null) {
            // 设置 User-Agent
            String appVersion = getAppVersionName();
            String userAgent = "KdzlApp-Android/" + appVersion + " (" + DeviceSettings.getDeviceName() + ")-" + DeviceSettings.getDeviceUuid(context);
            pjsua2.setUserAgent(userAgent);
        }

        initSuccess = pjsua2.init(new MyAppObserver() {

            // In resident mode, or while an explicit unregister is pending, the result is handled
            // on the main thread. In legacy mode it is handled directly on the thread that
            // delivers it.
            @Override
            public void notifyRegState(int code, String reason, long expiration) {
                if (residentSipSystem || explicitUnregisterPending) {
                    handler.post(new Runnable() {
                        public void run() {
                            handleRegState(code, reason, expiration);
                        }
                    });
                    return;
                }

                handleRegState(code, reason, expiration);
            }

            // Call info is read immediately, so the state handled is the one at event time, not
            // whatever the call has moved to by the time the posted work runs. A disconnected call
            // that was rejected on arrival only gets cleaned up.
            @Override
            public void notifyCallState(final MyCall call) {
                if (call == null) {
                    Log.i(TAG, "run: notifyCallState empty data");
                    return;
                }

                CallInfo ci = null;
                try {
                    ci = call.getInfo();
                } catch (Exception e) {
                }

                if (ci == null) {
                    Log.i(TAG, "run: notifyCallState ci is null");
                    return;
                }
                if (call.isIncomingRejected() && ci.getState() == pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED) {
                    final CallInfo finalCi = ci;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            handleRejectedIncomingDisconnected(call, finalCi);
                        }
                    });
                    return;
                }
                final CallInfo finalCi = ci;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        int lastState = finalCi.getState();
                        LogUtil.i("onCallState: state " + finalCi.getState() + ", " + finalCi.getStateText() + ", callbackNull=" + (voIPCallback == null));
                        VoipCallback callback = voIPCallback;

                        if (lastState == pjsip_inv_state.PJSIP_INV_STATE_CONFIRMED) {
                            // 创建录音
                            call.createRecorder(finalCi);

                            if (callback != null) {
                                try {
                                    callback.onCallDisconnected();
                                } catch (Exception e) {
                                    LogUtil.e("onCallState: onStreamRunning callback exception: ", e);
                                }
                            }
                            // The confirm time drives both the call record's duration and the
                            // decision, on disconnect, whether to delete the call object.
                            call.setConfirmTime(System.currentTimeMillis());

                            currentCall = call;

                            // 兜底逻辑：1秒后检查是否播放了开场白，如果没有播放则播放
                            if (callback != null) {
                                // A fallback one second after confirmation: if the media-state
                                // path has not started the welcome audio, and this call is still
                                // the current one, play it now.
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // 检查是否播放了开场白
                                        if (voIPCallback != null && !welcomePlayed && isOpenWelcome && 
                                                currentCall == call) {
                                            LogUtil.i("playWelcome 兜底逻辑: 1秒后检查，开始播放开场白");
                                            playWelcome();
                                        }
                                    }
                                }, 1000);
                            }
                        } else if (lastState == pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED) {
                            // Checked again because the rejected flag may have been set after the
                            // state was captured on the callback thread.
                            if (call.isIncomingRejected()) {
                                handleRejectedIncomingDisconnected(call, finalCi);
                                return;
                            }

                            LogUtil.i("onCallState: lastStatusCode: " + finalCi.getLastStatusCode() + ", reason: " + finalCi.getLastReason() + ", confirm time " + call.getConfirmTime());
                            // Writes the keep-alive interval back into the account config after a
                            // call ends.
                            if (residentSipSystem) {
                                setRegisterKeepAliveEnabled(true);
                            }

                            // 通话中断时，停止播放开场白
                            stopWelcome();
                            // Cleanup happens before the record is built, so the recorder has been
                            // closed by the time the record points to its file.
                            welcomePlayed = false; // 重置播放标记
                            // 关闭录音
                            call.deleteRecorder();
                            resetAudio();

                            // 回传通话记录（无论voIPCallback是否存在，都要保持记录，避免丢失）
                            CallRecord callRecord = createCallRecord(finalCi, call);
                            
                            // 保存通话记录，确保TempVoipRecordStore是备份存储
                            CallRecordSaver.save(context, callRecord);
                            
                            // 尝试回调（如果callback不为空）
                            VoipCallback recordCallback = voIPCallback;
                            // The record is saved through CallRecordSaver before the callback
                            // runs, so it is kept even with no callback or when the callback
                            // throws.
                            if (recordCallback != null) {
                                try {
                                    recordCallback.onCallRecord(callRecord);
                                } catch (Exception e) {
                                    LogUtil.e("onCallState: onTerminateCall callback exception: ", e);
                                }
                            } else {
                                LogUtil.i("onCallState: callback empty, record persisted to TempVoipRecordStore");
                            }

                            // 获取最后的状态码
                            int lastStatusCode = finalCi.getLastStatusCode();

                            // The call object is deleted only if the call was answered and did not
                            // end with a 4xx or 5xx. For example, an answered call ending with 200
                            // is deleted, while 486, or any unanswered call with confirm time 0,
                            // is kept.
                            boolean shouldDelete = (lastStatusCode < 400 || lastStatusCode >= 600) && call.getConfirmTime() > 0;
                            if (shouldDelete) {  // 非 4xx/5xx 结束且已接听时才删除
                                LogUtil.i("onCallState: delete call");
                                call.delete();
                            }
                            if (currentCall == call) {
                                currentCall = null;
                            }
                            // The end of a call counts as activity, so the idle window is measured
                            // from this moment and not from the start of the call.
                            if (residentSipSystem && registered) {
                                lastOutboundCallTime = System.currentTimeMillis();
                                LogUtil.i(RESIDENT_LOG_PREFIX + "idle unregister timer reset by call end, lastOutbound="
                                        + (lastOutboundCallTime / 1000L));
                                scheduleIdleUnregisterTimer();
                            }
                        }
                    }
                });
            }

            // In legacy mode incoming calls are ignored here. In resident mode the call is flagged
            // as rejected before the hangup is posted, so a disconnect arriving first is still
            // routed to the rejected-call path.
            @Override
            public void notifyIncomingCall(final MyCall call) {
                if (!residentSipSystem || call == null) {
                    return;
                }
                call.setIncomingRejected(true);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        rejectIncomingCall(call);
                    }
                });
            }

            @Override
            public void notifyChangeNetwork() {

            }

            @Override
            public void notifyCallMediaState(final MyCall call) {
                // Re-posts itself so that the check runs on the main thread, where currentCall and
                // welcomePlayed are owned.
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            notifyCallMediaState(call);
                        }
                    });
                    return;
                }
                if (voIPCallback == null || call == null) {
                    return;
                }
                // 只处理当前通话的媒体状态
                if (call != currentCall) {
                    // Media events for any call other than the current one, such as a rejected
                    // incoming call, are ignored.
                    return;
                }
                
                try {
                    CallInfo ci = call.getInfo();
                    if (ci == null) {
                        return;
                    }
                    
                    CallMediaInfoVector mediaVector = ci.getMedia();
                    boolean hasAudioMedia = false;
                    
                    for (int i = 0; i < mediaVector.size(); i++) {
                        CallMediaInfo mi = mediaVector.get(i);
                        if (mi.getType() == pjmedia_type.PJMEDIA_TYPE_AUDIO &&
                                mi.getStatus() == pjsua_call_media_status.PJSUA_CALL_MEDIA_ACTIVE) {
                            hasAudioMedia = true;
                            break;
                        }
                    }
                    
                    // 当媒体状态为 ACTIVE 时，开始播放开场白
                    if (hasAudioMedia && !welcomePlayed && isOpenWelcome && ci.getState() == pjsip_inv_state.PJSIP_INV_STATE_CONFIRMED) {
                        // welcomePlayed is set before playback is posted, so repeated media
                        // updates within the same call do not start the welcome a second time.
                        LogUtil.i("playWelcome notifyCallMediaState: 媒体已激活，开始播放开场白");
                        welcomePlayed = true;
                        playWelcome();
                    }
                } catch (Exception e) {
                    LogUtil.e("notifyCallMediaState exception: ", e);
                }
            }
        });

        // Success is reported through onCallHeld and failure through onError, after every init
        // attempt.
        if (voIPCallback != null) {
            if (initSuccess) {
                LogUtil.i("realInit voIPCallback.onInitSuccess() ");
                voIPCallback.onCallHeld();
            } else {
                voIPCallback.onError("sip初始化失败");
            }
        }
        LogUtil.i("init success " + initSuccess);
    }

    /**
     * Routing order matters: an explicit-unregister acknowledgement takes precedence, then
     * resident handling, then the legacy path. In the legacy path only results with a non-zero
     * expiration affect state. A failed first result leaves firstRegisterDone false, so the next
     * result is also reported.
     */
    private void handleRegState(int code, String reason, long expiration) {
        if (handleExplicitUnregisterRegState(code, reason, expiration)) {
            return;
        }
        if (residentSipSystem) {
            handleResidentRegState(code, reason, expiration);
            return;
        }

        VoipCallback callback = voIPCallback;
        if (callback == null) {
            return;
        }

        String statusText = "";
        if (expiration == 0) {
            statusText += "Unregistration";
        }else{
            statusText += "Registration";
        }

        // Any 2xx counts as success; for example, 200 / 100 is 2.
        if (code / 100 == 2) {
            statusText += " successful";
        } else {
            statusText += (" failed: " + reason);
        }
        LogUtil.d(statusText);

        if (expiration != 0) {
            boolean success = (code / 100 == 2);
            if (success) {
                registrationTerminated = false;
                terminalRegisterStatus = 0;
                terminalRegisterReason = "";
            } else if (code == 403) {
                registrationTerminated = true;
                terminalRegisterStatus = code;
                terminalRegisterReason = reason == null ? "" : reason;
            }
            if (!firstRegisterDone) {
                if (success) {
                    firstRegisterDone = true;
                    callback.onCallRinging();
                } else {
                    notifyRegisterFail(code, reason);
                }
            } else if (success) {
                LogUtil.i("notifyRegState: re-register success, only log");
            } else {
                LogUtil.i("notifyRegState: re-register fail, only log");
            }
        }
    }

    /**
     * While an explicit unregister is pending, any expiration-0 result, whatever its code, counts
     * as the acknowledgement, and the account is deleted straight away.
     */
    private boolean handleExplicitUnregisterRegState(int code, String reason, long expiration) {
        if (explicitUnregisterPending && expiration == 0) {
            LogUtil.i("explicit unregister ack: code=" + code + ", reason=" + (reason == null ? "" : reason));
            explicitUnregisterPending = false;
            realDelAccount();
            return true;
        }
        return false;
    }

    /**
     * A rejected incoming call gives no call record or callback. It is only detached and deleted.
     */
    private void handleRejectedIncomingDisconnected(MyCall call, CallInfo ci) {
        if (call == null) {
            return;
        }
        LogUtil.i("incoming rejected call disconnected ignored, status=" + (ci == null ? 0 : ci.getLastStatusCode())
                + ", reason=" + (ci == null ? "" : ci.getLastReason()));
        if (currentCall == call) {
            currentCall = null;
        }
        call.delete();
    }

    /**
     * Handles four cases in order: the acknowledgement of an idle unregister, a successful
     * registration, an unregistration this class did not request, and a registration failure. Only
     * a 403 is terminal. Other failures leave the account in place for the library's own retries.
     */
    private void handleResidentRegState(int code, String reason, long expiration) {
        String safeReason = reason == null ? "" : reason;
        boolean idleUnregisterAck = idleUnregisterPending && expiration == 0;
        boolean success = expiration != 0 && code / 100 == 2;
        LogUtil.i(RESIDENT_LOG_PREFIX + "handleResidentRegState: code=" + code + ", reason=" + safeReason
                + ", expiration=" + expiration + ", unregisterAck=" + idleUnregisterAck);

        if (idleUnregisterAck) {
            idleUnregisterPending = false;
            idleUnregistered = true;
            registering = false;
            registered = false;
            return;
        }

        if (success) {
            boolean hadPendingCall = pendingCallAfterRegister;
            // An initial success is not reported when a call is queued, because the queued call is
            // placed at once and its outcome speaks for the registration.
            boolean notifyInitialSuccess = !firstRegisterDone && notifyFirstRegisterResult && !hadPendingCall;
            registered = true;
            registering = false;
            idleUnregistered = false;
            registrationTerminated = false;
            terminalRegisterStatus = 0;
            terminalRegisterReason = "";
            firstRegisterDone = true;
            scheduleIdleUnregisterTimer();
            if (notifyInitialSuccess && voIPCallback != null) {
                voIPCallback.onCallRinging();
            }
            consumePendingCallAfterRegister();
            return;
        }

        // An expiration-0 result that is not ours, for example the server dropping the binding; it
        // is reported only if a call was waiting for registration.
        if (expiration == 0) {
            registered = false;
            registering = false;
            cancelIdleUnregisterTimer();
            if (pendingCallAfterRegister) {
                notifyRegisterFail(code, safeReason);
                clearPendingCall();
            }
            return;
        }

        registered = false;
        registering = false;
        cancelIdleUnregisterTimer();
        boolean terminal = code == 403;
        if (terminal) {
            registrationTerminated = true;
            terminalRegisterStatus = code;
            terminalRegisterReason = safeReason;
        }
        // Reads as (first result and reporting enabled) or a call waiting or a 403, because &&
        // binds tighter than ||.
        if (!firstRegisterDone && notifyFirstRegisterResult || pendingCallAfterRegister || terminal) {
            notifyRegisterFail(code, safeReason);
        }
        clearPendingCall();
        if (terminal) {
            LogUtil.i(RESIDENT_LOG_PREFIX + "handleResidentRegState: terminal 403, delete account");
            // Deletion is posted so it runs after the current handling returns. This includes the
            // debug path inside realAddAccount, which is still using the account it just created.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    realDelAccount();
                }
            });
        }
    }

    private void notifyRegisterFail(int code, String reason) {
        if (voIPCallback != null) {
            voIPCallback.onStatus(code, reason == null ? "" : reason);
        }
    }

    /**
     * Falls back to 403 when no status was recorded, so a terminated registration is always
     * reported with a status code.
     */
    private int getTerminalRegisterStatus() {
        return terminalRegisterStatus != 0 ? terminalRegisterStatus : 403;
    }

    private void savePendingCall(String callNum, int isSipAxb, String recordName) {
        pendingCallAfterRegister = true;
        pendingCallNum = callNum;
        pendingCallIsSipAxb = isSipAxb;
        pendingCallRecordName = recordName;
        LogUtil.i(RESIDENT_LOG_PREFIX + "savePendingCall: " + callNum);
    }

    private void clearPendingCall() {
        pendingCallAfterRegister = false;
        pendingCallNum = null;
        pendingCallIsSipAxb = 0;
        pendingCallRecordName = null;
    }

    /**
     * The slot is cleared before the call is placed, so realMakeCall can queue the call again if
     * it finds registration lost in the meantime.
     */
    private void consumePendingCallAfterRegister() {
        if (!pendingCallAfterRegister) {
            return;
        }
        String callNum = pendingCallNum;
        int isSipAxb = pendingCallIsSipAxb;
        String recordName = pendingCallRecordName;
        clearPendingCall();
        LogUtil.i(RESIDENT_LOG_PREFIX + "consumePendingCallAfterRegister: " + callNum);
        realMakeCall(callNum, isSipAxb, recordName);
    }

    /**
     * Delay is the remaining idle window, with a floor of one second. Example: a last call 10
     * minutes ago gives 1,800,000 − 600,000 = 1,200,000 ms. A last call 35 minutes ago gives a
     * negative value, which is raised to 1,000 ms. When any precondition fails, the existing timer
     * is cancelled instead.
     */
    private void scheduleIdleUnregisterTimer() {
        MyAccount resident = account;
        if (!residentSipSystem || !registered || resident == null || registrationTerminated) {
            LogUtil.i(RESIDENT_LOG_PREFIX + "idle unregister timer skipped, registered=" + registered
                    + ", accountValid=" + (resident != null)
                    + ", registrationTerminated=" + registrationTerminated);
            cancelIdleUnregisterTimer();
            return;
        }
        long now = System.currentTimeMillis();
        if (lastOutboundCallTime <= 0L) {
            lastOutboundCallTime = now;
        }
        long delay = Math.max(RESIDENT_IDLE_UNREGISTER_MS - (now - lastOutboundCallTime),
                RESIDENT_MIN_IDLE_UNREGISTER_DELAY_MS);
        scheduleIdleUnregisterTimerWithDelay(delay);
    }

    /**
     * Cancelling first keeps at most one idle timer queued at a time.
     */
    private void scheduleIdleUnregisterTimerWithDelay(long delay) {
        cancelIdleUnregisterTimer();
        handler.postDelayed(idleUnregisterRunnable, delay);
        LogUtil.i(RESIDENT_LOG_PREFIX + "idle unregister timer scheduled, delay=" + delay
                + ", lastOutbound=" + (lastOutboundCallTime / 1000L));
    }

    private void cancelIdleUnregisterTimer() {
        handler.removeCallbacks(idleUnregisterRunnable);
    }

    /**
     * Re-checks everything at fire time, because state may have changed since the timer was
     * scheduled. An active call defers the check by 60 seconds, and recent activity reschedules it
     * for the remaining time. If the library already reports registration inactive, the flags are
     * updated without sending anything. Otherwise an unregister is sent, and its expiration-0
     * result is recognised through idleUnregisterPending.
     */
    private void idleUnregisterAccountOnly() {
        cancelIdleUnregisterTimer();
        MyAccount resident = account;
        if (!residentSipSystem || !registered || resident == null) {
            LogUtil.i(RESIDENT_LOG_PREFIX + "idle unregister ignored, registered=" + registered
                    + ", accountValid=" + (resident != null));
            return;
        }
        if (currentCall != null) {
            LogUtil.i(RESIDENT_LOG_PREFIX + "idle unregister deferred, call active");
            scheduleIdleUnregisterTimerWithDelay(RESIDENT_ACTIVE_CALL_IDLE_RETRY_MS);
            return;
        }
        long idleMs = System.currentTimeMillis() - lastOutboundCallTime;
        if (idleMs < RESIDENT_IDLE_UNREGISTER_MS) {
            scheduleIdleUnregisterTimer();
            return;
        }

        try {
            AccountInfo info = resident.getInfo();
            if (info != null && !info.getRegIsActive()) {
                registered = false;
                idleUnregistered = true;
                return;
            }
            LogUtil.i(RESIDENT_LOG_PREFIX + "idle unregister triggered, idleMs=" + idleMs
                    + ", thresholdMs=" + RESIDENT_IDLE_UNREGISTER_MS);
            LogUtil.i(RESIDENT_LOG_PREFIX + "idleUnregisterAccountOnly: unregister account only");
            idleUnregisterPending = true;
            idleUnregistered = true;
            registered = false;
            registering = false;
            resident.setRegistration(false);
        } catch (Exception e) {
            idleUnregisterPending = false;
            LogUtil.e(RESIDENT_LOG_PREFIX + "idleUnregisterAccountOnly exception: ", e);
        }
    }

    /**
     * Priority order: a registered account is refreshed and its idle timer re-armed. Terminated or
     * idle-unregistered states are left alone. Otherwise, if nothing is in progress and login info
     * is stored, a silent registration is started.
     */
    private void handleAppForeground() {
        if (!residentSipSystem) {
            return;
        }
        MyAccount resident = account;
        LogUtil.i(RESIDENT_LOG_PREFIX + "onAppForeground: registered=" + registered
                + ", registering=" + registering
                + ", hasLogin=" + hasValidLastLoginInfo()
                + ", accountValid=" + (resident != null)
                + ", idleUnregistered=" + idleUnregistered
                + ", registrationTerminated=" + registrationTerminated);
        if (registered) {
            refreshRegister();
            scheduleIdleUnregisterTimer();
        } else if (registrationTerminated) {
            LogUtil.i(RESIDENT_LOG_PREFIX + "onAppForeground skip auto register, registration terminated status="
                    + terminalRegisterStatus + ", reason=" + terminalRegisterReason);
        } else if (idleUnregistered) {
            LogUtil.i(RESIDENT_LOG_PREFIX + "onAppForeground skip auto register, idle unregistered");
        } else if (!registering && hasValidLastLoginInfo()) {
            LogUtil.i(RESIDENT_LOG_PREFIX + "onAppForeground restore register");
            realAddAccount(lastUserName, lastPassword, lastDomain, lastServerAddr, false);
        }
    }

    /**
     * An interval of 0 is written when disabling. The change is applied by passing the account's
     * own stored config back through modify, so it affects the live account.
     */
    private void setRegisterKeepAliveEnabled(boolean enabled) {
        if (!residentSipSystem || account == null || account.cfg == null) {
            return;
        }
        long interval = enabled ? RESIDENT_KEEP_ALIVE_INTERVAL_SEC : 0L;
        try {
            account.cfg.getNatConfig().setUdpKaIntervalSec(interval);
            account.cfg.getNatConfig().setUdpKaData(RESIDENT_KEEP_ALIVE_DATA);
            account.modify(account.cfg);
            LogUtil.i(RESIDENT_LOG_PREFIX + "setRegisterKeepAliveEnabled: " + enabled
                    + ", interval=" + interval + ", data=CRLF");
        } catch (Exception e) {
            LogUtil.e(RESIDENT_LOG_PREFIX + "setRegisterKeepAliveEnabled exception: ", e);
        }
    }

    /**
     * The number is read from the remote URI by removing the part after "@" and the 4-character
     * "sip:" prefix; for example "sip:2002@host" gives "2002". Status 0 means answered, with
     * duration in milliseconds since confirmation. Status 3 means never answered, with a duration
     * of 0.
     */
    private CallRecord createCallRecord(CallInfo ci, MyCall call) {
        LogUtil.i("VoipCallRecord: " + "lastStatusCode: " + ci.getLastStatusCode() + "," +  "localUri:" + ci.getLocalUri());
        if (call == null) {
            return null;
        }
        long time;
        String number = null;
        try {
            number = ci.getRemoteUri().split("@")[0].substring(4);
        } catch (Exception e) {
            LogUtil.w("getNumber failed: " + e.getMessage());
        }
        int status;
        if (call.getConfirmTime() > 0) {
            status = 0;
            time = System.currentTimeMillis() - call.getConfirmTime();
        } else {
            status = 3;
            time = 0;
        }

        CallRecord callRecord = new CallRecord();
        callRecord.setCreateTime(call.getCreateTime());
        callRecord.setNumber(number);
        callRecord.setDuration((int) (time));
        callRecord.setRecorderPath(call.getRecorderPath());
        callRecord.setCallStatus(status);

        callRecord.setStatusCode(ci.getLastStatusCode());
        callRecord.setReason(ci.getLastReason());
        callRecord.setLocalUri(ci.getLocalUri());
        callRecord.setIsSipAxb(call.getIsSipAxb());

        return callRecord;
    }

    /**
     * Hangs up with 486 so the caller sees the line as busy; a failure is only logged.
     */
    private void rejectIncomingCall(MyCall call) {
        if (call == null) {
            return;
        }
        try {
            LogUtil.i("incoming call rejected with busy here: " + call);
            CallOpParam prm = new CallOpParam();
            prm.setStatusCode(486);
            call.hangup(prm);
        } catch (Exception e) {
            LogUtil.e("rejectIncomingCall exception: ", e);
        }
    }

    /**
     * Sends the unregister, then deletes the account either when its result arrives or after 2
     * seconds, whichever comes first. A failure to send deletes it at once. The timeout compares
     * account identity, so an account created in the meantime is not deleted by a stale timer.
     */
    private void realUnregisterAndDelAccount() {
        cancelIdleUnregisterTimer();
        clearPendingCall();
        final MyAccount unregisterAccount = account;
        if (unregisterAccount == null) {
            realDelAccount();
            return;
        }

        explicitUnregisterPending = true;
        idleUnregisterPending = false;
        registered = false;
        registering = false;
        idleUnregistered = false;
        LogUtil.i("realUnregisterAndDelAccount: unregister account " + unregisterAccount);
        try {
            unregisterAccount.setRegistration(false);
        } catch (Exception e) {
            explicitUnregisterPending = false;
            LogUtil.e("realUnregisterAndDelAccount unregister exception: ", e);
            realDelAccount();
            return;
        }

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (explicitUnregisterPending && account == unregisterAccount) {
                    LogUtil.i("realUnregisterAndDelAccount: unregister ack timeout, delete account");
                    realDelAccount();
                }
            }
        }, EXPLICIT_UNREGISTER_DELETE_DELAY_MS);
    }

    /**
     * Returns routing to the earpiece and normal audio mode once a call ends or the library is
     * shut down.
     */
    private void resetAudio() {
        if (context == null) {
            return;
        }
        try {
            AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            if (am == null) {
                return;
            }
            am.setSpeakerphoneOn(false);
            am.setMode(AudioManager.MODE_NORMAL);
        } catch (Exception e) {
            LogUtil.e("resetAudio exception: ", e);
        }
    }

    /**
     * Clears the idle-unregistered state and restarts the idle window from the start of this call.
     */
    private void recordOutboundActivity() {
        idleUnregistered = false;
        lastOutboundCallTime = System.currentTimeMillis();
        LogUtil.i(RESIDENT_LOG_PREFIX + "idle unregister timer reset by outbound call, lastOutbound="
                + (lastOutboundCallTime / 1000L));
        scheduleIdleUnregisterTimer();
    }

    /**
     * Without an account, resident mode queues the call and re-creates the account from stored
     * login info, or reports "not registered" when none is stored. Legacy mode drops the call
     * silently. With an account that is not registered, resident mode queues the call and
     * refreshes registration. The call is then placed from consumePendingCallAfterRegister once
     * registration succeeds.
     */
    private void realMakeCall(String callNum, int isSipAxb, String recordName) {
        if (currentCall != null) {
            LogUtil.i("realMakeCall: currentCall is not null");
            return;
        }
        MyAccount callAccount = account;
        if (callAccount == null) {
            LogUtil.i("realMakeCall: account " + account);
            if (residentSipSystem) {
                if (registrationTerminated) {
                    notifyRegisterFail(getTerminalRegisterStatus(), terminalRegisterReason);
                    return;
                }
                savePendingCall(callNum, isSipAxb, recordName);
                if (hasValidLastLoginInfo() && !registering) {
                    LogUtil.i(RESIDENT_LOG_PREFIX + "realMakeCall: resident sip account is null, restore register and wait current call");
                    realAddAccount(lastUserName, lastPassword, lastDomain, lastServerAddr, false);
                } else if (!hasValidLastLoginInfo()) {
                    notifyRegisterFail(-1, "SIP账号未注册");
                    clearPendingCall();
                }
            }
            return;
        }

        welcomePlayed = false; // 新通话开始，重置播放标记
        if (residentSipSystem) {
            if (registrationTerminated) {
                LogUtil.i(RESIDENT_LOG_PREFIX + "realMakeCall: resident registration terminated");
                notifyRegisterFail(getTerminalRegisterStatus(), terminalRegisterReason);
                return;
            }
            if (!registered || idleUnregistered) {
                LogUtil.i(RESIDENT_LOG_PREFIX + "realMakeCall: resident sip not registered, refresh register and wait current call");
                savePendingCall(callNum, isSipAxb, recordName);
                if (!registering) {
                    refreshRegister();
                }
                return;
            }
            recordOutboundActivity();
        }

        MyCall callObj = new MyCall(callAccount, -1);
        callObj.setRecorderPath(recordName);
        callObj.setIsSipAxb(isSipAxb);
        callObj.setCreateTime(System.currentTimeMillis());
        CallOpParam prm = new CallOpParam(true);
        String sipTarget = TextUtils.isEmpty(mSipTarget) ? resolveSipTarget(mDomain, mServerAddr) : mSipTarget;
        String callUri = buildSipUserUri(callNum, sipTarget);
        LogUtil.i("realMakeCall: callUri=" + callUri + ", domain=" + mDomain + ", server_addr=" + mServerAddr);
        try {
            callObj.makeCall(callUri, prm);
        } catch (Exception e) {
            LogUtil.e("makeCall: ", e);
            callObj.delete();
            return;
        }
        // currentCall is set only after makeCall returns; a failed attempt deletes the object and
        // leaves no current call or call record behind.
        currentCall = callObj;

        LogUtil.i("realMakeCall: account " + callAccount);
    }

    // ========== 开场白播放相关代码 ==========
    private AudioMediaPlayer welcomePlayer = null;
    /**
     * Start time and duration are set together when playback begins, and both are reset to 0 by
     * realStopWelcome. The playback monitor stops polling once either one is 0.
     */
    private long welcomeStartTime = 0L;
    private long welcomeDuration = 0L;
    private Context context = null;
    private String welcomeFilePath = null;
    private boolean isOpenWelcome = false;
    private boolean welcomePlayed = false; // 标记是否已经播放过开场白，避免重复播放

    /**
     * 设置开场白信息
     *
     * @param open 是否打开开场白：1 打开，0 关闭
     * @param name 文件名称
     * @param filePath 文件地址，将全路径传递过来
     */
    public void setWelcomeInfo(final int open, final String name, final String filePath) {
        // Stores the settings on the main thread. The name argument is not used, and any open
        // value other than 1 disables the welcome.
        handler.post(new Runnable() {
            @Override
            public void run() {
                realSetWelcomeInfo(open, name, filePath);
            }
        });
    }
    
    /**
     * 设置开场白文件路径
     * 
     * @param filePath 开场白文件路径
     */
    public void setWelcomeFilePath(String filePath) {
        // Writes the path directly on the caller's thread, unlike setWelcomeInfo, which posts the
        // change.
        this.welcomeFilePath = filePath;
    }

    /**
     * 播放开场白（通话接通且媒体激活后由内部自动触发）
     */
    public void playWelcome() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                realPlayWelcome();
            }
        });
    }

    /**
     * 停止开场白
     */
    public void stopWelcome() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                realStopWelcome();
            }
        });
    }

    private void realSetWelcomeInfo(int open, String name, String filePath) {
        this.isOpenWelcome = (open == 1);
        this.welcomeFilePath = filePath;
    }

    /**
     * Any previous player is torn down first. The duration is measured before the start time is
     * recorded. The player is connected to the first audio stream that is active or on remote
     * hold, then to the local speaker and the call recorder. If no such stream exists, the player
     * is deleted before anything is connected.
     */
    private void realPlayWelcome() {
        if (currentCall == null) {
            LogUtil.i("playWelcome: currentCall is null");
            return;
        }

        if (welcomePlayer != null) {
            // 如果已经有播放器，先停止
            realStopWelcome();
        }

        try {
            CallInfo ci = currentCall.getInfo();
            if (ci == null) {
                LogUtil.i("playWelcome: CallInfo is null");
                return;
            }

            if (TextUtils.isEmpty(welcomeFilePath)) {
                LogUtil.i("playWelcome: 开场白文件 welcomeFilePath 为空");
                return;
            }

            File file = new File(welcomeFilePath);
            if (!file.exists()) {
                LogUtil.i("playWelcome: 开场白文件不存在" + welcomeFilePath);
                return;
            }

            // 创建播放器
            welcomePlayer = new AudioMediaPlayer();
            welcomePlayer.createPlayer(welcomeFilePath);
            // 获取音频文件时长（毫秒）
            welcomeDuration = getWavFileDuration(welcomeFilePath);
            // A duration of 0 is allowed here, but then the monitor ends on its first check, and
            // playback is only stopped by a disconnect or the next playWelcome.
            LogUtil.i("playWelcome: 开场白文件时长:  " + welcomeDuration / 1000 + " 秒");
            welcomeStartTime = System.currentTimeMillis();

            // 获取对方的AudioMedia（用于播放到对方）
            AudioMedia remoteMedia = null;
            CallMediaInfoVector mediaVector = ci.getMedia();
            for (int i = 0; i < mediaVector.size(); i++) {
                CallMediaInfo mi = mediaVector.get(i);
                if (mi.getType() == pjmedia_type.PJMEDIA_TYPE_AUDIO &&
                        (mi.getStatus() == pjsua_call_media_status.PJSUA_CALL_MEDIA_ACTIVE ||
                         mi.getStatus() == pjsua_call_media_status.PJSUA_CALL_MEDIA_REMOTE_HOLD)) {
                    remoteMedia = currentCall.getAudioMedia(i);
                    break;
                }
            }

            if (remoteMedia == null) {
                LogUtil.i("playWelcome: 无法获取通话 AudioMedia");
                welcomePlayer.delete();
                welcomePlayer = null;
                return;
            }

            // 将播放器的输出连接到对方（这样对方能听到）
            welcomePlayer.startTransmit(remoteMedia);

            // 将播放器的输出连接到本地播放设备（这样通话者自己能听到）
            if (Pjsua2Wrapper.ep != null) {
                welcomePlayer.startTransmit(Pjsua2Wrapper.ep.audDevManager().getPlaybackDevMedia());
            }

            // 将播放器的输出连接到录音通道（这样录音文件也能包含开场白）
            AudioMediaRecorder recorder = currentCall.getRecorder();
            if (recorder != null) {
                welcomePlayer.startTransmit(recorder);
            }

            LogUtil.i("playWelcome: 开场白开始播放（对方、本地、录音）");

            // 启动定时器监听播放完成
            startWelcomePlaybackMonitor();
        } catch (Exception e) {
            LogUtil.e("playWelcome exception: ", e);
            if (welcomePlayer != null) {
                try {
                    welcomePlayer.delete();
                } catch (Exception ex) {
                    LogUtil.e("playWelcome delete player exception: ", ex);
                }
                welcomePlayer = null;
            }
        }
    }

    /**
     * Disconnects the player from every audio stream of the current call, not only the one it was
     * connected to, and from the speaker and the recorder. Each disconnect catches its own errors,
     * so the player is still deleted and the timing fields are still reset.
     */
    private void realStopWelcome() {
        if (welcomePlayer != null) {
            try {
                // 先停止所有传输，再删除播放器
                // 停止传输到对方的连接
                if (currentCall != null) {
                    try {
                        CallInfo ci = currentCall.getInfo();
                        if (ci != null) {
                            CallMediaInfoVector mediaVector = ci.getMedia();
                            for (int i = 0; i < mediaVector.size(); i++) {
                                CallMediaInfo mi = mediaVector.get(i);
                                if (mi.getType() == pjmedia_type.PJMEDIA_TYPE_AUDIO) {
                                    AudioMedia remoteMedia = currentCall.getAudioMedia(i);
                                    if (remoteMedia != null) {
                                        welcomePlayer.stopTransmit(remoteMedia);
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        LogUtil.e("playWelcome stopWelcome stopTransmit call exception: ", e);
                    }
                }

                // 停止传输到本地播放设备的连接
                if (Pjsua2Wrapper.ep != null) {
                    try {
                        welcomePlayer.stopTransmit(Pjsua2Wrapper.ep.audDevManager().getPlaybackDevMedia());
                    } catch (Exception e) {
                        LogUtil.e("playWelcome stopWelcome stopTransmit playback exception: ", e);
                    }
                }

                // 停止传输到录音通道的连接
                if (currentCall != null) {
                    AudioMediaRecorder recorder = currentCall.getRecorder();
                    if (recorder != null) {
                        try {
                            welcomePlayer.stopTransmit(recorder);
                        } catch (Exception e) {
                            LogUtil.e("playWelcome stopWelcome stopTransmit recorder exception: ", e);
                        }
                    }
                }

                // 删除播放器
                welcomePlayer.delete();
            } catch (Exception e) {
                LogUtil.e("playWelcome stopWelcome exception: ", e);
            }
            welcomePlayer = null;
            welcomeStartTime = 0;
            welcomeDuration = 0;
            LogUtil.i("playWelcome stopWelcome: 开场白播放已停止");
        }
    }

    /**
     * 开场白播放完成处理
     */
    private void onWelcomePlayFinished() {
        // The player is stopped through a post, so it stops after the callback below has run.
        LogUtil.i("playWelcome onWelcomePlayFinished: 开场白播放完成");

        // 停止播放器
        stopWelcome();

        // 播放完成后，回调通知
        if (voIPCallback != null) {
            voIPCallback.onCallConnected();
        }
    }

    /**
     * 启动开场白播放监控定时器
     */
    private void startWelcomePlaybackMonitor() {
        // Polls every 100 ms and finishes once elapsed time reaches the duration minus 100 ms. For
        // example, a 3,000 ms file finishes on the first poll at or after 2,900 ms. It stops
        // quietly if the player was removed in the meantime.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 检查播放是否完成
                if (welcomePlayer != null && welcomeStartTime != 0 && welcomeDuration != 0) {
                    long elapsedTime = System.currentTimeMillis() - welcomeStartTime;
                    if (elapsedTime >= welcomeDuration - 100) { // 提前100ms结束
                        onWelcomePlayFinished();
                    } else {
                        // 继续监控
                        handler.postDelayed(this, 100);
                    }
                }
            }
        }, 100);
    }

    /**
     * 获取音频文件时长（毫秒）
     * 优先读取媒体元数据，失败时解析 WAV 头：RIFF header + fmt chunk + data chunk
     */
    private long getWavFileDuration(String filePath) {
        // Returns milliseconds, trying media metadata first and then parsing the WAV header; 0
        // means neither method produced a positive value.
        if (TextUtils.isEmpty(filePath)) {
            return 0;
        }

        long duration = getAudioDurationByRetriever(filePath);
        if (duration > 0) {
            return duration;
        }

        duration = getWavDurationByHeader(filePath);
        if (duration > 0) {
            return duration;
        }

        // 如果所有方法都失败，返回 0（需要调用方处理）
        LogUtil.i("getWavFileDuration: 无法获取时长, path=" + filePath);
        return 0;
    }

    /**
     * The duration key gives milliseconds as text. The retriever is released in every case, and a
     * missing, non-numeric or non-positive value gives 0.
     */
    private long getAudioDurationByRetriever(String filePath) {
        MediaMetadataRetriever retriever = null;
        try {
            retriever = new MediaMetadataRetriever();
            retriever.setDataSource(filePath);
            String durationText = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (!TextUtils.isEmpty(durationText)) {
                long duration = Long.parseLong(durationText);
                if (duration > 0) {
                    LogUtil.i("getWavFileDuration: metadata duration=" + duration + "ms");
                    return duration;
                }
            }
        } catch (Exception e) {
            LogUtil.e("getWavFileDuration retriever exception: ", e);
        } finally {
            if (retriever != null) {
                try {
                    retriever.release();
                } catch (Exception ignore) {
                }
            }
        }
        return 0;
    }

    /**
     * 44 bytes is the size of a minimal header, so shorter files are rejected before anything is
     * read. The file must start with "RIFF" at offset 0 and "WAVE" at offset 8. Chunks are then
     * read until the data chunk, and only its size is used.
     */
    private long getWavDurationByHeader(String filePath) {
        FileInputStream fis = null;
        try {
            File file = new File(filePath);
            if (!file.exists() || file.length() < 44) {
                return 0;
            }

            fis = new FileInputStream(file);

            // 读取 RIFF header
            byte[] riffHeader = new byte[12];
            if (fis.read(riffHeader) != 12) {
                return 0;
            }

            // 检查 RIFF 和 WAVE 标识
            if (riffHeader[0] != 'R' || riffHeader[1] != 'I' || riffHeader[2] != 'F' || riffHeader[3] != 'F' ||
                    riffHeader[8] != 'W' || riffHeader[9] != 'A' || riffHeader[10] != 'V' || riffHeader[11] != 'E') {
                return 0;
            }

            long audioDataSize = 0;
            int sampleRate = 0;
            int channels = 0;
            int bitsPerSample = 0;
            long byteRate = 0;
            boolean hasFmtChunk = false;
            boolean hasDataChunk = false;

            // 读取 chunks，直到找到 data chunk。不要假设 data chunk 紧跟 fmt chunk，
            // 实际 WAV 常见会有 fact/LIST 等非 audio chunk。
            byte[] chunkHeader = new byte[8];
            // Each chunk header is a 4-byte id followed by a 4-byte little-endian size. The loop
            // ends at end of file, or at a short or malformed chunk.
            while (fis.read(chunkHeader) == 8) {
                String chunkId = new String(chunkHeader, 0, 4);
                long chunkSize = readLittleEndianUInt32(chunkHeader, 4);

                if ("fmt ".equals(chunkId)) {
                    // 读取 fmt chunk
                    if (chunkSize >= 16 && chunkSize <= 1024) {
                        // These fmt offsets follow the standard WAV layout: channels at 2, sample
                        // rate at 4, byte rate at 8 and bits per sample at 14. A chunk smaller
                        // than 16 bytes or larger than 1024 stops the scan.
                        byte[] fmtData = new byte[(int) chunkSize];
                        if (fis.read(fmtData) == (int) chunkSize) {
                            channels = readLittleEndianUInt16(fmtData, 2);
                            sampleRate = (int) readLittleEndianUInt32(fmtData, 4);
                            byteRate = readLittleEndianUInt32(fmtData, 8);
                            bitsPerSample = readLittleEndianUInt16(fmtData, 14);
                            hasFmtChunk = channels > 0 && sampleRate > 0;

                            // chunk size 为奇数时跳过对齐填充字节
                            if ((chunkSize & 1L) == 1L) {
                                fis.skip(1);
                            }
                        } else {
                            break;
                        }
                    } else {
                        break;
                    }
                } else if ("data".equals(chunkId)) {
                    audioDataSize = chunkSize;
                    hasDataChunk = true;
                    break;
                } else {
                    // 跳过 fact、LIST 等非 audio chunk；WAV chunk size 按偶数对齐。
                    long skipSize = chunkSize + ((chunkSize & 1L) == 1L ? 1 : 0);
                    // Odd-sized chunks carry one padding byte, so a 7-byte chunk skips 8. A short
                    // skip means the end of file was reached.
                    if (skipSize > 0 && fis.skip(skipSize) < skipSize) {
                        break;
                    }
                }
            }

            // Duration is data bytes × 1000 / byte rate. Example: 8000 Hz mono 16-bit gives 16,000
            // bytes/s, and 48,000 data bytes give 3,000 ms. A header byte rate of 0 is rebuilt
            // from the other fields, and without a data chunk the file length minus 44 is used
            // instead.
            if (hasFmtChunk) {
                if (byteRate <= 0) {
                    byteRate = (long) sampleRate * channels * Math.max(bitsPerSample, 8) / 8L;
                }
                if (byteRate > 0) {
                    long effectiveDataSize = hasDataChunk && audioDataSize > 0
                            ? audioDataSize
                            : Math.max(0, file.length() - 44);
                    long duration = effectiveDataSize * 1000L / byteRate;
                    LogUtil.i("getWavFileDuration: wav header sampleRate=" + sampleRate
                            + " channels=" + channels
                            + " bits=" + bitsPerSample
                            + " byteRate=" + byteRate
                            + " duration=" + duration + "ms");
                    return duration;
                }
            }
        } catch (Exception e) {
            LogUtil.e("getWavFileDuration wav header exception: ", e);
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    // 忽略关闭异常
                }
            }
        }
        return 0;
    }

    /**
     * Each byte is masked to 0–255 before shifting, so no sign bits leak in. For example, bytes 40
     * 1F 00 00 give 0x1F40, which is 8000.
     */
    private static long readLittleEndianUInt32(byte[] data, int offset) {
        return ((long) (data[offset] & 0xFF)) |
                ((long) (data[offset + 1] & 0xFF) << 8) |
                ((long) (data[offset + 2] & 0xFF) << 16) |
                ((long) (data[offset + 3] & 0xFF) << 24);
    }

    private static int readLittleEndianUInt16(byte[] data, int offset) {
        return (data[offset] & 0xFF) | ((data[offset + 1] & 0xFF) << 8);
    }

    private String getWelcomeFilePath() {
        // 方法1：如果已经在 Pjsua2Caller 中设置，直接使用
        if (!TextUtils.isEmpty(welcomeFilePath)) {
            // Tries three sources in order, and each must point to an existing file: the path set
            // on this object, the path from the service lookup, and then a bundled asset copied
            // into the cache directory. The copy is reused when it already exists and is
            // non-empty. Null means every source failed.
            File file = new File(welcomeFilePath);
            if (file.exists()) {
                return welcomeFilePath;
            }
        }

        // 方法2：通过反射从服务层获取
        String filePath = getWelcomeFilePathFromService();
        if (!TextUtils.isEmpty(filePath)) {
            File file = new File(filePath);
            if (file.exists()) {
                return filePath;
            }
        }

        if (context != null) {
            try {
                File targetFile = new File(context.getCacheDir(), "wanglihongdachengxiaoai.wav");
                if (targetFile.exists() && targetFile.length() > 0) {
                    return targetFile.getAbsolutePath();
                }
                InputStream inputStream = null;
                FileOutputStream outputStream = null;
                try {
                    inputStream = context.getAssets().open("wanglihongdachengxiaoai.wav");
                    outputStream = new FileOutputStream(targetFile);
                    byte[] buffer = new byte[1024];
                    int read;
                    while ((read = inputStream.read(buffer)) > 0) {
                        outputStream.write(buffer, 0, read);
                    }
                    outputStream.flush();
                    return targetFile.getAbsolutePath();
                } finally {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    if (outputStream != null) {
                        outputStream.close();
                    }
                }
            } catch (Exception e) {
                LogUtil.e("getWelcomeFilePath exception: ", e);
            }
        }

        return null;
    }

    /**
     * 通过反射从服务层获取开场白文件路径
     */
    private String getWelcomeFilePathFromService() {
        // Loads a class by name and calls its static no-argument getWelcomeInfoLocal, then reads
        // the public fields open and filePath from the result. open must be a non-zero Integer,
        // and filePath is taken as a String or through toString. Every failure returns null; a
        // missing class is logged only at info level.
        try {
            // 通过反射调用 com.garsadex.pocket.callstat.f.a.getWelcomeInfoLocal()
            Class<?> serviceHubClass = Class.forName("com.garsadex.pocket.callstat.f.a");
            Method getWelcomeInfoMethod = serviceHubClass.getMethod("getWelcomeInfoLocal");
            Object welcomeInfo = getWelcomeInfoMethod.invoke(null);
            
            if (welcomeInfo == null) {
                LogUtil.i("getWelcomeFilePathFromService: welcomeInfo is null");
                return null;
            }
            
            // 获取 WelcomeInfo 类的字段值
            Class<?> welcomeInfoClass = welcomeInfo.getClass();
            Field openField = welcomeInfoClass.getField("open");
            Object openObj = openField.get(welcomeInfo);
            Integer open = (openObj instanceof Integer) ? (Integer) openObj : null;
            
            // 检查开场白是否开启
            if (open == null || open.intValue() == 0) {
                LogUtil.i("getWelcomeFilePathFromService: 开场白未启用 (open=" + open + ")");
                return null;
            }
            
            // 获取文件路径
            Field filePathField = welcomeInfoClass.getField("filePath");
            Object filePathObj = filePathField.get(welcomeInfo);
            String filePath = (filePathObj instanceof String) ? (String) filePathObj : (filePathObj != null ? filePathObj.toString() : null);
            
            if (TextUtils.isEmpty(filePath)) {
                LogUtil.i("getWelcomeFilePathFromService: filePath is empty");
                return null;
            }
            
            LogUtil.i("getWelcomeFilePathFromService: 获取到开场白文件路径: " + filePath);
            return filePath;
            
        } catch (ClassNotFoundException e) {
            // 类不存在，可能未集成 app 模块
            LogUtil.i("getWelcomeFilePathFromService: CallStatServiceHub 类不存在，可能未集成 app 模块");
            return null;
        } catch (NoSuchMethodException e) {
            // 方法不存在
            LogUtil.e("getWelcomeFilePathFromService: getWelcomeInfoLocal 方法不存在", e);
            return null;
        } catch (NoSuchFieldException e) {
            // 字段不存在
            LogUtil.e("getWelcomeFilePathFromService: WelcomeInfo 字段不存在", e);
            return null;
        } catch (IllegalAccessException e) {
            // 访问权限问题
            LogUtil.e("getWelcomeFilePathFromService: 字段访问异常", e);
            return null;
        } catch (InvocationTargetException e) {
            // 方法调用异常
            LogUtil.e("getWelcomeFilePathFromService: 方法调用异常", e);
            return null;
        } catch (Exception e) {
            // 其他异常
            LogUtil.e("getWelcomeFilePathFromService: 反射调用异常", e);
            return null;
        }
    }
}
