package com.garsadex.pocket.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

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
public class AddressBookLoaderTest {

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
    public void givesTheRosterCountOnlyToAMemberWhoMayManageTheRoster() throws Exception {
        server.state.keySet().removeIf(key -> key.startsWith("roster.contact."));
        for (int id = 2001; id <= 2007; id++) {
            server.state.put("roster.contact." + id, "{\"serverId\":" + id + "}");
        }
        server.state.put("acl.1.1024", "PRVLG_MNG_CALL,PRVLG_MNG_ROSTER");
        assertEquals(7, LoaderRunner.run(new AddressBookLoader(RuntimeEnvironment.getApplication()), true));

        server.state.put("acl.1.1024", "PRVLG_MNG_CALL");
        assertNull(LoaderRunner.run(new AddressBookLoader(RuntimeEnvironment.getApplication()), true));
    }
}
