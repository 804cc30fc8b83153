package com.garsadex.pocket.uin.common.chooserrefact;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;

import com.garsadex.pocket.IdResources;
import com.garsadex.pocket.Sessions;
import com.garsadex.pockettest.activity.TestComChooserActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class GroupsQueryChooserFragmentTest {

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
    public void listsTheGroupsContactsAndSubGroupsFromTheServer() throws Exception {
        TestComChooserActivity activity = Robolectric.buildActivity(TestComChooserActivity.class).setup().get();

        ListView list = awaitRows(activity, 3);
        assertEquals("张伟", row(list, 0, IdResources.chooser_name));
        assertEquals("人员（1）", row(list, 0, IdResources.chooser_section));
        assertEquals("销售一部", row(list, 1, IdResources.chooser_name));
        assertEquals("部门（2）", row(list, 1, IdResources.chooser_section));
        assertEquals("销售二部", row(list, 2, IdResources.chooser_name));

        // A tapped group opens with its own members.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        list = awaitRows(activity, 2);
        assertEquals("李娜", row(list, 0, IdResources.chooser_name));
        assertEquals("人员（2）", row(list, 0, IdResources.chooser_section));
    }

    /** Waits (at most ten seconds) until the shown list has count rows, running the main thread's work. */
    private static ListView awaitRows(TestComChooserActivity activity, int count) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        ListView list = null;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            list = (ListView) activity.findViewById(android.R.id.list);
            if (list.getAdapter().getCount() == count) {
                break;
            }
            Thread.sleep(5);
        }
        assertEquals(count, list.getAdapter().getCount());
        return list;
    }

    private static String row(ListView list, int position, int id) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }
}
