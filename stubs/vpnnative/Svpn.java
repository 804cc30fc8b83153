/*
 * Java half of the stand-in for libsvpnservice, the SSL VPN SDK's native L3VPN tunnel, which can't
 * be had: the C library (stubs/native/svpnservice) hands SvpnServiceManager's native calls here.
 * svpnInit takes the runtime info (CRLF "key:value" lines: Host, Port, Session, dnsserver, ...);
 * svpnStart asks the gateway, on a thread of its own, to open the tunnel for the session and tells
 * the manager through the library's notifyUser: 11 (started) and 15 (tunnel up) when the gateway
 * gives the virtual address, 1 (start failed) when it refuses. No tun device is installed.
 */
package vpnnative;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.Map;

public final class Svpn {

    private static volatile Map<String, String> info = new HashMap<>();
    private static volatile boolean running;

    private Svpn() {
    }

    /** SvpnServiceManager.notifyUser(msg, info), called by the C library. */
    private static native void notifyUser(Object manager, int msg, String info);

    static int svpnInit(Object manager, String runtimeInfo) {
        Map<String, String> values = new HashMap<>();
        for (String line : runtimeInfo.split("\r\n")) {
            int colon = line.indexOf(':');
            if (colon > 0) {
                values.put(line.substring(0, colon), line.substring(colon + 1));
            }
        }
        if (values.get("Host") == null || values.get("Port") == null || values.get("Session") == null) {
            return -1;
        }
        info = values;
        return 0;
    }

    static int svpnStart(Object manager) {
        Map<String, String> session = info;
        running = true;
        new Thread(() -> {
            String address = null;
            try {
                Https.Response response = Https.exchange("https://" + session.get("Host") + ":"
                        + session.get("Port") + "/por/l3vpn.csp", "TWFID=" + session.get("Session"), "", false, Https.TIMEOUT);
                if (response.code == 200 && !response.body.isEmpty()) {
                    address = response.body.trim();
                }
            } catch (IOException | GeneralSecurityException e) {
                address = null;
            }
            if (!running) {
                return;
            }
            if (address == null) {
                notifyUser(manager, 1, "");
            } else {
                notifyUser(manager, 11, "");
                notifyUser(manager, 15, address);
            }
        }, "svpnservice").start();
        return 0;
    }

    static void svpnStop(Object manager) {
        running = false;
    }

    /** The DNS servers of the runtime info, one a line; empty when it names none. */
    static String getDnsServer(Object manager) {
        String servers = info.get("dnsserver");
        return servers == null ? "" : servers.replace(";", "\r\n");
    }
}
