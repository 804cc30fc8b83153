package com.garsadex.pocket.customer.logic;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.garsadex.pocket.DialogHelpers;
import com.garsadex.pocket.base.BaseFragmentActivity;
import com.garsadex.pocket.launcher.ChooseDialog;
import com.garsadex.pocket.widget.TextImageNormalForm;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A single-select field of the customer form: a tap opens the choice list (request 4000), the
 * answer becomes the shown value. Dirty once the list was opened.
 */
public class SingleSelectFormLogic<T extends SelectItem> {

	private final BaseFragmentActivity activity;
	private final String title;
	private final List<T> items;
	private final TextImageNormalForm form;
	private String selectedValue;
	private int selectedIndex = -1;
	private boolean dirty;

	public SingleSelectFormLogic(BaseFragmentActivity activity, String title, List<T> items, TextImageNormalForm form) {
		this.activity = activity;
		this.title = title;
		this.items = items;
		this.form = form;
		SingleChoiceClickListener listener = new SingleChoiceClickListener();
		listener.logic = this;
		form.setOnClickListener(listener);
	}

	/** Takes the choice list's answer. */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode != 4000 || resultCode != Activity.RESULT_OK || data == null) {
			return;
		}
		int index = data.getIntExtra(ChooseDialog.EXTRA_SELECTED_INDEX, -1);
		if (index >= 0 && index < items.size()) {
			selectedIndex = index;
			selectedValue = items.get(index).getStringValue();
			form.setValue(selectedValue);
		}
	}

	/** The chosen item, or null. */
	public T getSelected() {
		return selectedIndex >= 0 ? items.get(selectedIndex) : null;
	}

	public boolean isDirty() {
		return dirty;
	}

	static List getItems(SingleSelectFormLogic logic) {
		return logic.items;
	}

	static BaseFragmentActivity getActivity(SingleSelectFormLogic logic) {
		return logic.activity;
	}

	static String getTitle(SingleSelectFormLogic logic) {
		return logic.title;
	}

	static String getSelectedValue(SingleSelectFormLogic logic) {
		return logic.selectedValue;
	}

	static int getSelectedIndex(SingleSelectFormLogic logic) {
		return logic.selectedIndex;
	}

	static boolean setDirty(SingleSelectFormLogic logic, boolean dirty) {
		logic.dirty = dirty;
		return dirty;
	}

	/**
	 * Lists item string values, preselected by value and index. Dirty is set on opening, even if the
	 * dialog is cancelled.
	 */
	static class SingleChoiceClickListener
		implements View.OnClickListener
	{
		SingleSelectFormLogic logic;

		@Override
		public void onClick(View view)
		{
			ArrayList<Serializable> values = new ArrayList<>();
			Iterator itemIterator = SingleSelectFormLogic.getItems(this.logic).iterator();
			while (itemIterator.hasNext()) {
				values.add(((SelectItem)itemIterator.next()).getStringValue());
			}
			DialogHelpers.ChooseDialog.showSingleChoice(SingleSelectFormLogic.getActivity(this.logic), SingleSelectFormLogic.getTitle(this.logic), values, SingleSelectFormLogic.getSelectedValue(this.logic), SingleSelectFormLogic.getSelectedIndex(this.logic), 4000);
			SingleSelectFormLogic.setDirty(this.logic, true);
		}
	}
}
