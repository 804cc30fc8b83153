package com.garsadex.pocket.launcher;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.garsadex.pocket.StringResources;
import com.garsadex.pocket.base.BaseFragmentActivity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A choice list shown for a result. Single choice answers the tapped row (extra_selected_index,
 * extra_selected_item); multiple choice answers the checked items on confirm
 * (extra_selected_items), at most the given count.
 */
public class ChooseDialog extends BaseFragmentActivity {

	public static final String EXTRA_SELECTED_INDEX = "extra_selected_index";
	public static final String EXTRA_SELECTED_ITEM = "extra_selected_item";
	public static final String EXTRA_SELECTED_ITEMS = "extra_selected_items";

	private static final String EXTRA_TITLE = "extra_title";
	private static final String EXTRA_ITEMS = "extra_items";
	private static final String EXTRA_POSITION = "extra_position";
	private static final String EXTRA_CHECKED = "extra_checked";
	private static final String EXTRA_MAX = "extra_max";

	/** Single choice; position is the row checked now (-1 for none). */
	public static void show(Activity activity, String title, ArrayList<Serializable> items, int position, long flags, int requestCode) {
		Intent intent = new Intent(activity, ChooseDialog.class);
		intent.putExtra(EXTRA_TITLE, title);
		intent.putExtra(EXTRA_ITEMS, items);
		intent.putExtra(EXTRA_POSITION, position);
		intent.addFlags((int) flags);
		activity.startActivityForResult(intent, requestCode);
	}

	/** Multiple choice of at most max items (0 for any number), those in checked checked now. */
	public static void showMulti(Activity activity, String title, ArrayList<Serializable> items, ArrayList<Serializable> checked,
			int max, int requestCode) {
		Intent intent = new Intent(activity, ChooseDialog.class);
		intent.putExtra(EXTRA_TITLE, title);
		intent.putExtra(EXTRA_ITEMS, items);
		intent.putExtra(EXTRA_CHECKED, checked);
		intent.putExtra(EXTRA_MAX, max);
		activity.startActivityForResult(intent, requestCode);
	}

	private ListView list;
	private ArrayList<Serializable> items;

	@Override
	@SuppressWarnings("unchecked")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		items = (ArrayList<Serializable>) intent.getSerializableExtra(EXTRA_ITEMS);
		if (items == null) {
			items = new ArrayList<Serializable>();
		}
		final ArrayList<Serializable> checked = (ArrayList<Serializable>) intent.getSerializableExtra(EXTRA_CHECKED);
		final boolean multi = checked != null;
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		TextView title = new TextView(this);
		title.setText(intent.getStringExtra(EXTRA_TITLE));
		root.addView(title);
		list = new ListView(this);
		list.setChoiceMode(multi ? ListView.CHOICE_MODE_MULTIPLE : ListView.CHOICE_MODE_SINGLE);
		list.setAdapter(new ArrayAdapter<Serializable>(this, multi ? android.R.layout.simple_list_item_multiple_choice
				: android.R.layout.simple_list_item_single_choice, items));
		root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		if (multi) {
			for (int i = 0; i < items.size(); i++) {
				list.setItemChecked(i, checked.contains(items.get(i)));
			}
			final int max = intent.getIntExtra(EXTRA_MAX, 0);
			list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					if (max > 0 && list.getCheckedItemCount() > max) {
						list.setItemChecked(position, false);
					}
				}
			});
			Button confirm = new Button(this);
			confirm.setText(StringResources.confirm);
			confirm.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ArrayList<Serializable> selected = new ArrayList<Serializable>();
					SparseBooleanArray positions = list.getCheckedItemPositions();
					for (int i = 0; i < items.size(); i++) {
						if (positions.get(i)) {
							selected.add(items.get(i));
						}
					}
					setResult(RESULT_OK, new Intent().putExtra(EXTRA_SELECTED_ITEMS, selected));
					finish();
				}
			});
			root.addView(confirm);
		} else {
			int position = intent.getIntExtra(EXTRA_POSITION, -1);
			if (position >= 0) {
				list.setItemChecked(position, true);
			}
			list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					Intent data = new Intent();
					data.putExtra(EXTRA_SELECTED_INDEX, position);
					data.putExtra(EXTRA_SELECTED_ITEM, items.get(position));
					setResult(RESULT_OK, data);
					finish();
				}
			});
		}
		setContentView(root);
	}
}
