package com.garsadex.pocket.sangforwidget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.garsadex.pocket.common.DisplayText;

import java.util.ArrayList;
import java.util.List;

/**
 * A dialog that picks one of a list (each shown by its DisplayText or its text), the current one
 * checked; a close mark at the top.
 */
public class SelectSingleDialog extends Dialog {

	public interface OnItemSelectListener {
		void onItemSelected(int position);
	}

	public interface OnCloseClick {
		void onClick(View view);
	}

	private final TextView titleView;
	private final TextView closeView;
	private final ListView listView;
	private OnItemSelectListener itemListener;

	public SelectSingleDialog(Context context, List<?> items, int selectedIndex) {
		super(context);
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		LinearLayout head = new LinearLayout(context);
		titleView = new TextView(context);
		titleView.setPadding(30, 20, 30, 20);
		head.addView(titleView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		closeView = new TextView(context);
		closeView.setText("×");
		closeView.setPadding(30, 20, 30, 20);
		head.addView(closeView);
		root.addView(head);
		List<String> texts = new ArrayList<String>();
		for (Object item : items) {
			texts.add(item instanceof DisplayText ? ((DisplayText) item).string() : String.valueOf(item));
		}
		listView = new ListView(context);
		listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		listView.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_single_choice, texts));
		if (selectedIndex >= 0 && selectedIndex < texts.size()) {
			listView.setItemChecked(selectedIndex, true);
		}
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				dismiss();
				if (itemListener != null) {
					itemListener.onItemSelected(position);
				}
			}
		});
		root.addView(listView);
		setContentView(root);
	}

	@Override
	public void setTitle(CharSequence title) {
		titleView.setText(title);
	}

	public void setOnItemSelectListener(OnItemSelectListener listener) {
		this.itemListener = listener;
	}

	public void setOnCloseClickListener(final OnCloseClick listener) {
		closeView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onClick(v);
			}
		});
	}
}
