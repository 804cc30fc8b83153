package com.garsadex.pocket.customer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.ListView;

import com.garsadex.pocket.Sessions;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class EditHistoryTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = Sessions.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static String rowText(ListView list, int position, String text) {
        return Views.findText(list.getAdapter().getView(position, null, list), text) == null ? null : text;
    }

    @Test
    public void changesArePagedIntoReadableLinesWithPhonesMaskedWhenSet() throws Exception {
        server.state.put("config.1.1024.CUSTOMER_HIDE_PHONE_NUMBER", "{\"hidePhoneNumber\":true}");
        CusEditHistoryActivity activity = Robolectric.buildActivity(CusEditHistoryActivity.class,
                new Intent().putExtra("customer_sid", 501L)).setup().get();
        Sessions.awaitMain();
        ListView list = activity.findViewById(android.R.id.list);
        assertEquals(10, list.getAdapter().getCount());
        assertNotNull(rowText(list, 0, "修改了性别: 男"));
        assertNotNull(rowText(list, 1, "修改了手机: 138****8000 "));

        activity.loadHistory(false);
        Sessions.awaitMain();
        assertEquals(12, list.getAdapter().getCount());
        assertNotNull(rowText(list, 11, "修改了QQ: 10010"));
    }

    @Test
    public void removedPhonesAreMaskedWhenSet() throws Exception {
        server.state.put("config.1.1024.CUSTOMER_HIDE_PHONE_NUMBER", "{\"hidePhoneNumber\":true}");
        server.state.put("history.501", "[{\"body\":{\"operatorSid\":1024},\"time\":1768003200000,"
                + "\"fields\":[{\"key\":\"contacts.mobiles\",\"action\":\"REMOVE\",\"oldValues\":[\"13800138000\"]}]}]");
        CusEditHistoryActivity activity = Robolectric.buildActivity(CusEditHistoryActivity.class,
                new Intent().putExtra("customer_sid", 501L)).setup().get();
        Sessions.awaitMain();
        ListView list = activity.findViewById(android.R.id.list);
        assertNotNull(rowText(list, 0, "删除了手机：138****8000 "));
    }
}
