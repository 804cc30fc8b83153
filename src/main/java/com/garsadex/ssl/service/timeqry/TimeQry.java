/*
 * Keeps a server session alive from a background thread that opens a TCP connection to the
 * configured host and port, performs a handshake carrying the stored twfid, then exchanges a
 * fixed-header query message every 30 seconds (5 in turbo mode or after a lost reply). start hands
 * the Handler to a setup thread that reads the address and spawns the query thread running
 * runTimeQry, whose outer loop connects, runs mainWork until the link fails, and reconnects. stop
 * and stopThread clear mTimeQryThread and interrupt it; every loop also checks that its own thread
 * is still mTimeQryThread, so a replaced thread winds down by itself. Results reach the UI only as
 * Handler messages with what 1 and arg1 1 (logout flag set), 2 (new session string), 3 (connected)
 * or 4 (disconnected). getDuration, getCurrentStatus and getFlux read timing, health and traffic
 * state that the query thread writes.
 */
package com.garsadex.ssl.service.timeqry;

import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.garsadex.bugreport.logger.Log;
import com.garsadex.ssl.easyl3vpn.GarsadexL3vpnAuth;
import com.garsadex.ssl.l3vpn.service.SvpnServiceManager;
import com.garsadex.ssl.service.setting.SettingManager;
import com.garsadex.ssl.service.setting.SystemConfiguration;
import com.garsadex.ssl.service.utils.network.HttpConnect;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

public class TimeQry {
    /**
     * The wait between queries is a multiplier times REFRESH_INTERVAL: 6 x 5000 ms gives 30 s
     * normally, 1 x 5000 ms gives 5 s.
     */
    private static final int NORMAL_REFRESH_MULTIPLIER = 6;
    private static final int REFRESH_INTERVAL = 5000;
    private static final int TURBO_REFRESH_MULTIPLIER = 1;
    private static final String URL_SESSION_CHANGE = "/por/timequery.csp?msg=logout&oldsessid=";
    private static final String TAG = TimeQry.class.getSimpleName();
    private static final String LOG_TAG = "TimeQry";
    private static final String EMPTY_STR = "";
    private static final String COOK_TWFID = "TWFID";
    /**
     * Once mInterruptedTimes reaches 2, getCurrentStatus reports BAD_NETWORK_STATUS and
     * getDuration stops counting the current stretch.
     */
    private static final int NORMAL_STATUS_THRESHOLD = 2;
    private static final int MAX_PACKAGE_LOSS_TIMES = 2;
    private static final int NORMAL_STATUS = 1;
    private static final int BAD_NETWORK_STATUS = 2;
    /**
     * Reply types that handleServerMsg dispatches on via serverMsg.getType().
     */
    private static final int PROTOCOL_TQ_MSG_ACK_TIME = 1;
    private static final int PROTOCOL_TQ_MSG_ACK_OK = 2;
    private static final int PROTOCOL_TQ_MSG_RECONNECT = 3;
    private static final int PROTOCOL_TQ_MSG_ACK_SESSION = 4;
    private static final int PROTOCOL_TQ_MSG_CONN_SVR = 5;
    /**
     * Every server message starts with a 60-byte header whose last four bytes, at offset 56, hold
     * the body length.
     */
    private static final int PROTOCOL_TQ_MSG_HEADER_LEN = 60;
    private static final int PROTOCOL_TQ_MSG_HEADER_LENGTH_OFFSET = 56;
    private static TimeQry instance = null;

