package com.garsadex.pocket.workflow.manager.create;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.garsadex.PocketBackup.R;
import com.garsadex.pocket.workflow.manager.edit.EditWorkflowTypeActivity;
import com.garsadex.pocket.workflow.manager.fragment.WorkflowTemplateByNetFragment;
import com.garsadex.pocket.workflow.manager.optionsetting.TemplateByNetOptionSettingActivity;
import com.garsadex.pocket.workflow.base.OptionSettingActivity;

/**
 * 新建流程类型: the name (the default name unless the intent gives one) and the template grid.
 * The options set from a template's gear come back here (1000 for the default template, 1009
 * for the others). 完成 gives back the name, the template id and its options.
 */
public class CreateWorkflowTypeActivity extends EditWorkflowTypeActivity {

	public static final String EXTRA_PROCESS_TYPE_ID = "extra_process_type_id";

	private WorkflowTemplateByNetFragment templateFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FragmentManager fm = getSupportFragmentManager();
		templateFragment = (WorkflowTemplateByNetFragment) fm.findFragmentById(R.id.fl_workflow_template);
		if (templateFragment == null) {
			templateFragment = WorkflowTemplateByNetFragment.newInstance(getIntent().getExtras());
			fm.beginTransaction().add(R.id.fl_workflow_template, templateFragment).commit();
		}
	}

	@Override
	protected int getTitleRes() {
		return R.string.workflow_create_type;
	}

	public String getDefaultName() {
		return getString(R.string.workflow_default_name);
	}

	@Override
	protected void putResult(Intent data) {
		super.putResult(data);
		data.putExtra(EXTRA_PROCESS_TYPE_ID, templateFragment.getProcessTypeId());
		data.putExtra(OptionSettingActivity.EXTRA_OPTION_SETTING,
				templateFragment.getOptionSettings() == null ? "" : templateFragment.getOptionSettings().toString());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != RESULT_OK || data == null) {
			return;
		}
		if (requestCode == 1000 || requestCode == 1009) {
			templateFragment.setOptionSettings(data.getStringExtra(OptionSettingActivity.EXTRA_OPTION_SETTING));
		}
		if (requestCode == 1009) {
			templateFragment.setHideIds(data.getStringArrayListExtra(TemplateByNetOptionSettingActivity.EXTRA_HIDE_IDS));
		}
	}
}
