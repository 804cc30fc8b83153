package com.garsadex.pocket.store.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.os.Bundle;

import com.garsadex.pocket.Sessions;
import com.garsadex.pocket.base.BaseFragmentActivity;
import com.garsadex.pocket.common.loader.LoadResult;
import com.garsadex.pocket.common.loader.LoaderRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class BaseStatusLoaderTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = Sessions.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theLoadersResultIsDeliveredOnceAndTheLoaderDestroyed() throws Exception {
        server.state.put("store.status.1.1.144705271616603025848", "1");
        BaseFragmentActivity activity = Robolectric.buildActivity(BaseFragmentActivity.class).setup().get();
        BaseStatusLoader callbacks = new BaseStatusLoader(activity);
        final List<Object> delivered = new ArrayList<>();
        callbacks.setCallback(new BaseStatusLoader.ResultCallback<Object>() {
            @Override
            public void deliver(Object data) {
                delivered.add(data);
            }
        });
        LoaderRequest<String> request = new LoaderRequest<>();
        request.data = "144705271616603025848";
        Bundle args = new Bundle();
        args.putParcelable("params", request);

        activity.getSupportLoaderManager().initLoader(1, args, callbacks);
        long end = System.currentTimeMillis() + 10000;
        while (delivered.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(5);
            ShadowLooper.idleMainLooper();
        }
        Thread.sleep(50);
        ShadowLooper.idleMainLooper();

        assertEquals(1, delivered.size());
        LoadResult<?> result = (LoadResult<?>) delivered.get(0);
        assertFalse(result.isError);
        assertEquals(1, result.data);
        assertNull(activity.getSupportLoaderManager().getLoader(1));
    }
}