    private int mSslPort = 443;
    private String mIpAddr = "";
    private Socket mSocket = null;
    /**
     * Absolute deadline in ms; connectToServer retries only until it passes. It starts at 300 s
     * after runTimeQry begins and each ACK_TIME reply moves it.
     */
    private long mTimeoutTime = 0;
    /**
     * Consecutive failed send/recv rounds; 0 means the last round succeeded.
     */
    private int mInterruptedTimes = 0;
    /**
     * Connected time from finished stretches; mStartTime marks the start of the open stretch and
     * is 0 when none is open.
     */
    private long mTotalTime = 0;
    private long mStartTime = 0;
    private volatile boolean mIsLogedOut = true;
    /**
     * Ensures doWithRelogin posts its message once, until setReloginOk re-arms it.
     */
    private volatile boolean mIsRelogin = false;
    /**
     * A single object updated in place by notifyFlux, so the reference from getFlux keeps showing
     * later values.
     */
    private FluxInfo mFluxInfo = new FluxInfo();
    private volatile Thread mTimeQryThread = null;
    private volatile boolean mTurbo = false;
    /**
     * Stops start from launching a second setup thread while a query thread is alive.
     */
    private volatile boolean mIsRunning = false;
    /**
     * notifyActivity dereferences this without a check, so start must have supplied a Handler
     * before any notification.
     */
    private Handler mHandler = null;
   
    /**
     * Traffic counters copied from each server reply; they are plain fields written by the query
     * thread without locking.
     */
    public class FluxInfo {
        public long totalUpFlux;
        public long totalDownFlux;
        public long curUpFlux;
        public long curDownFlux;
    }

    /**
     * Creates the shared instance lazily on first call.
     */
    public static TimeQry getInstance() {
        if (null == instance) {
            instance = new TimeQry();
        }
        return instance;
    }

    /**
     * Re-arms doWithRelogin so that the next RECONNECT reply posts again.
     */
    public void setReloginOk() {
        mIsRelogin = false;
    }

    /**
     * If a query thread is already running, this only swaps the Handler and clears the logout
     * flag.
     */
    public void start(Handler handler) {
        mHandler = handler;
        mIsLogedOut = false;
        if (!mIsRunning) {
            mIsRunning = true;
            new Thread(new OnCreateRunnable()).start();
        }
    }

    public void stop() {
        mIsRunning = false;
        mIsLogedOut = true;
        stopThread();
    }

    /**
     * The thread is taken into a local before the field is nulled, so the interrupt reaches the
     * thread that was current. Clearing the field also ends its loops at their next check, which
     * matters because a thread blocked in a socket read does not react to interrupt.
     */
    public void stopThread() {
        Thread timeQryThread = mTimeQryThread;
        mTimeQryThread = null;
        if (null != timeQryThread) {
            timeQryThread.interrupt();
        }
        Log.e(LOG_TAG, "interrupt TimeQuery thread");
    }

    /**
     * Example: mTotalTime 60000 with a stretch begun 10 s ago gives 70000; after two failures only
     * the banked 60000 is returned.
     */
    public long getDuration() {
        if (mInterruptedTimes >= NORMAL_STATUS_THRESHOLD) {
            return mTotalTime;
        } else if (mStartTime > 0) {
            return mTotalTime + (System.currentTimeMillis() - mStartTime);
        }

        return mTotalTime;
    }

    /**
     * A single lost reply (count 1) still reports NORMAL_STATUS.
     */
    public int getCurrentStatus() {
        if (mInterruptedTimes < NORMAL_STATUS_THRESHOLD) {
            return NORMAL_STATUS;
        } else {
            return BAD_NETWORK_STATUS;
        }
    }

    public FluxInfo getFlux() {
        return mFluxInfo;
    }

    /**
     * Read between 5-second sleep slices, so switching it on shortens a 30 s wait at the next
     * slice.
     */
    public void setTurboMode(boolean turboMode) {
        mTurbo = turboMode;
    }

