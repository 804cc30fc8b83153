package com.garsadex.pocket.subscribe.loader;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.garsadex.pocket.IM.activity.ImListVO;
import com.garsadex.pocket.IM.store.ImStore;
import com.garsadex.pocket.Sessions;
import com.garsadex.pocket.common.loader.LoadResult;
import com.garsadex.pocket.common.loader.LoaderRequest;
import com.garsadex.pocket.common.loader.LoaderRunner;
import com.garsadex.pocket.legwork.model.VisitedCustomers;
import com.garsadex.pocket.subscribe.func.cda.CdaIntentData;
import com.garsadex.pocket.subscribe.vo.CdaRecordVo;
import com.garsadex.pocket.subscribe.vo.ComRecordVo;
import com.garsadex.pocket.subscribe.vo.CusAnalysisTimeVo;
import com.garsadex.pocket.subscribe.vo.CusAnalysisVo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import server.StandInServer;

/** The customer-analysis, follow-up record and visit loaders against the seed's records. */
@RunWith(RobolectricTestRunner.class)
public class SubscribeLoadersTest {

    /** 2024-03-04 00:00 to 2024-03-17 23:59:59.999 (+08:00): the seed's two periods. */
    private static final long START = 1709481600000L;
    private static final long END = 1710691199999L;

    private final Context context = RuntimeEnvironment.getApplication();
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
    public void cusAnalysisInfoCountsTheMembersRecordsAndTheListPagesThePeriods() throws Exception {
        CdaIntentData week = intent(START, 1710086399999L, 0, 0, 1024L);
        CusAnalysisVo counts = (CusAnalysisVo) run(new CusAnalysisInfoLoader(context, request(week, 0, 0), 1)).data;
        assertEquals(1, counts.customerCount);
        assertEquals(2, counts.comRecordCount);
        assertEquals(1, counts.salesOppCount);

        List<?> periods = (List<?>) run(new CusAnalysisListLoader(context, request(null, 602, 10))).data;
        assertEquals(1, periods.size());
        assertEquals("3月4日-3月10日", ((CusAnalysisTimeVo) periods.get(0)).name);
    }

    @Test
    public void newlyLoadersGiveTheNewRecordsOfTheirKind() throws Exception {
        LoaderRequest<CdaIntentData> all = request(intent(START, END, 2, 0), 0, 10);
        assertEquals(List.of(103L, 102L, 101L), ids(run(new NewlyCustomerLoader<Object>(context, all))));
        assertEquals(List.of(301L), ids(run(new NewlySalesOppLoader<Object>(context, all))));
        assertEquals(List.of(402L, 401L), ids(run(new NewlyCrmOrdertLoader<Object>(context, all))));
        assertEquals(List.of(501L), ids(run(new NewlyCrmBpLoader<Object>(context, all))));
        // Type 2 asks for the records of type 0; an employee's (show type 1) type 1 records of the first pid.
        assertEquals(List.of(203L, 201L), ids(run(new NewlyComRecordLoader<Object>(context, all))));
        LoaderRequest<CdaIntentData> employee = request(intent(0, 0, 1, 1, 1025L, 1024L), 0, 10);
        assertEquals(List.of(202L), ids(run(new NewlyComRecordLoader<Object>(context, employee))));
    }

    @Test
    public void newlyLegedCustomerLoaderGivesTheCustomersVisitedByTheOwners() throws Exception {
        LoaderRequest<Object> request = new LoaderRequest<>();
        request.data = new NewlyLegedCustomerLoader.QueryParams(START, END, 1024L, List.of(1025L), 0);
        request.count = 10;
        VisitedCustomers visited = (VisitedCustomers) run(new NewlyLegedCustomerLoader(context, request)).data;
        assertEquals(2, visited.total);
        assertEquals(101L, visited.customers.get(0).customerId);
        assertEquals(2, visited.customers.get(0).visitCount);
        assertEquals(102L, visited.customers.get(1).customerId);
    }

    @Test
    public void comRecordNewsLoaderMarksTheLineReadAndPagesTheRecords() throws Exception {
        ImListVO line = new ImListVO();
        line.refId = 1;
        line.itemType = ImListVO.ImType.SUBSCRIPTION_NUMBER_IN_MESSAGE_MAIN_LIST;
        line.unreadCount = 3;
        new ImStore().save(Collections.singletonList(line));

        LoadResult<?> first = run(new ComRecordNewsLoader<Object>(context, request(null, 0, 1), true, 0));
        assertEquals(List.of(203L), ids(((ComRecordVo) first.data).records));
        assertEquals(0, new ImStore().load().get(0).unreadCount);
        LoaderRequest<Object> next = request((Object) first.data, 203, 1);
        assertEquals(List.of(203L, 201L), ids(((ComRecordVo) run(new ComRecordNewsLoader<Object>(context, next, true, 0)).data).records));

        // The local load pages what was loaded.
        LoadResult<?> local = run(new ComRecordNewsLoader<Object>(context, request(null, 203, 10), false, 0));
        assertEquals(List.of(201L), ids(((ComRecordVo) local.data).records));
    }

    private static LoadResult<?> run(Object loader) throws InterruptedException {
        return (LoadResult<?>) LoaderRunner.run((android.support.v4.content.Loader<?>) loader, false);
    }

    private static <T> LoaderRequest<T> request(T data, long startId, int count) {
        LoaderRequest<T> request = new LoaderRequest<>();
        request.data = data;
        request.startId = startId;
        request.count = count;
        return request;
    }

    private static CdaIntentData intent(long start, long end, int type, int showType, Long... pids) {
        CdaIntentData intent = new CdaIntentData();
        intent.startTime = start;
        intent.endTime = end;
        intent.type = type;
        intent.showType = showType;
        intent.pids = new ArrayList<>(List.of(pids));
        return intent;
    }

    private static List<Long> ids(Object records) {
        if (records instanceof LoadResult) {
            records = ((LoadResult<?>) records).data;
        }
        List<Long> ids = new ArrayList<>();
        for (Object record : (List<?>) records) {
            ids.add(((CdaRecordVo) record).id);
        }
        return ids;
    }
}
