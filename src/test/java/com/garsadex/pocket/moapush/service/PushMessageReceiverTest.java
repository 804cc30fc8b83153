package com.garsadex.pocket.moapush.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.garsadex.pocket.MoaApplication;
import com.garsadex.pocket.Sessions;
import com.garsadex.pocket.login.LoginHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class PushMessageReceiverTest {

    private StandInServer server;
    private MoaApplication app;
    private final List<String> messages = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = Sessions.start();
        app = MoaApplication.getInstance();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        server.stop();
    }

    @Subscribe
    public void onPushMessage(PushMessageHandler.PushMessage message) {
        messages.add(message.content);
    }

    private void bindResult(int errorCode) {
        app.sendBroadcast(new Intent("com.baidu.android.pushservice.action.RECEIVE")
                .setPackage(app.getPackageName())
                .putExtra("method", "method_bind")
                .putExtra("error_msg", errorCode)
                .putExtra("content", "{\"request_id\":\"r7\",\"response_params\":{\"appid\":\"8812\","
                        + "\"user_id\":\"u-553\",\"channel_id\":\"c-4190\"}}"));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aSuccessfulBindRegistersThePushParameters() throws Exception {
        bindResult(0);

        long end = System.currentTimeMillis() + 10000;
        while (!server.state.containsKey("push.1.1024") && System.currentTimeMillis() < end) {
            Thread.sleep(5);
        }
        assertEquals("BAIDU:8812:c-4190:u-553", server.state.get("push.1.1024"));
        assertEquals("c-4190", LockPushManager.getInstance().getBinding().channelId);
    }

    @Test
    public void code30607ClearsTheBindingAndStopsThePushService() {
        LoginHelper.updatePushState(app, true);
        LockPushManager.PushParams old = new LockPushManager.PushParams("8812", "c-1", "u-1");
        old.pushType = PushType.BAIDU;
        LockPushManager.getInstance().bind(old);

        bindResult(30607);

        assertNull(LockPushManager.getInstance().getBinding());
        assertFalse(app.getPreferences().getBoolean(LoginHelper.KEY_PUSH_STATE, true));
        assertEquals("com.baidu.android.pushservice.PushService",
                shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void aMessageReachesThePushMessageHandler() {
        app.sendBroadcast(new Intent("com.baidu.android.pushservice.action.MESSAGE")
                .setPackage(app.getPackageName())
                .putExtra("message_string", "{\"type\":\"task\",\"id\":42}"));
        ShadowLooper.idleMainLooper();

        assertEquals(1, messages.size());
        assertEquals("{\"type\":\"task\",\"id\":42}", messages.get(0));
    }
}
