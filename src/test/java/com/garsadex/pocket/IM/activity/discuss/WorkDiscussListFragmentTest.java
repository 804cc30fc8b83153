package com.garsadex.pocket.IM.activity.discuss;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.garsadex.PocketBackup.R;
import com.garsadex.pocket.IM.activity.GroupChatActivity;
import com.garsadex.pocket.IM.activity.ImListVO;
import com.garsadex.pocket.IM.store.ImStore;
import com.garsadex.pocket.roster.pojo.Group;
import com.garsadex.pocket.workflow.activity.WorkflowMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class WorkDiscussListFragmentTest {

    @Test
    public void aTappedGroupOpensItsChatReadAndATappedItemItsModule() {
        ImListVO entry = new ImListVO();
        entry.group = new Group();
        entry.group.serverId = 11;
        entry.group.name = "销售一部";
        entry.unreadCount = 3;
        new ImStore().save(Collections.singletonList(entry));
        WorkDiscussActivity screen = Robolectric.buildActivity(WorkDiscussActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.lv_msg);
        // The group, then the workflow and notification entries.
        assertEquals(3, list.getAdapter().getCount());

        list.performItemClick(null, 0, 0);
        Intent chat = shadowOf(screen).getNextStartedActivity();
        assertEquals(GroupChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("销售一部", ((Group) chat.getParcelableExtra(GroupChatActivity.EXTRA_GROUP)).name);
        assertEquals(0, ((ImListVO) list.getAdapter().getItem(0)).unreadCount);

        list.performItemClick(null, 1, 1);
        assertEquals(WorkflowMainActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
