package com.garsadex.pocket.callstat.activity.manager;

import static com.garsadex.pocket.callstat.activity.CallstatMainListActivityTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.garsadex.pocket.IdResources;
import com.garsadex.pocket.StringResources;
import com.garsadex.pocket.callrank.activity.CallRankActivity;
import com.garsadex.pocket.callstat.CallStatNavigator;
import com.garsadex.pocket.callstat.service.CallStatService;
import com.garsadex.pocket.callstat.vo.CsConfigVo;
import com.garsadex.pocket.roster.activity.chooser.MemberChooserActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class CallStatInitManagerActivityTest extends ManagerScreenTest {

    /** Opens the chooser of a row, ticks these rows of it and takes the choice. */
    private static void choose(CallStatInitManagerActivity activity, int row, int... picks) throws Exception {
        activity.findViewById(row).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(MemberChooserActivity.class.getName(), open.getComponent().getClassName());
        MemberChooserActivity chooser = Robolectric.buildActivity(MemberChooserActivity.class, open).setup().get();
        ListView list = (ListView) chooser.findViewById(IdResources.member_chooser_list);
        await(() -> list.getCount() == 4);
        for (int pick : picks) {
            list.performItemClick(null, pick, pick);
        }
        chooser.findViewById(IdResources.member_chooser_ok).performClick();
        assertTrue(chooser.isFinishing());
    }

    private static void finishSetup(CallStatInitManagerActivity activity) {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        activity.findViewById(IdResources.view_title_right).performClick();
    }

    @Test
    public void requiresMembersThenSendsSetupAndLookMembersAndOpensSuccessOrShowsAlreadySetUp() throws Exception {
        CallStatInitManagerActivity activity = start(CallStatInitManagerActivity.class, null);
        finishSetup(activity);
        assertEquals(activity.getString(StringResources.schedule_member_must_selected), ShadowToast.getTextOfLatestToast());

        choose(activity, IdResources.callstat_manager_call, 0);
        choose(activity, IdResources.callstat_manager_look, 1);
        finishSetup(activity);
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(CallInitSuccessActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertEquals("true", server.state.get("cs.init.1"));
        assertEquals("{\"pids\":[],\"gids\":[1]}", server.state.get("cs.call.1"));
        assertTrue(CallStatService.getSyncInfo().isInit);
        opened.remove(0).destroy();
        CallStatManagerActivity manager = start(CallStatManagerActivity.class, null);
        await(() -> "销售一部".equals(((TextView) manager.findViewById(IdResources.callstat_manager_look_value)).getText().toString()));

        CallStatInitManagerActivity again = start(CallStatInitManagerActivity.class, null);
        choose(again, IdResources.callstat_manager_call, 0);
        finishSetup(again);
        String inited = again.getString(StringResources.error_common_inited);
        await(() -> inited.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(again.isFinishing());
    }

    @Test
    public void tipsOpenTheSetupWithTheConfigAndSuccessLeadsToTheReturnTarget() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CallInitTipsActivity.class).putExtra("extra_retrun_class", 2);
        CallInitTipsActivity tips = start(CallInitTipsActivity.class, intent);
        tips.findViewById(IdResources.callstat_plain_action).performClick();
        await(() -> shadowOf(tips).peekNextStartedActivity() != null);
        Intent setup = shadowOf(tips).getNextStartedActivity();
        assertEquals(CallStatInitManagerActivity.class.getName(), setup.getComponent().getClassName());
        assertEquals(8001, ((CsConfigVo) setup.getSerializableExtra("extra_config_data")).currentId);
        assertEquals(2, setup.getIntExtra("extra_retrun_class", 0));
        assertTrue(tips.isFinishing());

        CallStatNavigator.openInitSuccess(tips, "进入话务统计", 2);
        CallInitSuccessActivity success = start(CallInitSuccessActivity.class, shadowOf(tips).getNextStartedActivity());
        Button button = (Button) success.findViewById(IdResources.callstat_plain_action);
        assertEquals("进入话务统计", button.getText().toString());
        button.performClick();
        assertEquals(CallRankActivity.class.getName(), shadowOf(success).getNextStartedActivity().getComponent().getClassName());
        assertTrue(success.isFinishing());
    }
}
