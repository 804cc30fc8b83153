package com.garsadex.pocket.workflow.manager.create;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.garsadex.PocketBackup.R;
import com.garsadex.pocket.widget.PureEditableForm;
import com.garsadex.pocket.workflow.custom.CustomWorkflowTypeActivity;
import com.garsadex.pocket.workflow.manager.fragment.WorkflowNameFragment;
import com.garsadex.pocket.workflow.manager.fragment.WorkflowTemplateByNetFragment;
import com.garsadex.pocket.workflow.widget.TemplateGridLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CreateWorkflowTypeActivityTest {

    @Test
    public void showsTheNameAndTheTemplatesAndTheGearOpensTheOptionSettings() {
        CreateWorkflowTypeActivity screen = Robolectric.buildActivity(CreateWorkflowTypeActivity.class).setup().get();

        WorkflowNameFragment name = (WorkflowNameFragment) screen.getSupportFragmentManager()
                .findFragmentById(R.id.fl_workflow_name);
        EditText input = ((PureEditableForm) screen.findViewById(R.id.workflow_name)).getEditText();
        assertEquals("自定义审批", input.getText().toString());
        input.setText(" a ");
        assertFalse(name.isNameValid());
        input.setText(" ab ");
        assertTrue(name.isNameValid());
        assertEquals("ab", name.getName());

        WorkflowTemplateByNetFragment templates = (WorkflowTemplateByNetFragment) screen.getSupportFragmentManager()
                .findFragmentById(R.id.fl_workflow_template);
        assertEquals("0", templates.getProcessTypeId());
        TemplateGridLayout grid = screen.findViewById(R.id.grid_layout_template);
        assertEquals("普通", ((TextView) grid.findViewById(R.id.tv_template_name)).getText().toString());

        grid.findViewById(R.id.iv_template_option).performClick();
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(CustomWorkflowTypeActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("自定义审批", started.getStringExtra("custom_name"));
    }
}
