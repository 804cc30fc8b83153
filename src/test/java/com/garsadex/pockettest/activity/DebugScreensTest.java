package com.garsadex.pockettest.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.garsadex.pocket.DeviceInfo;
import com.garsadex.pocket.IdResources;
import com.garsadex.pocket.MoaApplication;
import com.garsadex.pocket.Sessions;
import com.garsadex.pocket.advert.service.AdvertApi;
import com.garsadex.pocket.common.net.JsonCall;
import com.garsadex.pocket.common.net.RequestExecutor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.net.ServerSocket;
import java.util.Collections;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class DebugScreensTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = Sessions.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theNetLogShowsEachRequestsModuleCommandAndOutcome() throws Exception {
        JsonCall.callForResult(AdvertApi.MODULE_ADVERT, AdvertApi.CMD_GET_ADVERT, Collections.singletonMap("type", 57), Object.class);
        JsonCall.callForResult(99, 1, null, Object.class);

        String log = text(NetLogActivity.class);
        assertTrue(log, log.contains("request 74/1 ok"));
        assertTrue(log, log.contains("request 99/1 failed: 404 unknown command 99/1"));
    }

    @Test
    public void anUncaughtExceptionIsWrittenWhereTheCrashLogShowsIt() throws Exception {
        Thread worker = new Thread(() -> {
            throw new IllegalStateException("boom in worker");
        }, "worker");
        worker.start();
        worker.join();

        String crashes = text(CrashLogActivity.class);
        assertTrue(crashes, crashes.contains("thread worker") && crashes.contains("IllegalStateException: boom in worker"));
    }

    @Test
    public void toolsShowTheConnectionTheServersAnswerAndErrorTexts() throws Exception {
        String connect = text(ConnectActivity.class);
        assertTrue(connect, connect.startsWith("服务器：" + server.address() + "\n"));
        assertTrue(connect, connect.endsWith("公司：1\n用户：1024\n设备：" + DeviceInfo.getDeviceId()));

        assertTrue(text(TestNetActivity.class).startsWith(server.address() + "\n响应：HTTP 404，"));
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        MoaApplication.getInstance().getPreferences().putString(RequestExecutor.KEY_SERVER_ADDRESS, "http://127.0.0.1:" + closedPort);
        assertTrue(text(TestNetActivity.class).contains("\n连接失败：java.net.ConnectException"));

        TestErrorCodeActivity errors = Robolectric.buildActivity(TestErrorCodeActivity.class).setup().get();
        TextView message = errors.findViewById(IdResources.debug_error_message);
        ((EditText) errors.findViewById(IdResources.debug_error_code)).setText(" -1 ");
        errors.findViewById(IdResources.debug_error_show).performClick();
        assertEquals("网络异常，请稍后重试", message.getText().toString());
        ((EditText) errors.findViewById(IdResources.debug_error_code)).setText("x1");
        errors.findViewById(IdResources.debug_error_show).performClick();
        assertEquals("请输入数字错误码", message.getText().toString());
    }

    /** The text the debug screen shows once it has made it. */
    private static String text(Class<? extends DebugTextActivity> screen) throws InterruptedException {
        TextView content = Robolectric.buildActivity(screen).setup().get().findViewById(IdResources.debug_content);
        long end = System.currentTimeMillis() + 10000;
        while (content.getText().length() == 0 && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        return content.getText().toString();
    }
}
