package com.garsadex.pocket.customer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.garsadex.pocket.R;
import com.garsadex.pocket.Sessions;
import com.garsadex.pocket.common.net.JsonMessage;
import com.garsadex.pocket.customer.net.CustomerCmd;
import com.garsadex.pocket.launcher.ChooseDialog;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class FindSimilarTest {

    private StandInServer server;
    private CustmFindSimilarActivity activity;
    private RecyclerView form;

    @Before
    public void setUp() throws Exception {
        server = Sessions.start();
        server.state.put("customer.1.list", "["
                + "{\"id\":701,\"name\":\"蓝海科技\",\"followers\":[1024]},"
                + "{\"id\":702,\"name\":\"北方科技发展\",\"followers\":[1026]},"
                + "{\"id\":703,\"name\":\"南山贸易\",\"followers\":[1024]}]");
        activity = Robolectric.buildActivity(CustmFindSimilarActivity.class).setup().get();
        Sessions.awaitMain();
        form = activity.findViewById(R.id.rv_general_for_recycler_ui_interaction);
        layoutForm();
    }

    private void layoutForm() {
        form.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        form.layout(0, 0, 1080, 4000);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void collect(View view, List<EditText> inputs) {
        if (view instanceof EditText) {
            inputs.add((EditText) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), inputs);
            }
        }
    }

    private EditText nameInput() {
        List<EditText> inputs = new ArrayList<>();
        collect(form, inputs);
        return inputs.get(0);
    }

    private void query() {
        Views.findText(form, "查询").performClick();
    }

    @Test
    public void emptyAndTooShortInputsAreRefused() {
        query();
        assertEquals("请至少输入一项查询条件", ShadowToast.getTextOfLatestToast());
        nameInput().setText("科");
        query();
        assertEquals("客户名称至少输入2个字", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theServersSimilarCustomersAreListedMaskedWhereHidden() throws Exception {
        nameInput().setText("科技");
        query();
        ListView results = activity.findViewById(R.id.lv_similar_result);
        for (int i = 0; i < 20 && results.getVisibility() != View.VISIBLE; i++) {
            Sessions.awaitMain();
        }
        assertEquals(View.VISIBLE, results.getVisibility());
        assertEquals(3, results.getAdapter().getCount());
        View row = results.getAdapter().getView(1, null, results);
        TextView name = Views.findText(row, "蓝海科技");
        assertNotNull(Views.findText(row, "跟进人: 张伟"));
        assertNotNull(Views.findText(results.getAdapter().getView(2, null, results), "**科技**"));

        // The match is highlighted in a colour that reads on the white row (contrast 3:1 or more).
        ForegroundColorSpan[] spans = ((Spanned) name.getText()).getSpans(0, 4, ForegroundColorSpan.class);
        assertTrue(Color.luminance(spans[0].getForegroundColor()) <= 0.3f);
    }

    @Test
    public void aTooShortValueOfAChosenFieldIsRefusedUnderThatFieldsName() {
        Views.findText(form, "添加其他条件").performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        ChooseDialog dialog = Robolectric.buildActivity(ChooseDialog.class, chooser).setup().get();
        ListView choices = (ListView) ((ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        int last = choices.getCount() - 1;
        String name = String.valueOf(choices.getItemAtPosition(last));
        choices.performItemClick(null, last, last);
        shadowOf(activity).receiveResult(chooser, shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());
        layoutForm();

        List<EditText> inputs = new ArrayList<>();
        collect(form, inputs);
        inputs.get(inputs.size() - 1).setText("1");
        query();
        assertEquals(name + "至少输入2个字", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aChosenContactFieldIsShownAndItsValueGoesToTheServer() throws Exception {
        AtomicReference<String> query = new AtomicReference<>();
        server.register(CustomerCmd.MODULE_CUSTOMER, CustomerCmd.SIMILAR_SEARCH, request -> {
            query.set(request.read(JsonMessage.class).json);
            JsonMessage answer = new JsonMessage();
            answer.json = "{\"customers\":[]}";
            return answer;
        });
        Views.findText(form, "添加其他条件").performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        ChooseDialog dialog = Robolectric.buildActivity(ChooseDialog.class, chooser).setup().get();
        ListView choices = (ListView) ((ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        int birthday = -1;
        for (int i = 0; i < choices.getCount(); i++) {
            if ("联系人生日".equals(String.valueOf(choices.getItemAtPosition(i)))) {
                birthday = i;
            }
        }
        choices.performItemClick(null, birthday, birthday);
        shadowOf(activity).receiveResult(chooser, shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());
        layoutForm();

        assertNotNull(Views.findText(form, "联系人生日"));
        List<EditText> inputs = new ArrayList<>();
        collect(form, inputs);
        inputs.get(inputs.size() - 1).setText("1990-05-01");
        query();
        ListView results = activity.findViewById(R.id.lv_similar_result);
        for (int i = 0; i < 20 && results.getVisibility() != View.VISIBLE; i++) {
            Sessions.awaitMain();
        }
        assertEquals("1990-05-01", JsonParser.parseString(query.get()).getAsJsonObject().getAsJsonObject("attrFilter")
                .getAsJsonArray("properties").get(0).getAsJsonObject().get("value").getAsString());
    }
}
