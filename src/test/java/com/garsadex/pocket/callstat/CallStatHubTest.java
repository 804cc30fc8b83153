package com.garsadex.pocket.callstat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.garsadex.pocket.Sessions;
import com.garsadex.pocket.callstat.activity.manager.CallInitTipsActivity;
import com.garsadex.pocket.callstat.pojo.CallStatStatus;
import com.garsadex.pocket.callstat.router.CallStatRouterHub;
import com.garsadex.pocket.callstat.service.CallStatServiceHub;
import com.garsadex.pocket.common.callback.ResultCallback;
import com.garsadex.pocket.module.ModuleKeys;
import com.garsadex.pocket.utils.ModuleProviderUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class CallStatHubTest {

    private StandInServer server;

    private final List<ResultCallback.CallbackResult<?>> results = new ArrayList<>();

    private final ResultCallback callback = new ResultCallback() {
        @Override
        public <T> void callback(CallbackResult<T> result) {
            results.add(result);
        }
    };

    @Before
    public void setUp() throws Exception {
        server = Sessions.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private Intent openGuide(Activity activity) throws InterruptedException {
        CallStatRouterHub.openCallStatGuide(activity);
        Sessions.awaitMain();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void hubsReachTheModuleWhoseGuideFollowsSetupAndWhoseStatusMapsTheWelcome() throws Exception {
        assertTrue(ModuleProviderUtils.getModule(RuntimeEnvironment.getApplication(), ModuleKeys.CALL_STAT) instanceof CallStatIocHubProvider);
        CallStatStatus none = CallStatServiceHub.getStatus();
        assertEquals(0, (int) none.open);
        assertEquals("", none.name);
        assertEquals("", none.filePath);
        assertEquals(0, (int) none.autoClose);
        assertEquals(0, (int) none.autoCloseTime);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CallStatServiceHub.refreshStatus(callback);
        Sessions.awaitMain();
        assertEquals(CallInitTipsActivity.class.getName(), openGuide(activity).getComponent().getClassName());

        server.state.put("cs.init.1", "true");
        CallStatServiceHub.refreshStatus(callback);
        Sessions.awaitMain();
        assertEquals("com.garsadex.pocket.callstat.activity.CallstatMainListActivity", openGuide(activity).getComponent().getClassName());

        server.state.put("cs.welcome.1.1024", "{\"open\":1,\"userId\":7,\"autoClose\":1,\"autoCloseTime\":30,"
                + "\"welcomeList\":[{\"id\":6,\"name\":\"旧的\"},{\"id\":7,\"name\":\"开场白\"}]}");
        CallStatServiceHub.fetchWelcome(callback);
        Sessions.awaitMain();
        CallStatStatus status = CallStatServiceHub.getStatus();
        assertEquals(1, (int) status.open);
        assertEquals("开场白", status.name);
        assertEquals("", status.filePath);
        assertEquals(1, (int) status.autoClose);
        assertEquals(30, (int) status.autoCloseTime);
    }
}
