package com.garsadex.pocket.crm_analysis.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garsadex.pocket.Sessions;
import com.garsadex.pocket.common.loader.LoadResult;
import com.garsadex.pocket.common.loader.LoaderRequest;
import com.garsadex.pocket.crm_analysis.param.CrmAnalysisParam;
import com.garsadex.pocket.crm_analysis.vo.CrmAnalysisResult;
import com.garsadex.pocket.crm_order.req.LookPerson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class CrmAnalysisLoaderTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = Sessions.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private LoadResult<CrmAnalysisResult> load(LookPerson lookPerson) {
        CrmAnalysisParam param = new CrmAnalysisParam();
        param.lookPerson = lookPerson;
        LoaderRequest request = new LoaderRequest();
        request.param = param;
        return new CrmAnalysisLoader(RuntimeEnvironment.getApplication(), request, true).loadAnalysis();
    }

    @Test
    public void deliversTheAnalysisOfTheCustomersTheMemberFollows() {
        LoadResult<CrmAnalysisResult> followed = load(LookPerson.FOLLOWED);
        assertFalse(followed.isError);
        assertEquals(2, followed.data.customerCount);
        assertEquals(1, followed.data.dealCount);
        assertEquals(2, followed.data.orderCount);
        assertEquals(15500.5, followed.data.orderAmount, 0.001);
        assertEquals(3, load(LookPerson.PERMITED).data.customerCount);
    }

    @Test
    public void aServerErrorComesBackInTheResult() {
        server.stop();
        LoadResult<CrmAnalysisResult> result = load(LookPerson.FOLLOWED);
        assertTrue(result.isError);
    }
}
