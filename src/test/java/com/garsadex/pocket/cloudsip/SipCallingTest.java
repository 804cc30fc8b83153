package com.garsadex.pocket.cloudsip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.garsadex.pocket.cloudsip.backend.RemoteSipBackend;
import com.garsadex.pocket.cloudsip.model.CallRecord;
import com.garsadex.pocket.voiplib.aidl.PjSua2Service;
import com.garsadex.pocket.voiplib.pjsua2.MyAccount;
import com.garsadex.pocket.voiplib.pjsua2.MyAppObserver;
import com.garsadex.pocket.voiplib.pjsua2.MyCall;
import com.garsadex.pocket.voiplib.pjsua2.Pjsua2Wrapper;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.pjsip.pjsua2.AccountConfig;
import org.pjsip.pjsua2.StandInPeer;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class SipCallingTest {

    private final Events events = new Events();
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        StandInPeer.reset();
    }

    @Test
    public void localBackendRegistersCallsAndStopsAfter403() throws Exception {
        SipManager.setBackendMode(0);
        SipManager.setAppContext(app);
        SipManager sip = SipManager.getInstance();
        sip.setSipSystemMode(app, "resident");
        sip.setVoipCallback("test", events);
        sip.startVoip(app, "");
        settle();

        sip.registerAccount("1001", "pw", "127.0.0.1", "127.0.0.1:5060");
        settle();
        assertTrue(events.has("registered"));
        assertTrue(sip.getDiagnosticInfo().contains("\"registered\":true"));
        assertTrue(StandInPeer.isRegistered("sip:1001@127.0.0.1:5060"));

        File record = new File(app.getCacheDir(), "sip/13800138000.wav");
        record.getParentFile().mkdirs();
        sip.makeCall("13800138000", 0, record.getPath());
        settle();
        assertTrue(events.has("confirmed"));
        assertTrue(record.exists());

        sip.sendDtmf("5");
        settle();
        assertEquals("5", StandInPeer.receivedDtmf());

        sip.terminateCall();
        settle();
        assertEquals("13800138000", events.record.getCalleeNumber());
        assertEquals(0, events.record.getStatus());
        JSONArray saved = new JSONArray(app.getSharedPreferences(CallRecordSaver.STORE_NAME, Context.MODE_PRIVATE)
                .getString(CallRecordSaver.KEY_RECORDS, "[]"));
        JSONObject last = saved.getJSONObject(saved.length() - 1);
        assertEquals("13800138000", last.getString("calleeNumber"));
        assertEquals(record.getPath(), last.getString("recorderPath"));

        // Hanging up and dialling again at once: the first call's end leaves the second call on.
        sip.makeCall("13800138000", 0, record.getPath());
        settle();
        sip.terminateCall();
        sip.makeCall("13700137000", 0, record.getPath());
        settle();
        sip.terminateCall();
        settle();
        assertEquals("13700137000", events.record.getCalleeNumber());
        assertEquals(0, events.record.getStatus());

        // An empty number: the URI has no user part, and the server answers 484.
        sip.makeCall("", 0, record.getPath());
        settle();
        assertEquals(484, events.record.getStatusCode());

        // The registrar refuses: resident mode stops registering and fails the next call at once.
        sip.unregisterAccount();
        settle();
        StandInPeer.setRegisterAnswer(403);
        sip.registerAccount("1001", "pw", "127.0.0.1", "127.0.0.1:5060");
        settle();
        assertEquals(Integer.valueOf(403), events.statuses.get(events.statuses.size() - 1));
        assertTrue(sip.getDiagnosticInfo().contains("\"terminalRegisterStatus\":403"));
        int registers = StandInPeer.countRequests("REGISTER");
        int invites = StandInPeer.countRequests("INVITE");
        int statuses = events.statuses.size();

        sip.onAppForeground();
        sip.makeCall("13800138000", 0, record.getPath());
        settle();
        assertEquals(registers, StandInPeer.countRequests("REGISTER"));
        assertEquals(invites, StandInPeer.countRequests("INVITE"));
        assertEquals(statuses + 1, events.statuses.size());
        assertEquals(Integer.valueOf(403), events.statuses.get(statuses));
    }

    @Test
    public void remoteBackendBindsTheServiceAndForwardsCalls() throws Exception {
        PjSua2Service service = Robolectric.buildService(PjSua2Service.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PjSua2Service.class),
                service.onBind(new Intent(app, PjSua2Service.class)));
        RemoteSipBackend backend = new RemoteSipBackend();
        backend.setVoipCallback("test", events);
        backend.startVoip(app, "");
        settle();
        assertTrue(events.has("initialized"));

        backend.registerAccount("1002", "pw", "127.0.0.1", "127.0.0.1:5060");
        settle();
        assertTrue(events.has("registered"));
        assertTrue(backend.getDiagnosticInfo().contains("\"registered\":true"));

        backend.makeCall("13900139000", 0, new File(app.getCacheDir(), "remote.wav").getPath());
        settle();
        assertTrue(events.has("confirmed"));
        backend.sendDtmf("8");
        backend.hangupCall();
        settle();
        assertEquals("8", StandInPeer.receivedDtmf());
        assertEquals("13900139000", events.record.getCalleeNumber());
        assertEquals(1, StandInPeer.countRequests("BYE"));
    }

    @Test
    public void theEngineRetriesAFailedRegistrationAndRefreshesItBeforeItExpires() throws Exception {
        final List<Integer> codes = new CopyOnWriteArrayList<>();
        Pjsua2Wrapper wrapper = new Pjsua2Wrapper(false);
        assertTrue(wrapper.init(new MyAppObserver() {
            @Override
            public void notifyRegState(int code, String reason, long expiration) {
                codes.add(code);
            }

            @Override
            public void notifyCallState(MyCall call) {
            }

            @Override
            public void notifyIncomingCall(MyCall call) {
            }

            @Override
            public void notifyChangeNetwork() {
            }

            @Override
            public void notifyCallMediaState(MyCall call) {
            }
        }));
        // Short intervals: registrations last 1 s, a failed one is tried again after 1 s.
        AccountConfig config = new AccountConfig();
        config.setIdUri("sip:1003@127.0.0.1:5060");
        config.getRegConfig().setRegistrarUri("sip:127.0.0.1:5060");
        config.getRegConfig().setTimeoutSec(1);
        config.getRegConfig().setRetryIntervalSec(1);
        config.getRegConfig().setRandomRetryIntervalSec(0);
        StandInPeer.setRegisterAnswer(503);
        MyAccount account = wrapper.addAcc(config);
        awaitCount(codes, 1);
        assertEquals(Integer.valueOf(503), codes.get(0));

        // Nothing more from the app: the retry registers, and the registration is refreshed.
        StandInPeer.setRegisterAnswer(200);
        awaitCount(codes, 3);
        assertEquals(Arrays.asList(503, 200, 200), codes.subList(0, 3));
        assertTrue(StandInPeer.isRegistered("sip:1003@127.0.0.1:5060"));
        wrapper.delAcc(account);
    }

    private static void awaitCount(List<Integer> codes, int count) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (codes.size() < count && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        assertTrue(codes.toString(), codes.size() >= count);
    }

    /**
     * Runs the engine's answers and the main thread's work until both are idle.
     */
    private static void settle() throws Exception {
        for (int i = 0; i < 10; i++) {
            StandInPeer.drain();
            ShadowLooper.idleMainLooper();
        }
    }

    /**
     * Records the callbacks by what they mean (see Pjsua2Caller).
     */
    private static class Events implements VoipCallback {
        final List<String> names = Collections.synchronizedList(new ArrayList<String>());
        final List<Integer> statuses = Collections.synchronizedList(new ArrayList<Integer>());
        volatile CallRecord record;

        boolean has(String name) {
            return names.contains(name);
        }

        @Override
        public void writeLog(String s) {
        }

        @Override
        public void onStatus(int i, String s) {
            statuses.add(i);
        }

        @Override
        public void onCallRinging() {
            names.add("registered");
        }

        @Override
        public void onCallConnected() {
            names.add("welcome finished");
        }

        @Override
        public void onCallDisconnected() {
            names.add("confirmed");
        }

        @Override
        public void onError(String s) {
            names.add("error " + s);
        }

        @Override
        public void onCallRecord(CallRecord callRecord) {
            record = callRecord;
        }

        @Override
        public void onCallHeld() {
            names.add("initialized");
        }
    }
}
