package com.garsadex.pocket.customer.logic;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.garsadex.pocket.base.BaseFragmentActivity;
import com.garsadex.pocket.common.ActivityLauncher;
import com.garsadex.pocket.customer.activity.CustmLabelBatchSelectActivity;
import com.garsadex.pocket.customer.param.CustmSelectLabelsParam;
import com.garsadex.pocket.customer.pojo.CustomerLabelDoc;
import com.garsadex.pocket.widget.TextImageNormalForm;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The label fields of the customer form: each label form row opens the label picker (request
 * 3001) through LabelClickListener; the picked label becomes the row's label. LabelClickListener
 * reads the labels, the picks and the activity through the static accessors.
 */
public class CustomLabelLogic {

	private final BaseFragmentActivity activity;
	private final List<CustomerLabelDoc.CustomerLabelRecord> labels;
	private final Map<Integer, CustomerLabelDoc.CustomerLabelRecord> selectedLabels = new HashMap<Integer, CustomerLabelDoc.CustomerLabelRecord>();
	private final Map<Integer, TextImageNormalForm> forms = new HashMap<Integer, TextImageNormalForm>();

	public CustomLabelLogic(BaseFragmentActivity activity, List<CustomerLabelDoc.CustomerLabelRecord> labels) {
		this.activity = activity;
		this.labels = labels;
	}

	/** Makes the form of the given row open the label picker. */
	public void bindForm(TextImageNormalForm form, int position) {
		forms.put(position, form);
		LabelClickListener listener = new LabelClickListener();
		listener.position = position;
		listener.accessor = this;
		form.setOnClickListener(listener);
	}

	/** Takes the picker's answer into the row it was opened from. */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode != 3001 || resultCode != Activity.RESULT_OK || data == null) {
			return;
		}
		int index = data.getIntExtra(CustmLabelBatchSelectActivity.EXTRA_SELECTED_INDEX, -1);
		int position = data.getIntExtra(CustmLabelBatchSelectActivity.EXTRA_POSITION, -1);
		if (index < 0 || index >= labels.size()) {
			return;
		}
		CustomerLabelDoc.CustomerLabelRecord record = labels.get(index);
		selectedLabels.put(position, record);
		TextImageNormalForm form = forms.get(position);
		if (form != null) {
			form.setExtra(record);
			form.setValue(record.toString());
		}
	}

	public Map<Integer, CustomerLabelDoc.CustomerLabelRecord> getSelectedLabels() {
		return selectedLabels;
	}

	static List getLabels(CustomLabelLogic logic) {
		return logic.labels;
	}

	static Map getSelectedLabels(CustomLabelLogic logic) {
		return logic.selectedLabels;
	}

	static BaseFragmentActivity getActivity(CustomLabelLogic logic) {
		return logic.activity;
	}

	/**
	 * Opens label selection for this position, preselecting the label carried by the clicked view.
	 */
	static class LabelClickListener
		implements View.OnClickListener
	{
		int position;
		CustomLabelLogic accessor;

		@Override
		public void onClick(View view)
		{
			CustmLabelBatchSelectActivity.setLabels(CustomLabelLogic.getLabels(this.accessor));
			CustmSelectLabelsParam selectParam = new CustmSelectLabelsParam();
			selectParam.setSelectedLabels(CustomLabelLogic.getSelectedLabels(this.accessor));
			selectParam.setPosition(this.position);
			Object carriedLabel;
			if (((view instanceof TextImageNormalForm)) && (CustomLabelLogic.getLabels(this.accessor) != null))
			{
				carriedLabel = (CustomerLabelDoc.CustomerLabelRecord)((TextImageNormalForm)view).getExtra();
				if (carriedLabel != null) {
					// indexOf yields -1 when the record is not in the label list.
					selectParam.setSelectedIndex(CustomLabelLogic.getLabels(this.accessor).indexOf(carriedLabel));
				}
			}
			// This check runs after the form-extra one, so a record array in the tag overrides that index.
			// Only its first element is used.
			carriedLabel = view.getTag();
			if ((carriedLabel instanceof CustomerLabelDoc.CustomerLabelRecord[]))
			{
				carriedLabel = ((CustomerLabelDoc.CustomerLabelRecord[])carriedLabel)[0];
				if ((carriedLabel != null) && (CustomLabelLogic.getLabels(this.accessor) != null)) {
					selectParam.setSelectedIndex(CustomLabelLogic.getLabels(this.accessor).indexOf(carriedLabel));
				}
			}
			selectParam.setLabels(CustomLabelLogic.getLabels(this.accessor));
			ActivityLauncher.startLabelSelect(CustomLabelLogic.getActivity(this.accessor), selectParam, 3001, 0);
		}
	}
}
