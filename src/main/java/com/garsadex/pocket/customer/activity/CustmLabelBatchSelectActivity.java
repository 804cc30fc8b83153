package com.garsadex.pocket.customer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.garsadex.pocket.StringResources;
import com.garsadex.pocket.base.BaseFragmentActivity;
import com.garsadex.pocket.common.ActivityLauncher;
import com.garsadex.pocket.customer.param.CustmSelectLabelsParam;

import java.util.ArrayList;
import java.util.List;

/**
 * The label picker: lists the label groups handed over by setLabels (too many for an intent), the
 * one asked for checked; a tap answers its index (extra_selected_index) and the form row
 * (extra_position).
 */
public class CustmLabelBatchSelectActivity extends BaseFragmentActivity {

	public static final String EXTRA_SELECTED_INDEX = "extra_selected_index";
	public static final String EXTRA_POSITION = "extra_position";

	private static List labels;

	public static void setLabels(List labels) {
		CustmLabelBatchSelectActivity.labels = labels;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(StringResources.customer_type);
		final CustmSelectLabelsParam param = (CustmSelectLabelsParam) getIntent().getSerializableExtra(ActivityLauncher.EXTRA_PARAM);
		List<String> rows = new ArrayList<String>();
		if (labels != null) {
			for (Object label : labels) {
				rows.add(String.valueOf(label));
			}
		}
		ListView list = new ListView(this);
		list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_single_choice, rows));
		if (param != null && param.getSelectedIndex() >= 0) {
			list.setItemChecked(param.getSelectedIndex(), true);
		}
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent data = new Intent();
				data.putExtra(EXTRA_SELECTED_INDEX, position);
				data.putExtra(EXTRA_POSITION, param == null ? 0 : param.getPosition());
				setResult(RESULT_OK, data);
				finish();
			}
		});
		setContentView(list);
	}
}
