/*
 * Builds a plain-text SIP call diagnostic report in fixed sections, counting blockers and warnings
 * as it goes and ending with a conclusion derived from those counts. buildReport runs the sections
 * in order. The base environment and SIP engine sections return false on a blocker, which ends the
 * report early with only the conclusion appended. Engine state comes from one JSON string, fetched
 * once and passed to each later section, which read it with small substring extractors rather than
 * a JSON parser. The network section resolves the server host and times the reply to one SIP
 * OPTIONS datagram.
 */
package com.garsadex.pocket.sip.diagnostic;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.media.AudioManager;
import android.text.TextUtils;

import com.garsadex.pocket.BaseMoaApplication;
import com.garsadex.pocket.appservice.callservice.AppServiceConfig;
import com.garsadex.pocket.log.AppLog;
import com.garsadex.pocket.login.service.LoginStateChecker;
import com.garsadex.pocket.receiver.NetChangeReciver;
import com.garsadex.pocket.utils.NetworkUtils;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.NetworkInterface;
import java.net.SocketTimeoutException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Locale;

/**
 * SIP 通话诊断报告构建器。
 * <p>
 * 检测顺序：基础环境 → SIP引擎 → 网络连通性 → 音频通道 → 编码协商 → 通话状态
 * <p>
 * 基础环境与 SIP 引擎分区返回 false 表示出现关键阻断项，后续分区跳过。
 */
public class SipDiagnosticReporter {

    private static final String TAG = "SipDiagnosticRepository";
    /**
     * Receive timeout for the single OPTIONS probe; a reply slower than 3 seconds is reported as a
     * timeout, not as an RTT.
     */
    private static final int UDP_PROBE_TIMEOUT_MS = 3000;

    /**
     * Blocker and warning counts for the report being built; they change only in recordBlocker and
     * recordWarning and are reset at the start of buildReport.
     */
    private int errorCount;
    private int warningCount;
    /**
     * Short summary written by appendConclusion. buildReport does not clear it, so it holds the
     * previous report's result until the new report reaches its conclusion, and stays empty before
     * any build.
     */
    private String conclusion = "";

    /**
     * 构建完整诊断报告。
     *
     * @param context Context（用于读取版本号、SIP 模式、音频状态）
     * @return 格式化的诊断文本
     */
    public String buildReport(Context context) {
        // The reset is needed because one reporter may build several reports; without it, earlier
        // blockers and warnings would be counted in the new conclusion.
        errorCount = 0;
        warningCount = 0;

        StringBuilder report = new StringBuilder();
        report.append("SIP 通话诊断报告\n");
        report.append("生成时间: ").append(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date())).append('\n');
        report.append("客户端版本: ").append(getAppVersion(context)).append('\n');

        // 第1区: 基础环境
        if (!appendBaseEnvironment(report, context)) {
            // Not logged in or no network: only the conclusion follows, and it reports at least
            // one blocker.
            appendConclusion(report);
            return report.toString();
        }

        // 获取 SIP 引擎状态 JSON
        String configJson = "";
        try {
            // Any failure while fetching the status, including an unchecked error, is logged and
            // leaves the JSON empty, which is then treated like an engine that is not running.
            configJson = AppServiceConfig.getInstance().getSipStatusJson();
        } catch (Throwable t) {
            AppLog.error(TAG, t);
        }

        // 引擎未运行
        if (TextUtils.isEmpty(configJson)) {
            // With no engine JSON, the engine, network, codec and call sections have nothing to
            // read. Audio state comes from the system, so it is still reported. The not-running
            // note and every audio finding are only warnings, so this path ends with zero
            // blockers.
            appendSipEngineNotRunning(report);
            appendAudioChannel(report, context);
            appendConclusion(report);
            return report.toString();
        }

        // 第2区: SIP 引擎
        if (!appendSipEngine(report, configJson)) {
            // The engine is uninitialized or registration failed terminally, so the network,
            // audio, codec and call sections are skipped.
            appendConclusion(report);
            return report.toString();
        }

        // 第3区: 网络连通性
        appendNetworkConnectivity(report, configJson);

        // 第4区: 音频通道
        appendAudioChannel(report, context);

        // 第5区: 编码协商
        appendCodecNegotiation(report, configJson);

        // 第6区: 通话状态
        appendCallState(report, configJson);