    private void runTimeQry() {
        Log.e(LOG_TAG, " time query thread started.");

        Thread curThread = Thread.currentThread();
        // Gives the first connection attempts five minutes; ACK_TIME replies replace this deadline
        // later.
        mTimeoutTime = System.currentTimeMillis() + 300 * 1000;

        while (!mIsLogedOut && curThread == mTimeQryThread && !curThread.isInterrupted()) {
            if (connectToServer()) {
                // Kept locally because the next connectToServer call replaces mSocket.
                Socket socket = mSocket;
                notifyActivity(3, null);
                SettingManager.getInstance().setGlobalValue("cur_state", true);
                try {
                    mainWork();
                } catch (TimeQryException e) {
                    try {
                        mSocket.close();
                    } catch (Exception dummy) {
                        /* do nothing */
                    }
                    // Skipped when already logged out, so stop does not cause a second logout
                    // notice.
                    if (!mIsLogedOut) {
                        notifyActivity(1, null);
                    }
                    
                    Log.c(LOG_TAG, " time query main work return, time out or logout!", e);
                }
                try {
                    socket.close();
                } catch (Exception dummy) {
                    /* do nothing */
                }
                notifyActivity(4, null);
                SettingManager.getInstance().setGlobalValue("cur_state", false);
            } else {
                Log.e(LOG_TAG, " time query connect failed, notify c/s logout.");
                if (!mIsLogedOut) {
                    notifyActivity(1, null);
                }
                break;
            }
        }
        Log.e(LOG_TAG, " time query thread stopped.");
        // A thread that was replaced must not clear mIsRunning, because it now belongs to the
        // newer thread.
        if (curThread == mTimeQryThread) {
            mIsRunning = false;
        }
    }

    /**
     * Attempts come about every 30 s plus connect time, so the initial 300 s deadline allows
     * roughly ten tries. On success mSocket is open and handshaken; on failure it is left null.
     */
    private boolean connectToServer() {
        long nowTime = System.currentTimeMillis();
        Log.d(LOG_TAG, String.format(" now = %d timeout time = %d.", nowTime, mTimeoutTime));

        if (null != mSocket) {
            try {
                mSocket.close();
            } catch (Exception dummy) {
                /* do nothing */
            }
            mSocket = null;
        }

        while ((nowTime <= mTimeoutTime) && !Thread.currentThread().isInterrupted()) {
            Log.d(LOG_TAG, String.format(" try to connect %s:%d", mIpAddr, mSslPort));

            try {
                mSocket = new Socket();
                mSocket.connect(new InetSocketAddress(mIpAddr, mSslPort),
                        GarsadexL3vpnAuth.CONN_SERVICE_TIMEOUT);
                
                // A successful handshake opens a new connected-time stretch and resets the loss
                // counter.
                if (handShakeWithService(mSocket)) {
                    mStartTime = System.currentTimeMillis();
                    mInterruptedTimes = 0;
                    return true;
                }
                mSocket.close();

                // A logout during the handshake ends retries without the 30 s sleep.
                if (mIsLogedOut) {
                    break;
                }
            } catch (Exception e) {
                Log.b(LOG_TAG, String.format(" fail to connect [%s:%d],"
                                + " connect again later.", mIpAddr, mSslPort), e);
                try {
                    mSocket.close();
                } catch (Exception dummy) {
                    /* do nothing */
                }
            }

            try {
                Thread.sleep(30 * 1000);
            } catch (Exception e) {
                break;
            }

            nowTime = System.currentTimeMillis();
            Log.d(LOG_TAG, String.format(" now = %d timeout time = %d.", nowTime, mTimeoutTime));
        }// end of while

        if (null != mSocket) {
            try {
                mSocket.close();
            } catch (Exception dummy) {
                /* do nothing */
            }
            mSocket = null;
        }

        Log.c(LOG_TAG, " connect to svpn failed!");
        return false;
    }

