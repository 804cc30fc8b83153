package com.garsadex.pocket.IM.activity.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.garsadex.pocket.IM.activity.ImListVO;
import com.garsadex.pocket.IM.store.ImStore;
import com.garsadex.pocket.Sessions;
import com.garsadex.pocket.common.loader.LoaderRunner;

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
public class MessageTaskLoaderReportMergeTest {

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
    public void theReportMergeRunsWhenNotSyncedLatelyAndThenWaits12Hours() throws Exception {
        server.state.put("sub.line.1.2", "[{\"lineId\":5,\"status\":1}]");
        List<ImListVO> entries = new ArrayList<>();
        for (long refId : new long[] {5, 6}) {
            ImListVO entry = new ImListVO();
            entry.refId = refId;
            entry.itemType = ImListVO.ImType.REPORT_IN_MESSAGE_MAIN_LIST;
            entries.add(entry);
        }
        new ImStore().save(entries);

        List<?> kept = (List<?>) LoaderRunner.run(new MessageTaskLoader(RuntimeEnvironment.getApplication(), 20485), false);
        assertEquals(1, kept.size());
        assertEquals(5L, ((ImListVO) kept.get(0)).refId);

        // Just synced: the next merge is skipped.
        assertNull(LoaderRunner.run(new MessageTaskLoader(RuntimeEnvironment.getApplication(), 20485), false));
    }
}
