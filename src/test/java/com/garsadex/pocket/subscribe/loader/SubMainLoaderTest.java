package com.garsadex.pocket.subscribe.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.garsadex.pocket.Sessions;
import com.garsadex.pocket.common.loader.LoadResult;
import com.garsadex.pocket.common.loader.LoaderRequest;
import com.garsadex.pocket.common.loader.LoaderRunner;
import com.garsadex.pocket.subscribe.vo.SubscribeLineRspVo;
import com.garsadex.pocket.subscribe.vo.SubscribeLineVo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SubMainLoaderTest {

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
    public void networkLoadGivesTheServersLinesAndLocalLoadTheLinesLastLoaded() throws Exception {
        LoadResult<?> local = load(false);
        assertFalse(local.isError);
        assertNull(local.data);

        LoadResult<?> net = load(true);
        assertFalse(net.isError);
        assertEquals(List.of(1L, 2L, 3L), lineIds(net));

        server.state.put("sub.line.1.1", "[{\"lineId\":7,\"name\":\"新品推荐\",\"status\":1}]");
        assertEquals(List.of(1L, 2L, 3L), lineIds(load(false)));
        assertEquals(List.of(7L), lineIds(load(true)));
    }

    @Test
    public void reportMainLoaderGivesTheReportLinesAndKeepsThemForTheLocalLoad() throws Exception {
        LoadResult<?> net = (LoadResult<?>) LoaderRunner.run(new ReportMainLoader(RuntimeEnvironment.getApplication(),
                new LoaderRequest<SubscribeLineRspVo>(), true), false);
        assertEquals(List.of(21L, 22L), lineIds(net));
        LoadResult<?> local = (LoadResult<?>) LoaderRunner.run(new ReportMainLoader(RuntimeEnvironment.getApplication(),
                new LoaderRequest<SubscribeLineRspVo>(), false), false);
        assertEquals(List.of(21L, 22L), lineIds(local));
    }

    private static LoadResult<?> load(boolean isNet) throws InterruptedException {
        return (LoadResult<?>) LoaderRunner.run(new SubMainLoader(RuntimeEnvironment.getApplication(),
                new LoaderRequest<SubscribeLineRspVo>(), isNet), false);
    }

    private static List<Long> lineIds(LoadResult<?> result) {
        List<Long> ids = new ArrayList<>();
        for (SubscribeLineVo line : ((SubscribeLineRspVo) result.data).lines) {
            ids.add(line.lineId);
        }
        return ids;
    }
}
