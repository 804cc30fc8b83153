package com.garsadex.pocket.IM.activity.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.garsadex.pocket.IM.activity.ImListVO;
import com.garsadex.pocket.IM.store.ImStore;
import com.garsadex.pocket.Sessions;
import com.garsadex.pocket.common.loader.LoaderRunner;
import com.garsadex.pocket.main.activity.RepairDataLoader;
import com.garsadex.pocket.subscribe.model.ReportModel;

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
public class MessageTaskLoaderTest {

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
    public void mergeKeepsOnlyTheSubscriptionLinesTheServerStillShows() throws Exception {
        // Lines 1 and 2 are shown, line 3 is hidden (status 0) and line 9 is no longer listed.
        server.state.put("sub.line.1.1", "[{\"lineId\":1,\"status\":1},{\"lineId\":2,\"status\":1},{\"lineId\":3,\"status\":0}]");
        List<ImListVO> entries = new ArrayList<>();
        for (long refId : new long[] {1, 3, 9}) {
            entries.add(entry(refId, ImListVO.ImType.SUBSCRIPTION_NUMBER_IN_MESSAGE_MAIN_LIST));
        }
        entries.add(entry(9, ImListVO.ImType.REPORT_IN_MESSAGE_MAIN_LIST));
        new ImStore().save(entries);

        List<?> kept = (List<?>) LoaderRunner.run(new MessageTaskLoader(RuntimeEnvironment.getApplication(), 12291), false);

        assertEquals(1, kept.size());
        assertEquals(1L, ((ImListVO) kept.get(0)).refId);
        assertFalse("synced: the next merge waits 12 hours", ReportModel.isSyncAllowed());
    }

    @Test
    public void mergeRemovesTheSubscriptionEntriesWhenNoneIsListedAnyMore() throws Exception {
        List<ImListVO> entries = new ArrayList<>();
        entries.add(entry(9, ImListVO.ImType.SUBSCRIPTION_NUMBER_IN_MESSAGE_MAIN_LIST));
        entries.add(entry(9, ImListVO.ImType.REPORT_IN_MESSAGE_MAIN_LIST));
        new ImStore().save(entries);

        List<?> kept = (List<?>) LoaderRunner.run(new MessageTaskLoader(RuntimeEnvironment.getApplication(), 12291), false);

        assertEquals(0, kept.size());
        List<ImListVO> left = new ImStore().load();
        assertEquals(1, left.size());
        assertEquals(ImListVO.ImType.REPORT_IN_MESSAGE_MAIN_LIST, left.get(0).itemType);
    }

    @Test
    public void updateLoaderMarksTheEntryOrTheSubscriptionOrReportEntriesRead() throws Exception {
        ImListVO first = entry(1, ImListVO.ImType.SUBSCRIPTION_NUMBER_IN_MESSAGE_MAIN_LIST);
        new ImStore().save(List.of(first, entry(2, ImListVO.ImType.SUBSCRIPTION_NUMBER_IN_MESSAGE_MAIN_LIST),
                entry(9, ImListVO.ImType.REPORT_IN_MESSAGE_MAIN_LIST)));

        LoaderRunner.run(new MessageUpdateTaskLoader(RuntimeEnvironment.getApplication(), 1, first), false);
        assertEquals(List.of(0, 1, 1), unreadCounts());
        LoaderRunner.run(new MessageUpdateTaskLoader(RuntimeEnvironment.getApplication(), 3, null), false);
        assertEquals(List.of(0, 1, 0), unreadCounts());
        LoaderRunner.run(new MessageUpdateTaskLoader(RuntimeEnvironment.getApplication(), 2, null), false);
        assertEquals(List.of(0, 0, 0), unreadCounts());
    }

    @Test
    public void repairLoaderDropsRepeatedEntriesAndEntriesOfNoType() throws Exception {
        new ImStore().save(List.of(entry(1, ImListVO.ImType.SUBSCRIPTION_NUMBER_IN_MESSAGE_MAIN_LIST),
                entry(1, ImListVO.ImType.SUBSCRIPTION_NUMBER_IN_MESSAGE_MAIN_LIST), entry(5, null),
                entry(1, ImListVO.ImType.REPORT_IN_MESSAGE_MAIN_LIST)));

        LoaderRunner.run(new RepairDataLoader(RuntimeEnvironment.getApplication(), RepairDataLoader.REPAIR_MODE), false);
        List<ImListVO> left = new ImStore().load();
        assertEquals(2, left.size());
        assertEquals(ImListVO.ImType.SUBSCRIPTION_NUMBER_IN_MESSAGE_MAIN_LIST, left.get(0).itemType);
        assertEquals(ImListVO.ImType.REPORT_IN_MESSAGE_MAIN_LIST, left.get(1).itemType);
    }

    private static List<Integer> unreadCounts() {
        List<Integer> counts = new ArrayList<>();
        for (ImListVO entry : new ImStore().load()) {
            counts.add(entry.unreadCount);
        }
        return counts;
    }

    private static ImListVO entry(long refId, ImListVO.ImType type) {
        ImListVO entry = new ImListVO();
        entry.refId = refId;
        entry.itemType = type;
        entry.unreadCount = 1;
        return entry;
    }
}
