package com.garsadex.pocket.workflow.manager.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.garsadex.PocketBackup.R;
import com.garsadex.pocket.widget.PureEditableForm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EditWorkflowTypeActivityTest {

    @Test
    public void doneGivesBackTheNewNameOnceItHasTwoCharacters() {
        String key = EditWorkflowTypeActivity.ExtraKey.EDIT_NAME.toString();
        EditWorkflowTypeActivity screen = Robolectric.buildActivity(EditWorkflowTypeActivity.class,
                new Intent().putExtra(key, "请假")).setup().get();
        assertEquals("修改流程类型", ((TextView) screen.findViewById(R.id.view_title_center)).getText().toString());
        EditText input = ((PureEditableForm) screen.findViewById(R.id.workflow_name)).getEditText();
        assertEquals("请假", input.getText().toString());

        input.setText(" 年 ");
        screen.findViewById(R.id.view_title_right).performClick();
        assertFalse(screen.isFinishing());

        input.setText(" 年假 ");
        screen.findViewById(R.id.view_title_right).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("年假", shadowOf(screen).getResultIntent().getStringExtra(key));
    }
}
