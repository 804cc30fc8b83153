/*
 * Part of the pjsua2 stand-in (org.pjsip.pjsua2, not served): the SIP side on this machine, in
 * process. It is the registrar that answers the accounts' REGISTERs and the callee that answers
 * their INVITEs, as its settings say (setRegisterAnswer, setCallAnswer: 200 accepts, 403 refuses,
 * 486 is busy, 408 a timeout, ...). It keeps the bindings, the calls, the requests it received
 * and the DTMF digits in memory. Its answers come on the library's one worker thread, like the
 * native library's callbacks; the accounts' refresh and retry timers run on the library's timer
 * thread. An INVITE whose URI has no user part is answered 484. callIn and remoteHangup act as
 * the far end.
 */
package org.pjsip.pjsua2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class StandInPeer {
    /** The expiration pjsip reports with a failed registration. */
    private static final long NO_EXPIRATION = 0x1FFFFFFF;
    private static final long DEFAULT_EXPIRES_SEC = 300;

    private static volatile Thread workerThread;
    private static final ThreadPoolExecutor WORKER = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS,
            new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "pjsua-worker");
            thread.setDaemon(true);
            workerThread = thread;
            return thread;
        }
    });

    private static final ScheduledThreadPoolExecutor TIMERS = new ScheduledThreadPoolExecutor(1, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "pjsua-timer");
            thread.setDaemon(true);
            return thread;
        }
    });
    /** Counts resets and shutdowns: a timer set before one of them does not fire. */
    private static final AtomicInteger GENERATION = new AtomicInteger();

    private static volatile int registerAnswer = 200;
    private static volatile int callAnswer = 200;
    private static final AtomicInteger NEXT_CALL_ID = new AtomicInteger();
    private static final Map<String, Account> BINDINGS = new ConcurrentHashMap<>();
    private static final Map<Integer, CallSession> SESSIONS = new ConcurrentHashMap<>();
    private static final List<String> REQUESTS = new CopyOnWriteArrayList<>();
    private static final StringBuffer DTMF = new StringBuffer();

    private StandInPeer() {
    }

    /**
     * The registrar's answer to the next REGISTERs (unregistrations always get 200).
     */
    public static void setRegisterAnswer(int code) {
        registerAnswer = code;
    }

    /**
     * The callee's final answer to the next INVITEs: 200 answers, any other code refuses.
     */
    public static void setCallAnswer(int code) {
        callAnswer = code;
    }

    /**
     * How many requests of the method were received, e.g. "REGISTER" (unregistrations too),
     * "INVITE", "BYE".
     */
    public static int countRequests(String method) {
        int count = 0;
        for (String request : REQUESTS) {
            if (request.startsWith(method + " ")) {
                count++;
            }
        }
        return count;
    }

    /**
     * Whether the address of record (the account's id URI without parameters) has a binding.
     */
    public static boolean isRegistered(String aor) {
        return BINDINGS.containsKey(aor);
    }

    public static String receivedDtmf() {
        return DTMF.toString();
    }

    /**
     * The callee hangs up every answered call (a BYE from the far end).
     */
    public static void remoteHangup() {
        for (CallSession session : SESSIONS.values()) {
            if (session.state() == pjsip_inv_state.PJSIP_INV_STATE_CONFIRMED
                    && session.setState(pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED, 200, "Normal call clearing")) {
                session.notifyState();
            }
        }
    }

    /**
     * An INVITE from the far end to a registered account; returns the new call's id, or -1 when
     * no account is registered.
     */
    public static int callIn(String fromUri) {
        Account target = null;
        for (Account account : BINDINGS.values()) {
            target = account;
        }
        if (target == null) {
            return -1;
        }
        final Account account = target;
        final CallSession session = new CallSession(NEXT_CALL_ID.getAndIncrement(), account, true,
                account.config().getIdUri(), fromUri, null);
        SESSIONS.put(session.id, session);
        post(new Runnable() {
            @Override
            public void run() {
                if (account.isCreated()) {
                    account.onIncomingCall(new OnIncomingCallParam(session.id));
                }
            }
        });
        return session.id;
    }

    /**
     * Waits until the worker thread has delivered every answer and callback queued so far.
     */
    public static void drain() throws Exception {
        do {
            WORKER.submit(new Runnable() {
                @Override
                public void run() {
                }
            }).get(10, TimeUnit.SECONDS);
        } while (!WORKER.getQueue().isEmpty());
    }

    /**
     * Back to the default answers (200), with no bindings, calls, requests or digits.
     */
    public static void reset() {
        GENERATION.incrementAndGet();
        registerAnswer = 200;
        callAnswer = 200;
        BINDINGS.clear();
        SESSIONS.clear();
        REQUESTS.clear();
        DTMF.setLength(0);
    }

    static boolean isWorkerThread() {
        return Thread.currentThread() == workerThread;
    }

    static void post(final Runnable task) {
        WORKER.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    task.run();
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        });
    }

    /**
     * Runs the task on the timer thread after the delay, unless the peer is reset or the library
     * destroyed before.
     */
    static Future<?> schedule(final Runnable task, long delayMs) {
        final int generation = GENERATION.get();
        return TIMERS.schedule(new Runnable() {
            @Override
            public void run() {
                if (generation == GENERATION.get()) {
                    task.run();
                }
            }
        }, delayMs, TimeUnit.MILLISECONDS);
    }

    static void removeAccount(Account account) {
        String aor = account.aor();
        if (BINDINGS.remove(aor, account)) {
            logRequest("REGISTER " + account.config().getRegConfig().getRegistrarUri() + " To: " + aor + " Expires: 0");
        }
    }

    static void register(final Account account, final boolean renew) {
        AccountRegConfig reg = account.config().getRegConfig();
        final String aor = account.aor();
        final long expires = !renew ? 0 : reg.getTimeoutSec() > 0 ? reg.getTimeoutSec() : DEFAULT_EXPIRES_SEC;
        StringBuilder request = new StringBuilder("REGISTER ").append(reg.getRegistrarUri())
                .append(" To: ").append(aor).append(" Expires: ").append(expires);
        for (SipHeader header : reg.getHeaders()) {
            request.append(' ').append(header.getHName()).append(": ").append(header.getHValue());
        }
        logRequest(request.toString());
        post(new Runnable() {
            @Override
            public void run() {
                if (!account.isCreated()) {
                    return;
                }
                if (!renew) {
                    BINDINGS.remove(aor, account);
                    account.regDone(200, reason(200), 0, false, false);
                    return;
                }
                int code = registerAnswer;
                if (code / 100 == 2) {
                    BINDINGS.put(aor, account);
                    account.regDone(code, reason(code), expires, true, true);
                } else {
                    BINDINGS.remove(aor, account);
                    account.regDone(code, reason(code), NO_EXPIRATION, false, true);
                }
            }
        });
    }

    static CallSession invite(Call call, Account account, String dstUri) {
        final CallSession session = new CallSession(NEXT_CALL_ID.getAndIncrement(), account, false,
                account.config().getIdUri(), dstUri, call);
        SESSIONS.put(session.id, session);
        return session;
    }

    /**
     * Sends the INVITE of a session invite made; the callee's answer follows on the worker.
     */
    static void dial(final CallSession session) {
        logRequest("INVITE " + session.remoteUri);
        post(new Runnable() {
            @Override
            public void run() {
                session.deliverState(pjsip_inv_state.PJSIP_INV_STATE_CALLING);
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (hasUserPart(session.remoteUri)) {
                            ring(session);
                        } else {
                            refuse(session, 484);
                        }
                    }
                });
            }
        });
    }

    static CallSession session(int id) {
        return SESSIONS.get(id);
    }

    /**
     * Ends every call and drops every binding, as the library does when it is destroyed.
     */
    static void shutdown() {
        GENERATION.incrementAndGet();
        for (CallSession session : SESSIONS.values()) {
            session.owner = null;
            session.hangupQuietly();
        }
        SESSIONS.clear();
        BINDINGS.clear();
    }

    static void receiveDtmf(String digits) {
        DTMF.append(digits);
    }

    static void logRequest(String request) {
        REQUESTS.add(request);
        Endpoint.log(4, "TX " + request);
    }

    static String reason(int code) {
        switch (code) {
            case 100:
                return "Trying";
            case 180:
                return "Ringing";
            case 200:
                return "OK";
            case 401:
                return "Unauthorized";
            case 403:
                return "Forbidden";
            case 404:
                return "Not Found";
            case 408:
                return "Request Timeout";
            case 484:
                return "Address Incomplete";
            case 480:
                return "Temporarily Unavailable";
            case 486:
                return "Busy Here";
            case 487:
                return "Request Terminated";
            case 503:
                return "Service Unavailable";
            case 603:
                return "Decline";
            default:
                return "Status " + code;
        }
    }

    private static void ring(final CallSession session) {
        if (!session.setState(pjsip_inv_state.PJSIP_INV_STATE_EARLY, 180, reason(180))) {
            return;
        }
        session.deliverState(pjsip_inv_state.PJSIP_INV_STATE_EARLY);
        post(new Runnable() {
            @Override
            public void run() {
                answer(session);
            }
        });
    }

    private static void answer(CallSession session) {
        int code = callAnswer;
        if (code / 100 != 2) {
            refuse(session, code);
            return;
        }
        if (!session.setState(pjsip_inv_state.PJSIP_INV_STATE_CONNECTING, code, reason(code))) {
            return;
        }
        session.deliverState(pjsip_inv_state.PJSIP_INV_STATE_CONNECTING);
        session.activateMedia();
        session.deliverMedia();
        if (session.setState(pjsip_inv_state.PJSIP_INV_STATE_CONFIRMED, code, reason(code))) {
            session.deliverState(pjsip_inv_state.PJSIP_INV_STATE_CONFIRMED);
        }
    }

    private static void refuse(CallSession session, int code) {
        if (session.setState(pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED, code, reason(code))) {
            session.deliverState(pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED);
        }
    }

    /**
     * Whether "sip:user@host" names a user: something before the "@".
     */
    private static boolean hasUserPart(String uri) {
        return uri.indexOf('@') > "sip:".length();
    }
}
