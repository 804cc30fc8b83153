package com.garsadex.pocket.callstat.activity.manager;

import static com.garsadex.pocket.callstat.activity.CallstatMainListActivityTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.garsadex.pocket.IdResources;
import com.garsadex.pocket.StringResources;
import com.garsadex.pocket.callstat.service.CallStatServiceHub;
import com.garsadex.pocket.roster.activity.chooser.MemberChooserActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class CallStatManagerActivityTest extends ManagerScreenTest {

    private static String text(CallStatManagerActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void loadsConfigSavesChosenMembersAndSwitchesId() throws Exception {
        CallStatManagerActivity activity = start(CallStatManagerActivity.class, null);
        String all = activity.getString(StringResources.all_member);
        await(() -> text(activity, IdResources.callstat_manager_stat_value).equals("李娜")
                && text(activity, IdResources.callstat_manager_call_value).equals(all));
        assertEquals("未设置", text(activity, IdResources.callstat_manager_look_value));
        assertEquals("8001", text(activity, IdResources.callstat_manager_id_value));

        activity.findViewById(IdResources.callstat_manager_call).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(MemberChooserActivity.class.getName(), open.getComponent().getClassName());
        MemberChooserActivity chooser = Robolectric.buildActivity(MemberChooserActivity.class, open).setup().get();
        ListView list = (ListView) chooser.findViewById(IdResources.member_chooser_list);
        await(() -> list.getCount() == 4);
        assertTrue(list.isItemChecked(0));
        list.performItemClick(null, 0, 0);
        list.performItemClick(null, 3, 3);
        chooser.findViewById(IdResources.member_chooser_ok).performClick();
        await(() -> text(activity, IdResources.callstat_manager_call_value).equals("张伟"));
        assertTrue(chooser.isFinishing());
        assertEquals("{\"pids\":[1024],\"gids\":[]}", server.state.get("cs.call.1"));

        activity.findViewById(IdResources.callstat_manager_id).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(IdResources.callstat_manager_id_input)).setText("9001");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> text(activity, IdResources.callstat_manager_id_value).equals("9001"));
        assertTrue(server.state.get("cs.config.1").contains("\"current_id\":9001"));
    }

    @Test
    public void anIdTooLongForALongLeavesTheIdAsItWas() throws Exception {
        CallStatManagerActivity activity = start(CallStatManagerActivity.class, null);
        await(() -> text(activity, IdResources.callstat_manager_id_value).equals("8001"));
        activity.findViewById(IdResources.callstat_manager_id).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(IdResources.callstat_manager_id_input)).setText("12345678901234567890");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("8001", text(activity, IdResources.callstat_manager_id_value));
        assertTrue(server.state.get("cs.config.1").contains("\"current_id\":8001"));
    }

    @Test
    public void modifyScopeSendsEachChangeOfTheCallMembersAndTheManagerReloadsThem() throws Exception {
        server.state.put("cs.call.1", "{\"pids\":[1025,1026],\"gids\":[]}");
        CallStatManagerActivity activity = start(CallStatManagerActivity.class, null);
        await(() -> text(activity, IdResources.callstat_manager_call_value).equals("李娜、王芳"));
        activity.findViewById(IdResources.callstat_manager_call).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(CallStatModifyScopeActivity.class.getName(), open.getComponent().getClassName());
        CallStatModifyScopeActivity scope = start(CallStatModifyScopeActivity.class, open);
        await(() -> scope.getDatas().size() == 2);

        scope.getListView().getAdapter().getView(1, null, scope.getListView()).findViewById(IdResources.privilege_member_delete).performClick();
        await(() -> scope.getDatas().size() == 1);
        assertEquals("{\"pids\":[1025],\"gids\":[]}", server.state.get("cs.call.1"));
        scope.findViewById(IdResources.view_title_right).performClick();
        MemberChooserActivity chooser = Robolectric.buildActivity(MemberChooserActivity.class, shadowOf(scope).getNextStartedActivity()).setup().get();
        ListView list = (ListView) chooser.findViewById(IdResources.member_chooser_list);
        await(() -> list.getCount() == 4);
        list.performItemClick(null, 3, 3);
        chooser.findViewById(IdResources.member_chooser_ok).performClick();
        await(() -> scope.getDatas().size() == 2);
        assertEquals("{\"pids\":[1024,1025],\"gids\":[]}", server.state.get("cs.call.1"));

        scope.onBackPressed();
        shadowOf(activity).receiveResult(open, Activity.RESULT_OK, shadowOf(scope).getResultIntent());
        await(() -> text(activity, IdResources.callstat_manager_call_value).equals("张伟、李娜"));
    }

    @Test
    public void aSyncWithAnotherCurrentIdShowsItInTheOpenManager() throws Exception {
        CallStatManagerActivity activity = start(CallStatManagerActivity.class, null);
        await(() -> text(activity, IdResources.callstat_manager_id_value).equals("8001"));
        server.state.put("cs.config.1", server.state.get("cs.config.1").replace("\"current_id\":8001", "\"current_id\":8002"));
        CallStatServiceHub.refreshStatus(null);
        await(() -> text(activity, IdResources.callstat_manager_id_value).equals("8002"));
    }
}
