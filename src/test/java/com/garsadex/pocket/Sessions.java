package com.garsadex.pocket;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.garsadex.pocket.common.net.RequestExecutor;

import org.robolectric.shadows.ShadowLooper;

import server.StandInServer;

/**
 * Test helpers: a session of the stand-in server's seed user (company 1, user 1024), and waiting
 * for a reply that reaches the main thread.
 */
public final class Sessions {

    private Sessions() {
    }

    public static StandInServer start() throws Exception {
        StandInServer server = StandInServer.start();
        MoaApplication app = MoaApplication.getInstance();
        app.getPreferences().putString(RequestExecutor.KEY_SERVER_ADDRESS, server.address());
        app.getPreferences().putString(MoaApplication.KEY_COMPANY_ID, "1");
        app.getPreferences().putString(MoaApplication.KEY_USER_ID, "1024");
        return server;
    }

    /**
     * Waits (at most ten seconds) until work is posted to the main thread, then runs what arrives
     * until the main thread has had nothing new for a third of a second.
     */
    public static void awaitMain() throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (shadowOf(Looper.getMainLooper()).isIdle() && System.currentTimeMillis() < end) {
            Thread.sleep(5);
        }
        long quietUntil = System.currentTimeMillis() + 300;
        while (System.currentTimeMillis() < Math.min(quietUntil, end)) {
            if (!shadowOf(Looper.getMainLooper()).isIdle()) {
                ShadowLooper.idleMainLooper();
                quietUntil = System.currentTimeMillis() + 300;
            }
            Thread.sleep(5);
        }
    }
}
