package com.garsadex.pocket.subscribe.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.garsadex.pocket.Sessions;
import com.garsadex.pocket.common.loader.LoadResult;
import com.garsadex.pocket.common.loader.LoaderRequest;
import com.garsadex.pocket.common.loader.LoaderRunner;
import com.garsadex.pocket.subscribe.func.cda.CdaIntentData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class NewlyHistogramLoaderTest {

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
    public void givesNullForARequestThatIsNotCdaIntentData() throws Exception {
        LoaderRequest<Object> other = new LoaderRequest<>();
        other.data = "not an intent";
        other.count = 8;
        assertNull(LoaderRunner.run(new NewlyHistogramLoader(RuntimeEnvironment.getApplication(), other, 0), false));

        // The daily new customers of the week from 2024-03-04 00:00 (+08:00), as the seed has them.
        CdaIntentData intent = new CdaIntentData();
        intent.type = 1;
        intent.startTime = 1709481600000L;
        intent.endTime = intent.startTime + 8 * 24 * 3600 * 1000L;
        LoaderRequest<CdaIntentData> request = new LoaderRequest<>();
        request.data = intent;
        request.count = 8;
        LoadResult<?> result = (LoadResult<?>) LoaderRunner.run(new NewlyHistogramLoader(RuntimeEnvironment.getApplication(), request, 0), false);
        assertEquals(List.of(1, 1, 0, 0, 0, 0, 0, 1), result.data);
    }
}
