package com.garsadex.pocket.workflow.manager.edit;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.garsadex.PocketBackup.R;
import com.garsadex.pocket.base.BaseFragmentActivity;
import com.garsadex.pocket.widget.TitleBar;
import com.garsadex.pocket.workflow.manager.fragment.WorkflowNameFragment;

/**
 * 修改流程类型: the type's name (EDIT_NAME in the intent). 完成 gives back the new name under
 * EDIT_NAME once it is valid (at least 2 characters).
 */
public class EditWorkflowTypeActivity extends BaseFragmentActivity implements View.OnClickListener {

	/** The extras of the intent and the result. */
	public enum ExtraKey {
		EDIT_NAME
	}

	protected TitleBar titleBar;
	protected WorkflowNameFragment nameFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_workflow_type);
		titleBar = TitleBar.create(this, this, null, this, getTitleRes(), this, ImageButton.class,
				R.drawable.new_back_btn, TitleBar.SEPARATOR, TextView.class, R.string.workflow_done);
		FragmentManager fm = getSupportFragmentManager();
		nameFragment = (WorkflowNameFragment) fm.findFragmentById(R.id.fl_workflow_name);
		if (nameFragment == null) {
			nameFragment = WorkflowNameFragment.newInstance(getIntent().getExtras());
			fm.beginTransaction().add(R.id.fl_workflow_name, nameFragment).commit();
		}
	}

	protected int getTitleRes() {
		return R.string.workflow_edit_type;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.view_title_left) {
			finish();
		} else if (v.getId() == R.id.view_title_right) {
			if (!nameFragment.isNameValid()) {
				showToast(R.string.workflow_name_too_short);
				return;
			}
			Intent data = new Intent();
			putResult(data);
			setResult(RESULT_OK, data);
			finish();
		}
	}

	protected void putResult(Intent data) {
		data.putExtra(ExtraKey.EDIT_NAME.toString(), nameFragment.getName());
	}
}
