package com.garsadex.pocket.workflow.http;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garsadex.pocket.Sessions;
import com.garsadex.pocket.common.loader.LoaderRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class MyHttpAsyncLoaderTest {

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
    public void postsUrlAndBodyThroughTheProxyAndGivesTheServersBody() throws Exception {
        MyHttpAsyncLoader.Builder builder = new MyHttpAsyncLoader.Builder(RuntimeEnvironment.getApplication());
        builder.setUrl("/workflow/apply");
        builder.putBodyParam("processDefineId", "3001");
        builder.putBodyParam("reason", "回家探亲");
        builder.setMethod(MyHttpAsyncLoader.HttpMethod.POST);

        JSONObject answer = JSON.parseObject((String) LoaderRunner.run(builder.build(), false));

        assertEquals(Boolean.TRUE, answer.getBoolean("success"));
        JSONObject filed = JSON.parseObject(server.state.get("workflow.apply.1." + answer.getLong("processId")));
        assertEquals("回家探亲", filed.getString("reason"));
        assertEquals(1024L, (long) filed.getLong("applicant"));
    }
}
