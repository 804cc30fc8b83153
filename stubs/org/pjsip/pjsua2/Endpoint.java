/*
 * Stand-in for pjsua2's Endpoint (org.pjsip.pjsua2: SWIG Java over the native pjsua2 library,
 * which is not served): the one library instance of the process. It keeps the library state
 * (created, initialized, running), the transports, the codec list, the sound device's ports and
 * the registered threads in memory, and writes its log to the configured LogWriter. SIP traffic
 * goes to StandInPeer, the registrar and callee on this machine.
 */
package org.pjsip.pjsua2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Endpoint {
    private static Endpoint instance;

    private volatile int state = pjsua_state.PJSUA_STATE_NULL;
    private EpConfig config = new EpConfig();
    private AudDevManager audDevManager;
    private final List<TransportInfo> transports = new ArrayList<>();
    private final CodecInfoVector2 codecs = new CodecInfoVector2();
    private final Set<Thread> threads = Collections.synchronizedSet(new HashSet<Thread>());

    public void libCreate() throws Exception {
        synchronized (Endpoint.class) {
            if (instance != null) {
                throw new Exception("PJ_EEXISTS: library is already created");
            }
            instance = this;
        }
        threads.add(Thread.currentThread());
        state = pjsua_state.PJSUA_STATE_CREATED;
    }

    public void libInit(EpConfig cfg) throws Exception {
        requireState(pjsua_state.PJSUA_STATE_CREATED);
        config = cfg == null ? new EpConfig() : cfg;
        audDevManager = new AudDevManager();
        codecs.add(new CodecInfo("PCMU/8000/1", (short) 128));
        codecs.add(new CodecInfo("PCMA/8000/1", (short) 128));
        codecs.add(new CodecInfo("G722/16000/1", (short) 128));
        codecs.add(new CodecInfo("L16/8000/1", (short) 0));
        state = pjsua_state.PJSUA_STATE_INIT;
        log(4, "pjsua stand-in initialized, User-Agent: " + config.getUaConfig().getUserAgent());
    }

    public int transportCreate(int type, TransportConfig cfg) throws Exception {
        if (state < pjsua_state.PJSUA_STATE_INIT || state >= pjsua_state.PJSUA_STATE_CLOSING) {
            throw new Exception("PJ_EINVALIDOP: library is not initialized");
        }
        if (type != pjsip_transport_type_e.PJSIP_TRANSPORT_UDP) {
            throw new Exception("PJSIP_EUNSUPTRANSPORT: " + type);
        }
        long port = cfg == null || cfg.getPort() == 0 ? 5060 : cfg.getPort();
        synchronized (transports) {
            transports.add(new TransportInfo("UDP", "127.0.0.1:" + port));
            log(4, "SIP UDP transport started, published address is 127.0.0.1:" + port);
            return transports.size() - 1;
        }
    }

    public void libStart() throws Exception {
        requireState(pjsua_state.PJSUA_STATE_INIT);
        state = pjsua_state.PJSUA_STATE_RUNNING;
    }

    /**
     * Ends the calls and drops the registrations, then frees the instance so a new one can be
     * created.
     */
    public void libDestroy() throws Exception {
        state = pjsua_state.PJSUA_STATE_CLOSING;
        StandInPeer.shutdown();
        synchronized (transports) {
            transports.clear();
        }
        codecs.clear();
        state = pjsua_state.PJSUA_STATE_NULL;
        synchronized (Endpoint.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }

    public synchronized void delete() {
    }

    public int libGetState() {
        return state;
    }

    public boolean libIsThreadRegistered() {
        return threads.contains(Thread.currentThread()) || StandInPeer.isWorkerThread();
    }

    public void libRegisterThread(String name) throws Exception {
        if (state == pjsua_state.PJSUA_STATE_NULL) {
            throw new Exception("PJ_EINVALIDOP: library is not created");
        }
        threads.add(Thread.currentThread());
    }

    public IntVector transportEnum() throws Exception {
        IntVector ids = new IntVector();
        synchronized (transports) {
            for (int i = 0; i < transports.size(); i++) {
                ids.add(i);
            }
        }
        return ids;
    }

    public TransportInfo transportGetInfo(int id) throws Exception {
        synchronized (transports) {
            if (id < 0 || id >= transports.size()) {
                throw new Exception("PJ_EINVAL: no transport " + id);
            }
            return transports.get(id);
        }
    }

    public CodecInfoVector2 codecEnum2() throws Exception {
        CodecInfoVector2 copy = new CodecInfoVector2();
        copy.addAll(codecs);
        return copy;
    }

    public AudDevManager audDevManager() {
        return audDevManager;
    }

    static boolean isRunning() {
        Endpoint endpoint = instance;
        return endpoint != null && endpoint.state == pjsua_state.PJSUA_STATE_RUNNING;
    }

    /**
     * Writes to the log writer of the running instance, when level is within its log level.
     */
    static void log(int level, String message) {
        Endpoint endpoint = instance;
        if (endpoint == null) {
            return;
        }
        LogConfig logConfig = endpoint.config.getLogConfig();
        LogWriter writer = logConfig.getWriter();
        if (writer != null && level <= logConfig.getLevel()) {
            writer.write(new LogEntry(message));
        }
    }

    private void requireState(int expected) throws Exception {
        if (state != expected) {
            throw new Exception("PJ_EINVALIDOP: library state is " + state);
        }
    }
}