        // 第7区: 诊断结论
        appendConclusion(report);

        return report.toString();
    }

    /**
     * Returns the one-line summary from the most recent buildReport, or an empty string if none
     * has run.
     */
    public String getConclusion() {
        return conclusion;
    }

    // ═══════════════════════════════════════════════
    // 第1区: 基础环境
    // ═══════════════════════════════════════════════

    private boolean appendBaseEnvironment(StringBuilder sb, Context context) {
        sb.append("\n[基础环境]\n");

        // Login is checked first, so an unauthenticated session stops with a single blocker before
        // SIP mode or network are read. Returns true only when logged in with an available
        // network.
        boolean loggedIn = new LoginStateChecker().isLoggedIn();
        sb.append("登录状态: ").append(loggedIn ? "正常" : "异常").append('\n');
        if (!loggedIn) {
            recordBlocker(sb, "当前未登录，无法进行 SIP 诊断。");
            return false;
        }

        String sipMode = AppServiceConfig.getInstance().getSipMode(context);
        // An empty mode is shown as not set but is not counted as a warning.
        sb.append("SIP 模式: ").append(TextUtils.isEmpty(sipMode) ? "未设置" : sipMode).append('\n');

        Context appCtx = BaseMoaApplication.getInstance().getApplicationContext();
        NetChangeReciver.NetworkType networkType = NetChangeReciver.getNetworkType(appCtx);
        boolean networkOk = NetworkUtils.isNetworkAvailable(appCtx);
        // The type label is shown only when the network is available; otherwise the line reads
        // unreachable and a blocker follows.
        sb.append("网络类型: ").append(networkOk ? describeNetworkType(networkType) : "不可达").append('\n');
        if (!networkOk) {
            recordBlocker(sb, "当前无可用网络，SIP 通话不可用。");
            return false;
        }
        return true;
    }

    // ═══════════════════════════════════════════════
    // 第2区: SIP 引擎
    // ═══════════════════════════════════════════════

    private boolean appendSipEngine(StringBuilder sb, String configJson) {
        sb.append("\n[SIP 引擎]\n");

        // A missing initSuccess key reads as false, so JSON without it is treated as uninitialized
        // and ends the report.
        boolean pjInited = isJsonFlagTrue(configJson, "initSuccess");
        sb.append("PJSIP 初始化: ").append(pjInited ? "正常" : "未初始化").append('\n');
        if (!pjInited) {
            recordBlocker(sb, "PJSIP 引擎未初始化，SIP 通话不可用。");
            return false;
        }

        String transportProto = getJsonString(configJson, "transportProto");
        String transportLocal = getJsonString(configJson, "transportLocal");
        // The transport line needs both values; if either is missing, the line is left out without
        // a warning.
        if (!TextUtils.isEmpty(transportProto) && !TextUtils.isEmpty(transportLocal)) {
            sb.append("Transport: ").append(transportProto).append(" / ").append(transportLocal).append('\n');
        }

        boolean registered = isJsonFlagTrue(configJson, "registered");
        boolean registering = isJsonFlagTrue(configJson, "registering");
        boolean idleUnregistered = isJsonFlagTrue(configJson, "idleUnregistered");
        boolean terminalFailed = isJsonFlagTrue(configJson, "registrationTerminated");
        // A missing or non-numeric status code reads as 0.
        int terminalCode = getJsonInt(configJson, "terminalRegisterStatus");
        String terminalReason = getJsonString(configJson, "terminalRegisterReason");

        // The label takes the first true flag in the order registered, registering, terminal
        // failure, idle. The blocker below tests terminalFailed on its own, so JSON with both
        // registered and registrationTerminated true shows registered yet still stops the report.
        if (registered) {
            sb.append("注册状态: 已注册 (200 OK)\n");
        } else if (registering) {
            sb.append("注册状态: 注册中...\n");
        } else if (terminalFailed) {
            sb.append("注册状态: 终态失败 (").append(terminalCode).append(")\n");
        } else if (idleUnregistered) {
            sb.append("注册状态: 空闲注销\n");
        } else {
            sb.append("注册状态: 未注册\n");
        }

        if (terminalFailed) {
            // A null reason prints as empty text, so code 403 with no reason gives the code, a
            // dash, and then the binding hint below.
            recordBlocker(sb, "注册终态失败: " + terminalCode + " - " + (terminalReason != null ? terminalReason : ""));
            if (terminalCode == 403) {
                sb.append("可能原因: 设备绑定冲突(UUID already bound)，请联系管理员解绑。\n");
            }
            return false;
        }

        // Idle deregistration only warns; the plain unregistered case also warns, while
        // registering adds nothing.
        if (idleUnregistered) {
            recordWarning(sb, "SIP 已因空闲主动注销，下次拨号将自动重新注册。");
        } else if (!registered && !registering) {
            recordWarning(sb, "SIP 未注册且未在注册中，可能服务未启动或连接异常。");
        }

        // Minutes are truncated: a call 150000 ms ago gives 150000 / 60000 = 2. A missing or zero
        // timestamp leaves the line out.
        long lastOutboundTime = getJsonLong(configJson, "lastOutboundCallTime");
        if (lastOutboundTime > 0) {
            long elapsed = System.currentTimeMillis() - lastOutboundTime;
            long minutes = elapsed / (1000L * 60L);
            sb.append("距上次外呼: ").append(minutes).append(" 分钟\n");
        }

        String serverAddr = getJsonString(configJson, "serverAddr");
        if (!TextUtils.isEmpty(serverAddr)) {
            sb.append("注册服务器: ").append(serverAddr).append('\n');
        }
        return true;
    }

    private void appendSipEngineNotRunning(StringBuilder sb) {
        sb.append("\n[SIP 引擎]\n");
        sb.append("PJSIP 服务: 当前未运行或未连接\n");
        recordWarning(sb, "无法读取实时 SIP 引擎状态；按需启动模式下属于正常状态，请在通话过程中重试以采集完整信息。");
    }

    // ═══════════════════════════════════════════════
    // 第3区: 网络连通性
    // ═══════════════════════════════════════════════

    private void appendNetworkConnectivity(StringBuilder sb, String configJson) {
        sb.append("\n[网络连通性]\n");

        String serverAddr = getJsonString(configJson, "serverAddr");
        String domain = getJsonString(configJson, "domain");
        // serverAddr takes priority over domain as the probe target.
        String target = !TextUtils.isEmpty(serverAddr) ? serverAddr : domain;

        if (TextUtils.isEmpty(target)) {
            recordWarning(sb, "无法获取 SIP 服务器地址，跳过连通性检测。");
            return;
        }

        // The engine also takes "sip:host:port;transport=udp": host and port come after the
        // scheme and before any parameters.
        String address = target.replaceFirst("^(?i)sips?:", "");
        if (address.contains(";")) {
            address = address.substring(0, address.indexOf(';'));
        }
        String host = address.contains(":") ? address.split(":")[0] : address;
        sb.append("SIP 服务器: ").append(target).append('\n');

        // DNS 解析
        String resolvedIp;
        try {
            // getByName looks names up and accepts literal IPs directly. A failure is a blocker
            // and skips the probe, since there is no address to send to.
            InetAddress addr = InetAddress.getByName(host);
            resolvedIp = addr.getHostAddress();
            sb.append("DNS 解析: ").append(resolvedIp).append('\n');
        } catch (Throwable t) {
            sb.append("DNS 解析: 失败 (").append(t.getMessage()).append(")\n");
            recordBlocker(sb, "SIP 服务器域名解析失败，无法建立通信。");
            return;
        }

        // 端口缺失或无法解析时使用默认 5060
        int port = 5060;
        if (address.contains(":")) {
            String[] split = address.split(":");
            if (split.length > 1) {
                // A non-numeric port falls back to 5060; for example, "host:abc" is probed on
                // 5060.
                port = parseIntSafe(split[1], 5060);
            }
        }

        // UDP 探测
        long rtt = probeUdpRtt(resolvedIp, port);
        if (rtt >= 0) {
            sb.append("UDP 探测: 可达 (RTT ").append(rtt).append(" ms)\n");
        } else if (rtt == -2) {
            sb.append("UDP 探测: 超时\n");
            recordWarning(sb, "UDP 探测 SIP 服务器超时，可能存在防火墙或 NAT 问题。");
        } else {
            sb.append("UDP 探测: 失败\n");
            recordWarning(sb, "UDP 探测 SIP 服务器异常，请检查网络连接。");
        }

        // 本机 IP
        String localIp = getLocalIp();
        if (!TextUtils.isEmpty(localIp)) {
            sb.append("本机 IP: ").append(localIp).append('\n');
        }
    }

    // ═══════════════════════════════════════════════
    // 第4区: 音频通道
    // ═══════════════════════════════════════════════

    private void appendAudioChannel(StringBuilder sb, Context context) {
        sb.append("\n[音频通道]\n");
        try {
            // The whole section sits in one try, so any failure of the audio service becomes a
            // single warning instead of aborting the report.
            AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            if (am == null) {
                recordWarning(sb, "无法获取 AudioManager。");
                return;
            }

            int mode = am.getMode();
            String modeName;
            switch (mode) {
                case AudioManager.MODE_NORMAL:
                    modeName = "NORMAL";
                    break;
                case AudioManager.MODE_RINGTONE:
                    modeName = "RINGTONE";
                    break;
                case AudioManager.MODE_IN_COMMUNICATION:
                    modeName = "IN_COMMUNICATION";
                    break;
                case AudioManager.MODE_IN_CALL:
                    modeName = "IN_CALL";
                    break;
                default:
                    // Modes other than the four listed are shown with their raw integer.
                    modeName = "UNKNOWN(" + mode + ")";
                    break;
            }
            sb.append("音频模式: ").append(modeName).append('\n');
            sb.append("免提: ").append(am.isSpeakerphoneOn() ? "开" : "关").append('\n');
            sb.append("蓝牙SCO: ").append(am.isBluetoothScoOn() ? "开" : "关").append('\n');

            // Volume is read for the voice call stream; a current volume of zero adds a warning.
            int streamType = AudioManager.STREAM_VOICE_CALL;
            int volCurrent = am.getStreamVolume(streamType);
            int volMax = am.getStreamMaxVolume(streamType);
            sb.append("通话音量: ").append(volCurrent).append('/').append(volMax).append('\n');

            if (volCurrent == 0) {
                recordWarning(sb, "当前通话音量为 0，可能导致无声音。");
            }

            // isMusicActive is true while any app plays music, which is flagged as a possible
            // routing conflict.
            if (am.isMusicActive()) {
                recordWarning(sb, "检测到后台有音频播放，可能影响 SIP 通话音频路由。");
            }
        } catch (Throwable t) {
            AppLog.error(TAG, t);
            recordWarning(sb, "音频状态检测异常: " + t.getMessage());
        }
    }

    // ═══════════════════════════════════════════════
    // 第5区: 编码协商
    // ═══════════════════════════════════════════════

    private void appendCodecNegotiation(StringBuilder sb, String configJson) {
        sb.append("\n[编码协商]\n");
        // PCMA and PCMU are found by substring match on the enabledCodecs text, so any entry
        // containing those letters counts, whatever surrounds them.
        String codecs = getJsonString(configJson, "enabledCodecs");
        if (TextUtils.isEmpty(codecs)) {
            recordWarning(sb, "未获取到编码器信息，SIP 引擎可能未初始化。");
            return;
        }
        sb.append("已启用编码: ").append(codecs).append('\n');

        boolean hasPCMA = codecs.contains("PCMA");
        boolean hasPCMU = codecs.contains("PCMU");
        sb.append("PCMA (G.711 A-law): ").append(hasPCMA ? "已启用" : "未启用").append('\n');
        sb.append("PCMU (G.711 u-law): ").append(hasPCMU ? "已启用" : "未启用").append('\n');

        if (!hasPCMA && !hasPCMU) {
            recordWarning(sb, "PCMA/PCMU 均未启用，通话可能因编码协商失败而无声音。");
        }
    }

    // ═══════════════════════════════════════════════
    // 第6区: 通话状态
    // ═══════════════════════════════════════════════

    private void appendCallState(StringBuilder sb, String configJson) {
        // The section appears only while inCall is true. Both codes are printed raw and read as 0
        // when missing.
        boolean inCall = isJsonFlagTrue(configJson, "inCall");
        if (!inCall) {
            return; // 不在通话中，跳过
        }
        sb.append("\n[通话状态]\n");
        int state = getJsonInt(configJson, "callState");
        int lastStatus = getJsonInt(configJson, "callLastStatus");
        sb.append("通话状态码: ").append(state).append('\n');
        sb.append("最后SIP状态码: ").append(lastStatus).append('\n');
    }

    // ═══════════════════════════════════════════════
    // 第7区: 诊断结论
    // ═══════════════════════════════════════════════

    private void appendConclusion(StringBuilder sb) {
        sb.append("\n[诊断结论]\n");
        // Blockers take precedence: one blocker and three warnings still give the blocker message.
        // The report line and the stored conclusion use slightly different wording.
        if (errorCount > 0) {
            sb.append("发现 ").append(errorCount).append(" 个阻断项，SIP 通话可能不可用。\n");
            conclusion = "发现 " + errorCount + " 个阻断项，建议优先处理。";
        } else if (warningCount > 0) {
            sb.append("未发现阻断项，发现 ").append(warningCount).append(" 个提醒项。\n");
            conclusion = "未发现阻断项，发现 " + warningCount + " 个提醒项。";
        } else {
            sb.append("未发现明显异常，SIP 通话功能正常。\n");
            conclusion = "未发现明显异常。";
        }
    }

    // ═══════════════════════════════════════════════
    // 内部工具方法
    // ═══════════════════════════════════════════════

    private void recordWarning(StringBuilder sb, String message) {
        // These two helpers are the only places the counters change, which keeps the conclusion's
        // counts equal to the prefixed lines in the report.
        warningCount++;
        sb.append("提醒: ").append(message).append('\n');
    }

    private void recordBlocker(StringBuilder sb, String message) {
        errorCount++;
        sb.append("阻断: ").append(message).append('\n');
    }

    private String getAppVersion(Context context) {
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // Produces versionName followed by versionCode in parentheses; any lookup failure
            // returns the unknown label.
            return pi.versionName + "(" + pi.versionCode + ")";
        } catch (Throwable t) {
            return "未知";
        }
    }

    private String describeNetworkType(NetChangeReciver.NetworkType type) {
        // Known enum values get short labels; any other constant falls through to its enum name.
        if (type == null) return "未知";
        switch (type) {
            case NETWORK_WIFI:
                return "WiFi";
            case NETWORK_CLASS_4_G:
                return "4G";
            case NETWORK_CLASS_3_G:
                return "3G";
            case NETWORK_CLASS_2_G:
                return "2G";
            case NETWORK_CLASS_UNKNOWN:
                return "其他/未知";
            default:
                return type.name();
        }
    }

    private String getLocalIp() {
        try {
            // Returns the first address without a colon, which rules out IPv6, found on an up,
            // non-loopback interface whose name starts with wlan or rmnet. Any error or no match
            // returns an empty string, never null.
            for (NetworkInterface iface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!iface.isUp() || iface.isLoopback()) continue;
                String name = iface.getName();
                if (name == null || (!name.startsWith("wlan") && !name.startsWith("rmnet"))) continue;
                for (Enumeration<InetAddress> addrs = iface.getInetAddresses(); addrs.hasMoreElements(); ) {
                    InetAddress addr = addrs.nextElement();
                    if (addr.isLoopbackAddress()) continue;
                    String ip = addr.getHostAddress();
                    if (ip != null && ip.indexOf(':') < 0) return ip;
                }
            }
        } catch (Throwable t) {
            // ignore
        }
        return "";
    }

    private long probeUdpRtt(String ip, int port) {
        DatagramSocket socket = null;
        try {
            // A new unbound DatagramSocket gets an ephemeral local port, which is written into the
            // Via header so the reply comes back to this socket.
            socket = new DatagramSocket();
            socket.setSoTimeout(UDP_PROBE_TIMEOUT_MS);
            InetSocketAddress target = new InetSocketAddress(ip, port);
            int localPort = socket.getLocalPort();
            String localIp = getLocalIp();
            if (localIp == null || localIp.isEmpty()) {
                localIp = "127.0.0.1";
            }
            // Branch, Call-ID and tag are built from clock values, so each probe carries fresh
            // identifiers. The z9hG4bK prefix is the standard marker for SIP 2.0 branch ids.
            String branch = "z9hG4bK-" + Long.toHexString(System.nanoTime());
            String callId = Long.toHexString(System.nanoTime()) + "@" + localIp;
            String tag = Long.toHexString(System.currentTimeMillis());
            // Max-Forwards 0 asks the first hop to answer the OPTIONS itself instead of forwarding
            // it. Each header ends with CRLF, and an empty line closes a message that has no body.
            String options = "OPTIONS sip:" + ip + ":" + port + " SIP/2.0\r\n"
                    + "Via: SIP/2.0/UDP " + localIp + ":" + localPort + ";branch=" + branch + "\r\n"
                    + "From: <sip:probe@" + localIp + ">;tag=" + tag + "\r\n"
                    + "To: <sip:probe@" + ip + ">\r\n"
                    + "Call-ID: " + callId + "\r\n"
                    + "CSeq: 1 OPTIONS\r\n"
                    + "Max-Forwards: 0\r\n"
                    + "Content-Length: 0\r\n\r\n";
            byte[] payload = options.getBytes("UTF-8");
            DatagramPacket outPacket = new DatagramPacket(payload, payload.length, target);
            // RTT is wall-clock time from just before the send to the first datagram received.
            // That datagram's content is not checked, and one longer than 2048 bytes is cut off
            // but still counts.
            long sendTime = System.currentTimeMillis();
            socket.send(outPacket);
            byte[] recvBuf = new byte[2048];
            DatagramPacket inPacket = new DatagramPacket(recvBuf, recvBuf.length);
            try {
                socket.receive(inPacket);
                long recvTime = System.currentTimeMillis();
                return recvTime - sendTime;
            } catch (SocketTimeoutException e) {
                return -2; // 超时
            }
        } catch (Throwable t) {
            return -1; // 异常
        } finally {
            // The socket is closed on every path, including the timeout return.
            if (socket != null) {
                socket.close();
            }
        }
    }

    // ── JSON 轻量提取工具 ──

    private boolean isJsonFlagTrue(String json, String key) {
        String value = extractJsonValue(json, key);
        // Missing keys read as empty, so only an exact true value counts; any other text, even a
        // quoted "true", is compared as is.
        return "true".equals(value);
    }

    private String getJsonString(String json, String key) {
        if (TextUtils.isEmpty(json)) return "";
        // Returns only quoted values: the key must be followed directly by a colon and an opening
        // quote, and the value ends at the next quote. For example, {"domain":"sip.host"} gives
        // sip.host, while a numeric value or a missing key gives empty.
        String quoted = "\"" + key + "\":\"";
        int startIndex = json.indexOf(quoted);
        if (startIndex < 0) return "";
        startIndex += quoted.length();
        int endIndex = json.indexOf("\"", startIndex);
        if (endIndex < 0) return "";
        return json.substring(startIndex, endIndex);
    }

    private int getJsonInt(String json, String key) {
        String value = extractJsonValue(json, key);
        // Empty or non-numeric text parses to the default 0.
        return parseIntSafe(value, 0);
    }

    private long getJsonLong(String json, String key) {
        String value = extractJsonValue(json, key);
        return parseLongSafe(value, 0L);
    }

    private String extractJsonValue(String json, String key) {
        if (TextUtils.isEmpty(json)) return "";
        // Tries a quoted value first, then falls back to a bare value that runs to the next comma
        // or closing brace. For example, in {"inCall":true,"callState":3}, inCall gives true and
        // callState gives 3. The key must be followed directly by a colon, and whitespace after
        // the colon stays in the value.
        String quoted = "\"" + key + "\":\"";
        int startIndex = json.indexOf(quoted);
        if (startIndex >= 0) {
            startIndex += quoted.length();
            int endIndex = json.indexOf("\"", startIndex);
            return endIndex >= 0 ? json.substring(startIndex, endIndex) : "";
        }
        String plain = "\"" + key + "\":";
        startIndex = json.indexOf(plain);
        if (startIndex < 0) return "";
        startIndex += plain.length();
        int endIndex = startIndex;
        while (endIndex < json.length() && json.charAt(endIndex) != ',' && json.charAt(endIndex) != '}') {
            endIndex++;
        }
        return json.substring(startIndex, endIndex);
    }

    private int parseIntSafe(String value, int defaultValue) {
        try {
            // Catching Throwable covers both null and malformed text and returns the default.
            return Integer.parseInt(value);
        } catch (Throwable t) {
            return defaultValue;
        }
    }

    private long parseLongSafe(String value, long defaultValue) {
        try {
            return Long.parseLong(value);
        } catch (Throwable t) {
            return defaultValue;
        }
    }
}