    /**
     * Each round sends one query, reads one reply and then sleeps. Returning sends runTimeQry back
     * to reconnect, either after a protocol error, after two lost rounds in a row, or when a reply
     * is rejected.
     */
    private void mainWork() throws TimeQryException {
        ClientMessage clientMsg = new ClientMessage();
        ServerMessage serverMsg = new ServerMessage();
        Thread curThread = Thread.currentThread();
        int msgType = 0;

        while (!mIsLogedOut && !curThread.isInterrupted() && curThread == mTimeQryThread) {
            SettingManager settings = SettingManager.getInstance();
            String sessionId = (String) settings.get("twfid.twfid");
            Integer updated = (Integer) settings.getGlobalValue("timeqry_update");
            // Type 1 is sent once when another component sets the global "timeqry_update" to 0;
            // setting it back to 1 makes later rounds send type 3.
            if (updated != null && updated == 0) {
                msgType = 1;
                settings.setGlobalValue("timeqry_update", 1);
            } else {
                msgType = 3;
            }
            // The millisecond clock is cast to int, so only its low 32 bits are sent.
            byte[] byteClientMsg = clientMsg.pack(msgType, (int) System.currentTimeMillis(),
                    sessionId.getBytes());
            
            boolean bPacketLost = false;

            try {
                send(mSocket, byteClientMsg);
                recv(mSocket, serverMsg);
                bPacketLost = false;

                /* the network is OK, if goes back from disconnections. */
                if (0 < mInterruptedTimes) {
                    mStartTime = System.currentTimeMillis();
                }
                mInterruptedTimes = 0;
            } catch (TimeQryException e1) {
                mInterruptedTimes = NORMAL_STATUS_THRESHOLD;
                if (mStartTime > 0) {
                    mTotalTime += (System.currentTimeMillis() - mStartTime);
                }
                mStartTime = 0;
                Log.b(LOG_TAG, " data package Exception, reconnect.", e1);
                return;
            } catch (Exception dummy) {
                bPacketLost = true;
                Log.d(LOG_TAG, "fail to send or recv", dummy);
                /* retry again if package lost. */
                mInterruptedTimes++;
                Log.d(LOG_TAG, String.format(" connect interrupt, timer:%d.", mInterruptedTimes));
                if (mInterruptedTimes >= MAX_PACKAGE_LOSS_TIMES) {
                    if (mStartTime > 0) {
                        mTotalTime += (System.currentTimeMillis() - mStartTime);
                    }
                    mStartTime = 0;
                    Log.c(LOG_TAG, " interrupt time over max time, reconnect.");
                    return;
                }
            }

            try {
                // The reply is processed only in a round whose send and receive both succeeded; a
                // false result from handleServerMsg forces a reconnect.
                if (mInterruptedTimes == 0) {
                    if (!handleServerMsg(mSocket, serverMsg)) {
                        return;
                    }

                    // After a session update or a connect notice, the next query goes out
                    // immediately without waiting.
                    if (PROTOCOL_TQ_MSG_ACK_SESSION == serverMsg.getType()
                            || PROTOCOL_TQ_MSG_CONN_SVR == serverMsg.getType()) {
                        continue;
                    }
                }

                try {
                    int times = NORMAL_REFRESH_MULTIPLIER;
                    if (bPacketLost || mTurbo) {
                        times = TURBO_REFRESH_MULTIPLIER;
                    }

                    // 正常时周期为30秒, 丢包或加速模式时缩短到5秒
                    while (times > 0) {
                        Thread.sleep(REFRESH_INTERVAL);
                        if (mTurbo) {
                            break;
                        }
                        --times;
                    }// end of while
                } catch (InterruptedException interrupt) {
                    /* 被中断则退出循环 */
                    return;
                }// end of try
            } catch (TimeQryException e) {
                Log.b(LOG_TAG, "Check msg head failed,reconnect.", e);
                return;
            }// end of try
        }// end of while

        throw new TimeQryException("Time out exception!");
    }

