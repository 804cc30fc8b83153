package com.garsadex.pocket.workreport.wedgit;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.TextView;

import com.garsadex.PocketBackup.R;
import com.garsadex.pocket.workflow.custom.item.ItemField;
import com.garsadex.pocket.workreport.vo.WrkReportVo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MyFormMultiContentViewTest {

    @Test
    public void rendersTheFilledFieldsAsLabelValueRowsBelowATopLine() {
        WrkReportVo report = new WrkReportVo();
        report.formFields = new ArrayList<>();
        report.formFields.add(field("今日完成", "textfield", null, "拜访客户三家"));
        report.formFields.add(field("备注", "textfield", null, ""));
        report.formFields.add(field("类型", "radio", "{\"value\":\"2\",\"text\":\"周报\"}", "2"));
        MyFormMultiContentView view = new MyFormMultiContentView(RuntimeEnvironment.getApplication());

        view.setWrkReportVo(report);

        // The top line and the two filled fields; no bottom line without pictures or attachments.
        assertEquals(3, view.getChildCount());
        assertEquals("今日完成: 拜访客户三家", row(view, 1));
        assertEquals("类型: 周报", row(view, 2));
    }

    @Test
    public void aDateFieldWhoseValueIsNotANumberShowsItsTextValue() {
        WrkReportVo report = new WrkReportVo();
        report.formFields = new ArrayList<>();
        report.formFields.add(field("日期", "datefield", "2024-03-05", "2024-03-05"));
        MyFormMultiContentView view = new MyFormMultiContentView(RuntimeEnvironment.getApplication());

        view.setWrkReportVo(report);

        assertEquals("日期: 2024-03-05", row(view, 1));
    }

    private static String row(MyFormMultiContentView view, int index) {
        return ((TextView) ((ViewGroup) view.getChildAt(index)).findViewById(R.id.tv_form_name)).getText().toString();
    }

    private static ItemField field(String label, String type, String value, String textValue) {
        ItemField field = new ItemField();
        field.label = label;
        field.type = type;
        field.value = value;
        field.textValue = textValue;
        return field;
    }
}
