package com.garsadex.pocket.customer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.garsadex.pocket.R;
import com.garsadex.pocket.Sessions;
import com.garsadex.pocket.customer.result.CustomerResult;
import com.garsadex.pocket.ui.widget.AddDialog;
import com.garsadex.pocket.ui.widget.EditDialog;
import com.garsadex.pocket.uin.widget.TextImageSelectForm;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class FieldSetupTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = Sessions.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private CustomerSetInfoActivity open() throws Exception {
        CustomerSetInfoActivity activity = Robolectric.buildActivity(CustomerSetInfoActivity.class).setup().get();
        Sessions.awaitMain();
        return activity;
    }

    private static ListView list(Activity activity) {
        ListView list = activity.findViewById(android.R.id.list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 20000);
        return list;
    }

    private static String rowName(ListView list, int position) {
        return ((TextImageSelectForm) list.getAdapter().getView(position, null, list)).getName().toString();
    }

    @Test
    public void fieldsAreListedEditedAndSaved() throws Exception {
        CustomerSetInfoActivity activity = open();
        ListView list = list(activity);
        // 3 customer fields, 1 customer custom field, add row, hint row, 4 contact fields (the
        // type-17 one once, after the type-7 one), 1 contact custom field, add row.
        assertEquals(12, list.getAdapter().getCount());
        assertEquals("职务", rowName(list, 8));
        assertEquals("微信", rowName(list, 9));

        // Toggle a field, add a customer custom field of type "number".
        list.performItemClick(null, 8, 0);
        list.getAdapter().getView(4, null, list).findViewById(R.id.name).performClick();
        AddDialog add = (AddDialog) ShadowDialog.getLatestDialog();
        add.getInput().setText("所属行业很长的名字");
        assertEquals("所属行业很长的", add.getInputText());
        add.getTypeView().performClick();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(CustomFromTypeActivity.class.getName(), picker.getComponent().getClassName());
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("type_extra", 1));
        assertEquals("数字", add.getTypeView().getText().toString());
        add.getButton().performClick();
        assertEquals(13, list.getAdapter().getCount());

        // Renaming the customer custom field to a customer field's name is refused.
        list.getAdapter().getView(3, null, list).findViewById(R.id.name).performClick();
        EditDialog edit = (EditDialog) ShadowDialog.getLatestDialog();
        edit.getInput().setText("地址");
        edit.getPositiveButton().performClick();
        activity.findViewById(R.id.view_title_right).performClick();
        assertEquals("客户字段名称不能重复", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        list.getAdapter().getView(3, null, list).findViewById(R.id.name).performClick();
        edit = (EditDialog) ShadowDialog.getLatestDialog();
        edit.getInput().setText("年预算");
        edit.getPositiveButton().performClick();
        activity.findViewById(R.id.view_title_right).performClick();
        Sessions.awaitMain();
        assertTrue(activity.isFinishing());
        Intent result = shadowOf(activity).getResultIntent();
        assertTrue(result.getBooleanExtra(CustomerResult.EXTRA_CHANGED, false));

        CustomerSetInfoActivity reopened = open();
        ListView again = list(reopened);
        assertEquals(13, again.getAdapter().getCount());
        assertEquals("年预算", rowName(again, 3));
        assertEquals("所属行业很长的", rowName(again, 4));
        assertTrue(((TextImageSelectForm) again.getAdapter().getView(9, null, again)).isSelected());
    }

    @Test
    public void aShortContactSectionStillListsItsFields() throws Exception {
        server.state.put("config.1.1024.CUSTOMER_ATTR", "{\"fixedAttrs\":[],\"contactAttrs\":["
                + "{\"attrType\":0,\"name\":\"客户名称\",\"disable\":1,\"onOff\":1,\"userDef\":0,\"mustFill\":1},"
                + "{\"attrType\":3,\"name\":\"联系人\",\"disable\":1,\"onOff\":1,\"userDef\":0,\"mustFill\":1},"
                + "{\"attrType\":17,\"name\":\"微信\",\"disable\":0,\"onOff\":1,\"userDef\":0,\"mustFill\":0}]}");
        ListView list = list(open());
        assertEquals("联系人", rowName(list, 4));
        assertEquals("微信", rowName(list, 5));
    }

    @Test
    public void leavingWithChangesAsksFirst() throws Exception {
        CustomerSetInfoActivity activity = open();
        list(activity).performItemClick(null, 8, 0);
        activity.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("修改尚未保存，确定放弃吗？", shadowOf(dialog).getTitle().toString());
        assertFalse(activity.isFinishing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aSectionTakesAtMostThirtyFields() throws Exception {
        StringBuilder props = new StringBuilder("[");
        for (int i = 0; i < 27; i++) {
            props.append(i == 0 ? "" : ",").append("{\"id\":").append(100 + i).append(",\"name\":\"字段").append(i)
                    .append("\",\"onOff\":1,\"formType\":0,\"scope\":0}");
        }
        server.state.put("config.1.1024.CUSTOMER_PROPERTY", props.append("]").toString());
        CustomerSetInfoActivity activity = open();
        ListView list = list(activity);
        list.getAdapter().getView(30, null, list).findViewById(R.id.name).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("客户字段最多添加30个", shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void theTypePickerReturnsTheChosenType() {
        ActivityController<CustomFromTypeActivity> controller = Robolectric.buildActivity(CustomFromTypeActivity.class,
                new Intent().putExtra("type_extra", 1)).setup();
        CustomFromTypeActivity activity = controller.get();
        assertEquals(View.GONE, activity.findViewById(R.id.group).getVisibility());
        activity.findViewById(R.id.time_type).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.group).getVisibility());
        activity.findViewById(R.id.year_hour).performClick();
        activity.findViewById(R.id.view_title_left).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(3, shadowOf(activity).getResultIntent().getIntExtra("type_extra", -1));
    }
}
