package com.garsadex.pocket.customer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.garsadex.pocket.StringResources;
import com.garsadex.pocket.async.AsyncLoader;
import com.garsadex.pocket.async.TaskExecutors;
import com.garsadex.pocket.base.BaseFragmentActivity;
import com.garsadex.pocket.common.callback.SelectCallback;
import com.garsadex.pocket.customer.service.CustmService;
import com.garsadex.pocket.customer.types.CustmRelationType;
import com.garsadex.pocket.customer.util.CustomerListViewUtil;
import com.garsadex.pocket.customer.vo.CustomerLineVo;
import com.garsadex.pocket.uin.newway.result.IntentResultParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Searches the customers the member follows (extra_relation) by name as it is typed; the tapped
 * one is handed back (IntentResultParser extras).
 */
public class CustmSearchActivity extends BaseFragmentActivity {

	public static final String EXTRA_RELATION = "extra_relation";

	private final List<CustomerLineVo> rows = new ArrayList<CustomerLineVo>();
	private BaseAdapter adapter;
	private int searchSeq;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		EditText input = new EditText(this);
		input.setHint(StringResources.customer_search_hint);
		root.addView(input);
		ListView list = new ListView(this);
		adapter = new BaseAdapter() {
			@Override
			public int getCount() {
				return rows.size();
			}

			@Override
			public Object getItem(int position) {
				return rows.get(position);
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				return CustomerListViewUtil.ViewFactory.createView(CustmSearchActivity.this, rows, position, convertView, parent,
						getLayoutInflater(), 0);
			}
		};
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				setResult(RESULT_OK, IntentResultParser.put(new Intent(), rows.get(position)));
				finish();
			}
		});
		root.addView(list);
		setContentView(root);
		input.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				search(s.toString().trim());
			}
		});
	}

	private void search(final String keyword) {
		final int listType = getIntent().getSerializableExtra(EXTRA_RELATION) == CustmRelationType.FOLLOW ? 0 : 2;
		final int seq = ++searchSeq;
		new AsyncLoader<String, SelectCallback<CustomerLineVo>>(this, TaskExecutors.defaultExecutor())
				.setBackgroundCallback(new AsyncLoader.BackgroundCallback<String, SelectCallback<CustomerLineVo>>() {
					@Override
					public SelectCallback<CustomerLineVo> doInBackground(Object tag, String... params) {
						return CustmService.getCustomerLines(listType, keyword, 0, 50);
					}
				})
				.setPostExecuteCallback(new AsyncLoader.PostExecuteCallback<String, SelectCallback<CustomerLineVo>>() {
					@Override
					public void onPostExecute(Object tag, SelectCallback<CustomerLineVo> result, String... params) {
						if (seq != searchSeq) {
							return;
						}
						rows.clear();
						if (!result.hasError && result.dataList != null && !keyword.isEmpty()) {
							rows.addAll(result.dataList);
						}
						adapter.notifyDataSetChanged();
					}
				})
				.execute(keyword);
	}
}