    /**
     * The order is fixed: handshake request with twfid, a fixed-size server header, a client ack,
     * then a type-4 message whose reply decides the result through handleServerMsg. Any exception,
     * including a bad header, closes the socket and yields false.
     */
    private boolean handShakeWithService(Socket socket) {
        try {
            SettingManager setting = SettingManager.getInstance();
            String twfid = (String) setting.get("twfid.twfid");
            // send handshake request
            byte[] byteClientMsg = TQProtocol.fetchHandshakeReqV3(twfid.getBytes());
            send(socket, byteClientMsg);

            // receive handshake response
            byte[] serverHeader = TQProtocol.fetchServerFixHeaderV3();
            recv(socket, serverHeader);

            send(socket, TQProtocol.fetchClientAckV3());

            ServerMessage serverMsg = new ServerMessage();
            ClientMessage clientMsg = new ClientMessage();
            byteClientMsg = clientMsg.pack(4, (int) System.currentTimeMillis(), twfid.getBytes());
            send(socket, byteClientMsg);
            recv(socket, serverMsg);
            return handleServerMsg(socket, serverMsg);
        } catch (Exception e) {
            try {
                if (!socket.isClosed()) socket.close();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            Log.b(LOG_TAG, "failed to exception." + e.getMessage(), e);
            return false;
        }// end of try
    }

    /**
     * Writes the whole buffer and flushes so that the request goes out before the blocking read
     * that follows.
     */
    private void send(Socket sock, byte[] sendBuffer) throws IOException {
        sock.getOutputStream().write(sendBuffer);
        sock.getOutputStream().flush();
    }

    /**
     * Loops over partial reads until exactly buf.length bytes arrive. Each read may block up to
     * the connect timeout, and end of stream becomes an IOException.
     */
    private int recv(Socket sock, byte[] buf) throws IOException, TimeQryException {
        if (null == buf) {
            throw new TimeQryException("Parameter invalid!");
        }

        sock.setSoTimeout(GarsadexL3vpnAuth.CONN_SERVICE_TIMEOUT);
        int left = buf.length;
        int offset = 0;

        while (left > 0) {
            int recvLen = sock.getInputStream().read(buf, offset, left);
            if (recvLen == -1) {
                throw new IOException("Socket is closed!");
            }

            left -= recvLen;
            offset += recvLen;
        }

        return buf.length;
    }

    /**
     * The bytes are written into the array from serv_msg.toArray(), and checkHead then runs on
     * serv_msg, so the code relies on that array being the message's own storage.
     */
    private int recv(Socket sock, ServerMessage serv_msg) throws IOException, TimeQryException {
        sock.setSoTimeout(GarsadexL3vpnAuth.CONN_SERVICE_TIMEOUT);
        byte[] tmp = serv_msg.toArray();
        int left = PROTOCOL_TQ_MSG_HEADER_LEN;
        int offset = 0;

        while (left > 0) {
            int recvLen = sock.getInputStream().read(tmp, offset, left);
            if (recvLen == -1) {
                throw new IOException("Socket is closed!");
            }
            left -= recvLen;
            offset += recvLen;

        }// end of while

        if (!serv_msg.checkHead()) {
            throw new TimeQryException("Time query invalid packet!");
        }

        int msgLen = FormatTransfer.hBytesToInt(tmp, PROTOCOL_TQ_MSG_HEADER_LENGTH_OFFSET, 4);
        // The body must fit after the header. For example, a 1084-byte array accepts bodies of 0
        // to 1024 bytes.
        if (msgLen < 0 || msgLen > tmp.length - PROTOCOL_TQ_MSG_HEADER_LEN) {
            throw new TimeQryException("Time query invalid packet length!");
        }
        if (0 != msgLen) {
            sock.setSoTimeout(GarsadexL3vpnAuth.CONN_SERVICE_TIMEOUT);
            offset = 0;
            left = msgLen;
            while (left > 0) {
                int recvLen = sock.getInputStream().read(tmp,
                        PROTOCOL_TQ_MSG_HEADER_LEN + offset, left);
                if (recvLen == -1) {
                    throw new IOException("Socket is closed!");
                }
                left -= recvLen;
                offset += recvLen;

            }// end of while
        }// end of if

        // The returned value is the total byte count, header plus body.
        return PROTOCOL_TQ_MSG_HEADER_LEN + msgLen;
    }

    /**
     * Flux counters are refreshed from every reply before dispatch. Only a non-positive ACK_TIME
     * value returns false; unknown types are logged and still count as success.
     */
    private boolean handleServerMsg(Socket sock, ServerMessage serv_msg) throws TimeQryException {
        if (!serv_msg.checkHead()) {
            throw new TimeQryException("Check msg head failed!");
        }

        notifyFlux(serv_msg);

        int type = serv_msg.getType();
        switch (type) {
            case PROTOCOL_TQ_MSG_ACK_TIME:
                int timeout = serv_msg.getAckTimeout();
                if (timeout <= 0) {
                    Log.c(LOG_TAG, String.format(" time not right, time is %d.", timeout));
                    return false;
                }

                long now = System.currentTimeMillis();
                // Example: an ack timeout of 120 moves the deadline to now + 120000 ms.
                mTimeoutTime = ((long) timeout) * 1000 + now;
                Log.e(LOG_TAG, String.format(" update time to %d, now is %d, ack timeout is %d.",
                        mTimeoutTime, now, timeout));
                break;
            case PROTOCOL_TQ_MSG_ACK_OK:
                Log.e(LOG_TAG, " update time ok.");
                break;
            case PROTOCOL_TQ_MSG_RECONNECT:
                Log.d(LOG_TAG, " recv a shutdown command.");
                doWithRelogin();
                break;
            case PROTOCOL_TQ_MSG_ACK_SESSION:
                Log.d(LOG_TAG, " update session.");
                updateSession(serv_msg);
                break;
            case PROTOCOL_TQ_MSG_CONN_SVR:
                Log.d(LOG_TAG, String.format(" connect server success, serv = %s:%d", mIpAddr,
                        mSslPort));
                break;
            default:
                Log.c(LOG_TAG, String.format(" unkown type = %d.", type));
                break;
        }// end of switch

        return true;
    }

    /**
     * Posts type 2 with the new session first. Then it stores it as twfid, sets it as the TWFID
     * cookie for global_host, and asks the server to log out the old id, which is read before
     * being overwritten.
     */
    private void updateSession(ServerMessage serv_msg) {
        String session = serv_msg.getSession();
        Log.d(LOG_TAG, " new session received, and notify activity");

        notifyActivity(2, session);

        SettingManager setting = SettingManager.getInstance();
        String oldTwfid = (String) SettingManager.getInstance().get("twfid.twfid");
        setting.set("twfid.twfid", session);

        HttpConnect httpConnect = new HttpConnect();
        String sslAddr = (String) setting.getGlobalValue("global_host");
        httpConnect.setCookie(sslAddr, COOK_TWFID, session);

        sendLogoutOldTwfid(oldTwfid);
    }

    /**
     * The request runs on its own thread so the query loop is not blocked; failures are only
     * logged.
     */
    private void sendLogoutOldTwfid(String oldTwfid) {
        Log.e(TAG, "send logout old twfid");
        SettingManager setting = SettingManager.getInstance();
        // 构造URL
        final StringBuilder url = new StringBuilder(
                String.valueOf((String) setting.getGlobalValue("global_host")));
        url.append(URL_SESSION_CHANGE).append(oldTwfid);
        // 启动线程,发出请求
        new Thread() {
            @Override
            public void run() {
                HttpConnect httpConnect = new HttpConnect();
                try {
                	Log.e(TAG, "request logout URL of old twfid");
                    httpConnect.requestStringWithURL(url.toString(), null);
                } catch (Exception e) {
                    Log.e("EasyConn", "request service exception");
                }
            }
        }.start();

    }

    private void notifyFlux(ServerMessage serv_msg) {
        mFluxInfo.totalDownFlux = serv_msg.getTotalDownFlux();
        mFluxInfo.totalUpFlux = serv_msg.getTotalUpFlux();
        mFluxInfo.curUpFlux = serv_msg.getRtUpFlux();
        mFluxInfo.curDownFlux = serv_msg.getRtDownFlux();
    }

    /**
     * Stops the service thread only when SvpnServiceManager reports it running.
     */
    public void tryStopService() {
        SvpnServiceManager serviceManager = SvpnServiceManager.getInstance();
        if (serviceManager.isServiceRun()) {
            serviceManager.stopThread();
        }
    }

    private void doWithShutdown(ServerMessage serv_msg) {
        int sdkInt = Build.VERSION.SDK_INT;
        // 通知前台注销
        notifyActivity(1, null);
        Log.d(LOG_TAG, " time query notify cs to logout.");
    }

    /**
     * Type 1 also sets mIsLogedOut and "twfid.logout" before posting, which ends the query loops.
     * The message carries what 1, arg1 as the type and arg2 as obj.
     */
    private void notifyActivity(int arg1, String arg2) {
        Log.e(LOG_TAG, String.format(" notify activity type:%d", arg1));

        if (1 == arg1) {
            mIsLogedOut = true;
            SettingManager.getInstance().set("twfid.logout", true);
        }
        
        Message msg = mHandler.obtainMessage(1, arg1, 0, arg2);
        mHandler.sendMessage(msg);

    }

    /**
     * Sets "twfid.logout" but leaves mIsLogedOut alone, so querying continues while the UI handles
     * the arg1 1 message.
     */
    private synchronized void doWithRelogin() {
        if (!mIsRelogin) {
            /* 只收到服务器通知并处理一次 */
            mIsRelogin = true;
            SettingManager setting = SettingManager.getInstance();
            setting.set("twfid.logout", true); 
            
            // notify activity relogin.
            Message msg = mHandler.obtainMessage(1);
            msg.arg1 = 1;
            mHandler.sendMessage(msg);
        }
    }
    
    /**
     * Runs on a short-lived thread that validates the configured address and starts the query
     * thread. A missing address sends a logout notice and clears mIsRunning so that a later start
     * can retry.
     */
    class OnCreateRunnable implements Runnable {

        @Override
        public void run() {
            mIsLogedOut = false;
            Log.d(LOG_TAG, "onCreate TimeQuery service");
            SystemConfiguration system = SystemConfiguration.getInstance();
            SystemConfiguration.VpnInfo svrAddr = system.getVpnInfo();
            if (null == svrAddr) {
                Log.c(LOG_TAG, "can out find service ip and port.");
                notifyActivity(1, null);
                mIsRunning = false;
                return;
            }
            mIpAddr = svrAddr.getHost();
            mSslPort = svrAddr.getPort();
            String sessionId = (String) SettingManager.getInstance().get("twfid.twfid");
            Log.d(LOG_TAG, "onStart TimeQuery service.");
            Log.e(LOG_TAG, String.format("ip:%s,port:%d", mIpAddr, mSslPort));
            if (null == mIpAddr || mIpAddr.equals(EMPTY_STR)) {
                Log.d(LOG_TAG, "ip address is empty, logout.");
                notifyActivity(1, null);
                mIsRunning = false;
                return;
            }
            // Set to 1 so that queries use type 3 until something requests a type-1 update by
            // writing 0.
            SettingManager.getInstance().setGlobalValue("timeqry_update", 1);
            // The thread is named after the session id, and its identity in mTimeQryThread is what
            // the loops compare against.
            mTimeQryThread = new Thread(String.format("TimeQry [%s]", sessionId)) {
                @Override
                public void run() {
                    runTimeQry();
                }
            };
            mTimeQryThread.start();
        }
    }
}
