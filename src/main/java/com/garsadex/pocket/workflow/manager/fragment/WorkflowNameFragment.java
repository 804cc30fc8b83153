/*
 * Shows a single name field for a workflow type. The field is prefilled from the EDIT_NAME
 * argument or, when that is empty inside CreateWorkflowTypeActivity, from that activity's default
 * name. The cursor goes to the end of the text, and on each resume the field is focused and the
 * keyboard is shown after a 200 ms delay. The host reads the trimmed result through getName and
 * checks it with isNameValid.
 */
package com.garsadex.pocket.workflow.manager.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garsadex.pocket.AppResources;
import com.garsadex.pocket.utils.KeyboardUtils;
import com.garsadex.pocket.widget.PureEditableForm;
import com.garsadex.pocket.workflow.base.BaseWorkflowFragment;
import com.garsadex.pocket.workflow.manager.create.CreateWorkflowTypeActivity;
import com.garsadex.pocket.workflow.manager.edit.EditWorkflowTypeActivity;

public class WorkflowNameFragment extends BaseWorkflowFragment {

	private PureEditableForm nameInput;

	public static WorkflowNameFragment newInstance(Bundle args) {
		WorkflowNameFragment fragment = new WorkflowNameFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(AppResources.LayoutRes.fragment_workflow_name, null);
		nameInput = (PureEditableForm) view.findViewById(AppResources.IdRes.workflow_name);

		String value = null;
		int selectionEnd = 0;

		Bundle argument = getArguments();
		if (argument != null) {
			value = argument.getString(EditWorkflowTypeActivity.ExtraKey.EDIT_NAME.toString());
		}

		// For an argument value of "Leave", selectionEnd is 5, which puts the cursor after the
		// last character; a missing value gives 0.
		selectionEnd = value == null ? 0 : value.length();
		nameInput.setText(value);
		nameInput.setSelection(selectionEnd);

		// 创建
		if (TextUtils.isEmpty(value) && getActivity() instanceof CreateWorkflowTypeActivity) {
			CreateWorkflowTypeActivity createActivity = (CreateWorkflowTypeActivity) getActivity();
			createActivity.getDefaultName();
			nameInput.setText(createActivity.getDefaultName());

			selectionEnd = nameInput.getValueTrim() == null ? 0 : nameInput.getValueTrim().length();
			nameInput.setSelection(selectionEnd);
		}

		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs 200 ms after resume, moving the cursor to the end of the trimmed text before
		// requesting focus and opening the keyboard.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				int selectionEnd = nameInput.getValueTrim() == null ? 0 : nameInput.getValueTrim().length();
				nameInput.setSelection(selectionEnd);
				nameInput.requestFocus();
				KeyboardUtils.showKeyboard(getActivity(), nameInput);
			}
		}, 200);
	}

	public boolean isNameValid() {
		// A name needs at least two characters after trimming, so " a " fails and "ab" passes; a
		// view that has not been created yet counts as invalid.
		return nameInput != null && nameInput.getValueTrim() != null
				&& nameInput.getValueTrim().toString().trim().length() >= 2;
	}

	public String getName() {

		// Returns an empty string until onCreateView has created nameInput.
		return nameInput != null && nameInput.getValueTrim() != null ? nameInput.getValueTrim().toString().trim()
				: "";
	}
}
