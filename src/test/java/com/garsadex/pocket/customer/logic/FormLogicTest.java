package com.garsadex.pocket.customer.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.garsadex.pocket.Sessions;
import com.garsadex.pocket.base.BaseFragmentActivity;
import com.garsadex.pocket.common.ActivityLauncher;
import com.garsadex.pocket.customer.CustomerDetailTagItem;
import com.garsadex.pocket.common.callback.ResultCallback;
import com.garsadex.pocket.customer.activity.CustmFollowStepSelectActivity;
import com.garsadex.pocket.customer.activity.CustmLabelBatchSelectActivity;
import com.garsadex.pocket.customer.dao.CustomerDao;
import com.garsadex.pocket.customer.net.CustomerAdvanceAddrSetting;
import com.garsadex.pocket.customer.param.CustmFollowStepSelectParam;
import com.garsadex.pocket.customer.param.CustmSelectLabelsParam;
import com.garsadex.pocket.customer.pojo.Customer;
import com.garsadex.pocket.customer.pojo.CustomerAttr;
import com.garsadex.pocket.customer.pojo.CustomerLabelDoc;
import com.garsadex.pocket.customer.result.FollowStepResult;
import com.garsadex.pocket.customer.vo.ui.CustmFollowSettingVo;
import com.garsadex.pocket.launcher.ChooseDialog;
import com.garsadex.pocket.uin.widget.AddressForm;
import com.garsadex.pocket.uin.widget.AreaDialog;
import com.garsadex.pocket.widget.EditableForm;
import com.garsadex.pocket.widget.Form;
import com.garsadex.pocket.widget.TextImageNormalForm;
import com.garsadex.pocket.widget.TextWithStepForm;
import com.garsadex.pocket.widget.item.ItemValue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class FormLogicTest {

    private StandInServer server;
    private BaseFragmentActivity activity;
    private final List<ResultCallback.CallbackResult<?>> results = new ArrayList<>();
    private final ResultCallback callback = new ResultCallback() {
        @Override
        public <T> void callback(CallbackResult<T> result) {
            results.add(result);
        }
    };

    @Before
    public void setUp() throws Exception {
        server = Sessions.start();
        activity = Robolectric.buildActivity(BaseFragmentActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void followStepShowsTheCustomersLevelAndSavesTheChosenOne() throws Exception {
        Customer customer = new Customer();
        customer.id = 501;
        customer.followLevel = "需求确认";
        new CustomerDao().save(customer);
        TextWithStepForm form = new TextWithStepForm(activity);
        FollowStepLogic logic = new FollowStepLogic(form, activity);
        logic.setCustomerId(501);
        Sessions.awaitMain();
        assertTrue(logic.isStepFormVisible());
        assertEquals("需求确认", form.getStepName().toString());

        form.performClick();
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(CustmFollowStepSelectActivity.class.getName(), picker.getComponent().getClassName());
        CustmFollowStepSelectParam param = (CustmFollowStepSelectParam) picker.getSerializableExtra(ActivityLauncher.EXTRA_PARAM);
        assertEquals(3, param.levels.size());

        CustmFollowSettingVo chosen = new CustmFollowSettingVo();
        chosen.name = "方案报价";
        chosen.step = 3;
        logic.onActivityResult(3000, Activity.RESULT_OK, new Intent().putExtra(FollowStepResult.EXTRA_SETTING, chosen));
        logic.checkAndSave(callback);
        Sessions.awaitMain();
        assertFalse(results.get(0).isError);
        assertTrue(server.state.get("customer.1.list").contains("\"id\":501,\"name\":\"星河贸易有限公司\",\"addr\":\"深圳市南山区科技园\",\"followLevel\":\"方案报价\""));
    }

    @Test
    public void tappingTheStepAfterARefreshWithoutLevelsOpensNoPicker() throws Exception {
        TextWithStepForm form = new TextWithStepForm(activity);
        FollowStepLogic logic = new FollowStepLogic(form, activity);
        logic.setCustomerId(502);
        Sessions.awaitMain();
        server.state.put("followlevels.1", "null");
        CustmFollowSettingVo chosen = new CustmFollowSettingVo();
        chosen.name = "方案报价";
        logic.onActivityResult(3000, Activity.RESULT_OK, new Intent()
                .putExtra(FollowStepResult.EXTRA_SETTING, chosen).putExtra(FollowStepResult.EXTRA_REFRESH, true));
        Sessions.awaitMain();
        assertTrue(logic.isStepFormVisible());

        form.performClick();
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void savingAfterTheStepWasClearedSucceedsWithoutSaving() throws Exception {
        TextWithStepForm form = new TextWithStepForm(activity);
        FollowStepLogic logic = new FollowStepLogic(form, activity);
        logic.setCustomerId(502);
        Sessions.awaitMain();
        logic.onActivityResult(3000, Activity.RESULT_OK, new Intent());
        assertFalse(logic.isStepFormVisible());

        logic.checkAndSave(callback);
        assertFalse(results.get(0).isError);
        assertTrue(server.state.get("customer.1.list").contains("\"followLevel\":\"需求确认\""));
    }

    @Test
    public void addressTakesPlainTextOrAnAreaFromThePicker() throws Exception {
        final Form[] current = new Form[1];
        CustomerAddrLogic logic = new CustomerAddrLogic(activity, new CustomerAddrLogic.FormProvider() {
            @Override
            public Form getCurrentForm() {
                return current[0];
            }
        });
        CustomerAttr attr = new CustomerAttr();
        attr.mustFill = 1;
        current[0] = logic.createForm(attr);
        assertEquals("*地址", current[0].getLeftTextView().getText().toString());
        logic.fillAddress("深圳市", "南山区", "", "科技园");
        assertEquals("深圳市科技园", logic.getAddressValue());
        ((EditableForm) current[0]).setValue("  ");
        assertEquals("", logic.getAddressValue());

        CustomerAdvanceAddrSetting setting = new CustomerAdvanceAddrSetting();
        setting.enabled = true;
        logic.setAddrSetting(setting);
        current[0] = logic.createForm(attr);
        AddressForm addressForm = (AddressForm) current[0];
        // The area row is the first view of the form's value part.
        ((android.view.ViewGroup) addressForm.getChildAt(1)).getChildAt(0).performClick();
        Sessions.awaitMain();
        AreaDialog dialog = (AreaDialog) ShadowDialog.getLatestDialog();
        dialog.confirm();
        CustomerAddrLogic.AddressValue value = (CustomerAddrLogic.AddressValue) logic.getAddressValue();
        assertEquals("广东省", value.address.province);
        assertEquals("深圳市", value.address.city);
        assertEquals("南山区", value.address.region);
    }

    @Test
    public void selectFieldsOpenTheirChoiceListsAndTakeTheAnswer() {
        List<SelectItem> items = Arrays.asList(item("A类"), item("B类"), item("C类"));
        TextImageNormalForm single = new TextImageNormalForm(activity);
        SingleSelectFormLogic<SelectItem> singleLogic = new SingleSelectFormLogic<>(activity, "客户类型", items, single);
        single.performClick();
        Intent choose = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChooseDialog.class.getName(), choose.getComponent().getClassName());
        assertTrue(singleLogic.isDirty());
        singleLogic.onActivityResult(4000, Activity.RESULT_OK, new Intent().putExtra(ChooseDialog.EXTRA_SELECTED_INDEX, 1));
        assertEquals("B类", single.getValue().toString());

        TextImageNormalForm multi = new TextImageNormalForm(activity);
        MultiSelectFormLogic<SelectItem> multiLogic = new MultiSelectFormLogic<>(activity, "客户类型", items, 2, multi);
        multi.performClick();
        assertEquals(ChooseDialog.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        ArrayList<Serializable> chosen = new ArrayList<>();
        chosen.add(value("A类", "0"));
        chosen.add(value("C类", "2"));
        multiLogic.onActivityResult(4001, Activity.RESULT_OK, new Intent().putExtra(ChooseDialog.EXTRA_SELECTED_ITEMS, chosen));
        assertEquals("A类,C类", multi.getValue().toString());
        assertEquals(2, multiLogic.getSelected().size());

        CustomerLabelDoc.CustomerLabelRecord vip = record(31, "重点客户");
        CustomerLabelDoc.CustomerLabelRecord normal = record(32, "普通客户");
        TextImageNormalForm labelForm = new TextImageNormalForm(activity);
        labelForm.setExtra(normal);
        CustomLabelLogic labelLogic = new CustomLabelLogic(activity, Arrays.asList(vip, normal));
        labelLogic.bindForm(labelForm, 4);
        labelForm.performClick();
        Intent labels = shadowOf(activity).getNextStartedActivity();
        assertEquals(CustmLabelBatchSelectActivity.class.getName(), labels.getComponent().getClassName());
        CustmSelectLabelsParam param = (CustmSelectLabelsParam) labels.getSerializableExtra(ActivityLauncher.EXTRA_PARAM);
        assertEquals(1, param.getSelectedIndex());
        assertEquals(4, param.getPosition());
    }

    @Test
    public void aLongPressedTagIsReported() {
        final String[] reported = new String[2];
        CustomerDetailTagItem item = new CustomerDetailTagItem();
        ReflectionHelpers.setField(item, "callback", new CustomerDetailTagItem.LongClickTagCallback() {
            @Override
            public void onLongClickCallback(String tag, int id) {
                reported[0] = tag;
                reported[1] = String.valueOf(id);
            }
        });
        android.widget.LinearLayout tagView = new android.widget.LinearLayout(activity);
        tagView.setId(77);
        android.widget.TextView text = new android.widget.TextView(activity);
        text.setId(78);
        text.setText("重点客户");
        tagView.addView(text);
        tagView.setTag(78);
        tagView.setOnLongClickListener(item);
        assertTrue(tagView.performLongClick());
        assertEquals("重点客户", reported[0]);
        assertEquals("77", reported[1]);
    }

    private static SelectItem item(final String text) {
        return new SelectItem() {
            @Override
            public String getStringValue() {
                return text;
            }
        };
    }

    private static ItemValue value(String text, String key) {
        ItemValue value = new ItemValue();
        value.text = text;
        value.key = key;
        return value;
    }

    static CustomerLabelDoc.CustomerLabelRecord record(long id, String name) {
        CustomerLabelDoc.CustomerLabelRecord record = new CustomerLabelDoc.CustomerLabelRecord();
        record.customerLabel = new CustomerLabelDoc.CustomerLabel();
        record.customerLabel.id = id;
        record.customerLabel.name = name;
        return record;
    }
}
