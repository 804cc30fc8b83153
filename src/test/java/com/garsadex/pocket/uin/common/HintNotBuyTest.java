package com.garsadex.pocket.uin.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.garsadex.pocket.MoaApplication;
import com.garsadex.pocket.R;
import com.garsadex.pocket.Sessions;
import com.garsadex.pocket.base.BaseFragmentActivity;
import com.garsadex.pocket.roster.pojo.Contact;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class HintNotBuyTest {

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
    public void anAdministratorIsOfferedTheBuyAndAMemberIsToldToAskTheAdministrator() throws Exception {
        Intent admin = hintFor("1024");
        assertEquals(HintActivity.class.getName(), admin.getComponent().getClassName());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.customer_analysis_title),
                admin.getStringExtra(HintActivity.EXTRA_TITLE));
        assertEquals("立即购买", admin.getStringExtra(HintFragment.ARG_ACTION));
        assertNull(admin.getSerializableExtra(HintFragment.ARG_HINT_ACTION));

        // User 1025 is staff: the hint names the administrator, 张伟, and a tap on the name chats.
        Intent member = hintFor("1025");
        assertEquals("请联系管理员 张伟购买后即可使用", member.getStringExtra(HintFragment.ARG_ACTION));
        assertEquals("请联系管理员 ".length(), member.getIntExtra(HintFragment.ARG_START, -1));
        assertEquals("张伟购买".length(), member.getIntExtra(HintFragment.ARG_LENGTH, -1));
        assertTrue(member.getSerializableExtra(HintFragment.ARG_HINT_ACTION) instanceof HintNotBuy.ChatOpenAction);
        assertEquals(1024L, ((Contact) member.getParcelableExtra(HintFragment.ARG_DATA)).serverId);
    }

    /** Runs HintNotBuy on a screen of the given member and gives the hint it opens. */
    private static Intent hintFor(String user) throws Exception {
        MoaApplication.getInstance().getPreferences().putString(MoaApplication.KEY_USER_ID, user);
        BaseFragmentActivity activity = Robolectric.buildActivity(BaseFragmentActivity.class).setup().get();
        HintNotBuy hint = new HintNotBuy(activity);
        hint.setTextResIds(R.string.customer_analysis_title, R.string.customer_analysis_trial_tip, R.string.view_intro);
        hint.startLoading();
        Intent intent = null;
        for (int i = 0; i < 5 && intent == null; i++) {
            Sessions.awaitMain();
            intent = shadowOf(activity).getNextStartedActivity();
        }
        return intent;
    }
}
