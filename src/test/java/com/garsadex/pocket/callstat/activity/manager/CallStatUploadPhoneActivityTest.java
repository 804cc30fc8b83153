package com.garsadex.pocket.callstat.activity.manager;

import static com.garsadex.pocket.callstat.activity.CallstatMainListActivityTest.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garsadex.pocket.IdResources;
import com.garsadex.pocket.cloud.vo.ListItem;
import com.garsadex.pocket.roster.activity.chooser.MemberChooserActivity;
import com.garsadex.pocket.roster.pojo.Contact;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class CallStatUploadPhoneActivityTest extends ManagerScreenTest {

    private static View row(CallStatUploadPhoneActivity activity, int position) {
        return activity.getListView().getAdapter().getView(position, null, activity.getListView());
    }

    private static String names(CallStatUploadPhoneActivity activity) {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < activity.getDatas().size(); i++) {
            ListItem item = activity.getDatas().get(i);
            names.append(item.getSection()).append(':')
                    .append(((TextView) row(activity, i).findViewById(IdResources.callstat_member_name)).getText()).append(' ');
        }
        return names.toString().trim();
    }

    private static Contact contact(long id, String name) {
        Contact contact = new Contact();
        contact.serverId = id;
        contact.name = name;
        return contact;
    }

    @Test
    public void immediateModeSendsEachChangeAndKeepsForceControlledMembers() throws Exception {
        server.state.put("cs.stat.1", "{\"pids\":[1025,1026],\"gids\":[11]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CallStatUploadPhoneActivity.class)
                .putExtra("extra_is_submit_immediate", true);
        CallStatUploadPhoneActivity activity = start(CallStatUploadPhoneActivity.class, intent);
        await(() -> activity.getDatas().size() == 3);
        assertEquals("部门:销售一部 #:李娜 #:王芳", names(activity));
        assertEquals(View.GONE, row(activity, 1).findViewById(IdResources.privilege_member_delete).getVisibility());
        assertEquals(View.VISIBLE, row(activity, 1).findViewById(IdResources.privilege_member_force_control_tag).getVisibility());

        row(activity, 1).findViewById(IdResources.privilege_member_delete).performClick();
        row(activity, 2).findViewById(IdResources.privilege_member_delete).performClick();
        await(() -> activity.getDatas().size() == 2);
        assertEquals("部门:销售一部 #:李娜", names(activity));
        assertEquals("{\"pids\":[1025],\"gids\":[11]}", server.state.get("cs.stat.1"));

        activity.findViewById(IdResources.view_title_right).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(MemberChooserActivity.class.getName(), open.getComponent().getClassName());
        MemberChooserActivity chooser = Robolectric.buildActivity(MemberChooserActivity.class, open).setup().get();
        ListView list = (ListView) chooser.findViewById(IdResources.member_chooser_list);
        await(() -> list.getCount() == 3);
        list.performItemClick(null, 2, 2);
        chooser.findViewById(IdResources.member_chooser_ok).performClick();
        await(() -> activity.getDatas().size() == 3 && chooser.isFinishing());
        assertEquals("部门:销售一部 #:张伟 #:李娜", names(activity));
        assertEquals("{\"pids\":[1024,1025],\"gids\":[11]}", server.state.get("cs.stat.1"));
    }

    @Test
    public void localModeReturnsTheEditedListOnBack() throws Exception {
        ArrayList<Contact> contacts = new ArrayList<>();
        contacts.add(contact(1025, "李娜"));
        contacts.add(contact(1026, "王芳"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CallStatUploadPhoneActivity.class)
                .putExtra("extra_for_black_manage", true).putParcelableArrayListExtra("contact_member", contacts);
        CallStatUploadPhoneActivity activity = start(CallStatUploadPhoneActivity.class, intent);
        assertEquals(2, activity.getDatas().size());

        row(activity, 0).findViewById(IdResources.privilege_member_delete).performClick();
        activity.onBackPressed();
        Intent result = shadowOf(activity).getResultIntent();
        ArrayList<Contact> left = result.getParcelableArrayListExtra("extra_data_contact");
        assertEquals(1, left.size());
        assertEquals("王芳", left.get(0).name);
        assertEquals(true, result.getBooleanExtra("extra_is_load_success", false));
        assertEquals(null, server.state.get("cs.blackcfg.1"));
    }

    @Test
    public void aChoiceWithoutItsChooserScreenOnlyClosesTheChooser() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CallStatUploadPhoneActivity.class)
                .putExtra("extra_is_submit_immediate", true);
        CallStatUploadPhoneActivity activity = start(CallStatUploadPhoneActivity.class, intent);
        await(() -> activity.getDatas().size() == 1);
        int[] closed = new int[1];
        ArrayList<Contact> picked = new ArrayList<>();
        picked.add(contact(1024, "张伟"));
        activity.submitChooserSelection(false, new ArrayList<>(), picked, null, () -> closed[0]++);
        ShadowLooper.idleMainLooper();
        assertEquals(1, closed[0]);
        assertEquals("{\"pids\":[1025],\"gids\":[]}", server.state.get("cs.stat.1"));
    }
}
