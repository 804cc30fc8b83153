package com.garsadex.pocket.sip.diagnostic;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.garsadex.pocket.Sessions;
import com.garsadex.pocket.cloudsip.SipManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.pjsip.pjsua2.StandInPeer;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SipDiagnosticReporterTest {

    private StandInServer server;
    private DatagramSocket responder;

    @After
    public void tearDown() {
        responder.close();
        server.stop();
    }

    @Test
    public void aServerAddressWithSchemeAndParametersIsProbedAtItsHostAndPort() throws Exception {
        server = Sessions.start();
        StandInPeer.reset();
        // A SIP server on this machine that answers the first request.
        responder = new DatagramSocket(0, InetAddress.getByName("127.0.0.1"));
        Thread answering = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    DatagramPacket in = new DatagramPacket(new byte[2048], 2048);
                    responder.receive(in);
                    byte[] out = "SIP/2.0 200 OK\r\nContent-Length: 0\r\n\r\n".getBytes("UTF-8");
                    responder.send(new DatagramPacket(out, out.length, in.getSocketAddress()));
                } catch (Exception closed) {
                    // the test closed the socket
                }
            }
        });
        answering.setDaemon(true);
        answering.start();

        Application app = RuntimeEnvironment.getApplication();
        SipManager.setBackendMode(0);
        SipManager.setAppContext(app);
        SipManager sip = SipManager.getInstance();
        sip.startVoip(app, "");
        settle();
        sip.registerAccount("1001", "pw", "127.0.0.1", "sip:127.0.0.1:" + responder.getLocalPort() + ";transport=udp");
        settle();

        String report = new SipDiagnosticReporter().buildReport(app);
        assertTrue(report, report.contains("客户端版本: 1.0(1)\n"));
        assertTrue(report, report.contains("DNS 解析: 127.0.0.1\n"));
        assertTrue(report, report.matches("(?s).*UDP 探测: 可达 \\(RTT \\d+ ms\\)\n.*"));
        assertFalse(report, report.contains("阻断: "));
    }

    private static void settle() throws Exception {
        for (int i = 0; i < 10; i++) {
            StandInPeer.drain();
            ShadowLooper.idleMainLooper();
        }
    }
}
