package com.garsadex.pocket.customer.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garsadex.pocket.MoaApplication;
import com.garsadex.pocket.Sessions;
import com.garsadex.pocket.common.callback.ResultCallback;
import com.garsadex.pocket.common.net.RequestExecutor;
import com.garsadex.pocket.customer.event.GroupMemberOpsChangedEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SharedServicesTest {

    private StandInServer server;
    private final List<Object> events = new ArrayList<>();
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
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        server.stop();
    }

    @Subscribe
    public void onOpsChanged(GroupMemberOpsChangedEvent event) {
        events.add(event);
    }

    @Test
    public void groupMemberOpsAreCachedAndKeptAfterAnErrorReply() throws Exception {
        String[] menu = {"手动创建", "导入客户"};
        server.state.put("ops.1.1024", "PMT_OP_IMPORT_CUSTOMER");
        GroupMemberOpsService.fetchGroupMemberOps();
        Sessions.awaitMain();
        assertEquals(1, events.size());
        assertEquals(Collections.singleton(0), GroupMemberOpsService.getDisabledCreateIndexes(menu));

        server.state.remove("ops.1.1024");
        GroupMemberOpsService.fetchGroupMemberOps();
        Sessions.awaitMain();
        assertEquals(1, events.size());
        assertEquals(Collections.singleton(0), GroupMemberOpsService.getDisabledCreateIndexes(menu));

        server.state.put("ops.1.1024", "PMT_OP_CREATE_CUSTOMER,PMT_OP_IMPORT_CUSTOMER");
        GroupMemberOpsService.fetchGroupMemberOps();
        Sessions.awaitMain();
        assertEquals(new HashSet<Integer>(), GroupMemberOpsService.getDisabledCreateIndexes(menu));
    }

    @Test
    public void numberCheckExpiryComesFromTheServerOrAsItsError() throws Exception {
        NumberCheckService.queryExpirationDays(callback, true);
        Sessions.awaitMain();
        assertEquals(30, results.get(0).data);

        server.state.remove("nc.expire.1");
        NumberCheckService.queryExpirationDays(callback, true);
        Sessions.awaitMain();
        assertTrue(results.get(1).isError);
        assertTrue(results.get(1).failed);
        assertEquals(4001, results.get(1).errorCode);
    }

    @Test
    public void anUnreachableServerEndsInTheCallbacksError() throws Exception {
        StandInServer gone = StandInServer.start();
        gone.stop();
        MoaApplication.getInstance().getPreferences().putString(RequestExecutor.KEY_SERVER_ADDRESS, gone.address());
        NumberCheckService.queryExpirationDays(callback, true);
        Sessions.awaitMain();
        assertTrue(results.get(0).hasError);
        assertEquals(RequestExecutor.ERROR_NETWORK, results.get(0).code);
    }
}
