package com.garsadex.pocket.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.Button;
import android.widget.TextView;

import com.garsadex.pocket.IdResources;
import com.garsadex.pocket.MoaApplication;
import com.garsadex.pocket.Sessions;
import com.garsadex.pocket.callstat.pojo.CallStatSyncInfo;
import com.garsadex.pocket.callstat.service.CallStatService;
import com.garsadex.pocket.cloudsip.SipManager;
import com.garsadex.pocket.common.net.JsonMessage;
import com.garsadex.pocket.customer.net.CustomerCmd;
import com.garsadex.pocket.uin.common.HintNotBuyLoader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.pjsip.pjsua2.StandInPeer;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SipDiagnosticActivityTest {

    private final List<String> probes = new CopyOnWriteArrayList<>();
    private StandInServer server;
    private DatagramSocket responder;
    private SipManager sip;

    @Before
    public void setUp() throws Exception {
        server = Sessions.start();
        StandInPeer.reset();
        Application app = RuntimeEnvironment.getApplication();
        SipManager.setBackendMode(0);
        SipManager.setAppContext(app);
        sip = SipManager.getInstance();
        sip.setSipSystemMode(app, "resident");
        sip.startVoip(app, "");
        settle();
    }

    @After
    public void tearDown() {
        if (responder != null) {
            responder.close();
        }
        server.stop();
    }

    @Test
    public void adminWithTheCloudPhoneOpenGetsTheReportSentWithALogUpload() throws Exception {
        // The cloud phone is not open yet: the screen closes.
        SipDiagnosticActivity closed = Robolectric.buildActivity(SipDiagnosticActivity.class).setup().get();
        awaitCheck();
        assertTrue(closed.isFinishing());
        openCloudPhone();
        startResponder();
        sip.registerAccount("1001", "pw", "127.0.0.1", "127.0.0.1:" + responder.getLocalPort());
        settle();

        SipDiagnosticActivity activity = Robolectric.buildActivity(SipDiagnosticActivity.class).setup().get();
        awaitCheck();
        assertFalse(activity.isFinishing());
        String report = runDiagnostic(activity);
        assertTrue(report, report.contains("[基础环境]\n登录状态: 正常\n"));
        assertTrue(report, report.contains("[SIP 引擎]\nPJSIP 初始化: 正常\n"));
        assertTrue(report, report.contains("注册状态: 已注册 (200 OK)\n"));
        assertTrue(report, report.contains("DNS 解析: 127.0.0.1\n"));
        assertTrue(report, report.matches("(?s).*UDP 探测: 可达 \\(RTT \\d+ ms\\)\n.*"));
        assertTrue(report, report.contains("[音频通道]\n音频模式: "));
        assertTrue(report, report.contains("PCMA (G.711 A-law): 已启用\n"));
        assertTrue(report, report.contains("[诊断结论]\n"));
        assertEquals(1, probes.size());
        assertTrue(probes.get(0), probes.get(0).startsWith("OPTIONS sip:127.0.0.1:" + responder.getLocalPort() + " SIP/2.0\r\n"));
        assertTrue(probes.get(0).contains("\r\nMax-Forwards: 0\r\n"));
        String summary = ((TextView) activity.findViewById(IdResources.tv_sip_diagnose_summary)).getText().toString();
        assertTrue(summary, summary.startsWith("未发现阻断项") || summary.equals("未发现明显异常。"));

        // The report goes to the public pocket account, followed by a log upload command.
        awaitSent();
        assertTrue(server.state.get("msg.text.645983").contains("SIP 通话诊断报告"));
        assertTrue(server.state.get("msg.command.645983").contains("upld_()_log"));

        // With nobody answering, the probe times out.
        responder.close();
        report = runDiagnostic(activity);
        assertTrue(report, report.contains("UDP 探测: 超时\n提醒: "));
    }

    @Test
    public void aNewBlockerSendsTheReportAgainAtOnce() throws Exception {
        openCloudPhone();
        startResponder();
        sip.registerAccount("1001", "pw", "127.0.0.1", "127.0.0.1:" + responder.getLocalPort());
        settle();
        SipDiagnosticActivity activity = Robolectric.buildActivity(SipDiagnosticActivity.class).setup().get();
        runDiagnostic(activity);
        awaitSent();

        // The registrar now refuses the device: a blocker the last sent report did not have.
        sip.unregisterAccount();
        settle();
        StandInPeer.setRegisterAnswer(403);
        sip.registerAccount("1001", "pw", "127.0.0.1", "127.0.0.1:" + responder.getLocalPort());
        settle();
        String report = runDiagnostic(activity);
        assertTrue(report, report.contains("阻断: 注册终态失败: 403"));
        awaitSent();
        String texts = server.state.get("msg.text.645983");
        assertEquals(2, texts.split("SIP 通话诊断报告").length - 1);
    }

    @Test
    public void aStaffMemberIsTurnedAwayOnceTheServerAnswersTheAdminCheck() throws Exception {
        openCloudPhone();
        MoaApplication.getInstance().getPreferences().putString(MoaApplication.KEY_USER_ID, "1025");
        CountDownLatch answer = new CountDownLatch(1);
        server.register(CustomerCmd.MODULE_ROSTER, HintNotBuyLoader.CMD_COMPANY_ADMIN, request -> {
            try {
                answer.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
            JsonMessage admin = new JsonMessage();
            admin.json = "{\"serverId\":1024,\"pidType\":\"ADMIN\"}";
            return admin;
        });

        // The screen comes up while the server has not answered: the main thread did not wait.
        SipDiagnosticActivity activity = Robolectric.buildActivity(SipDiagnosticActivity.class).setup().get();
        assertFalse(activity.isFinishing());
        answer.countDown();
        awaitCheck();
        assertTrue(activity.isFinishing());
    }

    private static void openCloudPhone() {
        CallStatSyncInfo sync = new CallStatSyncInfo();
        sync.isCloudPhoneMember = true;
        sync.hasSipConfig = true;
        CallStatService.saveSyncInfo(sync);
    }

    /** A SIP server on this machine that answers each OPTIONS with 200 OK. */
    private void startResponder() throws Exception {
        final DatagramSocket socket = new DatagramSocket(0, InetAddress.getByName("127.0.0.1"));
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                byte[] buffer = new byte[2048];
                try {
                    while (true) {
                        DatagramPacket in = new DatagramPacket(buffer, buffer.length);
                        socket.receive(in);
                        String request = new String(in.getData(), 0, in.getLength(), "UTF-8");
                        if (!request.startsWith("OPTIONS ")) {
                            continue;
                        }
                        probes.add(request);
                        StringBuilder reply = new StringBuilder("SIP/2.0 200 OK\r\n");
                        for (String line : request.split("\r\n")) {
                            if (line.startsWith("Via:") || line.startsWith("From:") || line.startsWith("To:")
                                    || line.startsWith("Call-ID:") || line.startsWith("CSeq:")) {
                                reply.append(line).append("\r\n");
                            }
                        }
                        byte[] out = reply.append("Content-Length: 0\r\n\r\n").toString().getBytes("UTF-8");
                        socket.send(new DatagramPacket(out, out.length, in.getSocketAddress()));
                    }
                } catch (Exception closed) {
                    // the test closed the socket
                }
            }
        }, "sip-options-responder");
        thread.setDaemon(true);
        thread.start();
        responder = socket;
    }

    /** Presses the start button and waits for the report on the screen. */
    private static String runDiagnostic(SipDiagnosticActivity activity) throws Exception {
        Button start = (Button) activity.findViewById(IdResources.btn_start_sip_diagnose);
        TextView result = (TextView) activity.findViewById(IdResources.tv_sip_diagnose_result);
        start.performClick();
        assertFalse(start.isEnabled());
        long end = System.currentTimeMillis() + 15000;
        while (!start.isEnabled() && System.currentTimeMillis() < end) {
            Sessions.awaitMain();
        }
        assertTrue(start.isEnabled());
        return result.getText().toString();
    }

    /** Waits until the report sending thread has finished. */
    private static void awaitSent() throws InterruptedException {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if ("sip-diagnostic-send-text".equals(thread.getName())) {
                thread.join(10000);
            }
        }
    }

    /** Waits until the screen's role check has come back and the main thread has acted on it. */
    private static void awaitCheck() throws InterruptedException {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if ("sip-diagnostic-check".equals(thread.getName())) {
                thread.join(10000);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    private static void settle() throws Exception {
        for (int i = 0; i < 10; i++) {
            StandInPeer.drain();
            ShadowLooper.idleMainLooper();
        }
    }
}
