package com.garsadex.pocket.callstat.activity.manager;

import android.app.Activity;
import android.content.Intent;

import com.garsadex.pocket.Sessions;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import server.StandInServer;

/** The stand-in server and the screens a manager test starts, closed after each test. */
public abstract class ManagerScreenTest {

    protected StandInServer server;

    protected final List<ActivityController<?>> opened = new ArrayList<>();

    /** Starts the screen; it is destroyed after the test, so it leaves the EventBus. */
    protected <A extends Activity> A start(Class<A> type, Intent intent) {
        ActivityController<A> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    @Before
    public void setUp() throws Exception {
        server = Sessions.start();
    }

    @After
    public void tearDown() {
        for (ActivityController<?> controller : opened) {
            controller.destroy();
        }
        server.stop();
    }
}
