package com.garsadex.pocket.workreport.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.garsadex.PocketBackup.R;
import com.garsadex.pocket.base.BaseFragment;
import com.garsadex.pocket.utils.SimpleAsyncTask;
import com.garsadex.pocket.workreport.service.WrkReportCommentService;
import com.garsadex.pocket.workreport.service.WrkReportService;
import com.garsadex.pocket.workreport.vo.WrkReportVo;
import com.garsadex.pocket.workreport.wedgit.MyFormMultiContentView;

import java.util.ArrayList;
import java.util.List;

/**
 * A tab of the work reports the member received: the reports of getTabType(), loaded from the
 * server when the tab is shown, one form card each. A tap on a report asks for a comment; once
 * it is saved, onReportRemoved is called with the report's id.
 */
public abstract class WrkreportRecvedBaseFragment extends BaseFragment implements AdapterView.OnItemClickListener {

	private final List<WrkReportVo> reports = new ArrayList<WrkReportVo>();
	private ReportAdapter adapter;

	/** 0 not yet commented by the member, 1 commented, other all. */
	protected abstract int getTabType();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ListView listView = (ListView) inflater.inflate(R.layout.fragment_wrkreport_recved, container, false);
		adapter = new ReportAdapter();
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		return listView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		new SimpleAsyncTask<Void, Void, List<WrkReportVo>>() {
			@Override
			protected List<WrkReportVo> doTaskInBackground(Void... params) {
				return WrkReportService.fetchReceivedReports(getTabType());
			}

			@Override
			protected void onTaskPostExecute(List<WrkReportVo> result) {
				if (result != null && isAdded()) {
					reports.clear();
					reports.addAll(result);
					refreshList();
				}
			}
		}.startTask();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		final long reportId = reports.get(position).id;
		final EditText input = new EditText(getActivity());
		input.setId(R.id.et_wrkreport_comment);
		input.setHint(R.string.wrkreport_comment_hint);
		new AlertDialog.Builder(getActivity()).setTitle(R.string.wrkreport_comment).setView(input)
				.setNegativeButton(android.R.string.cancel, null)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						comment(reportId, input.getText().toString().trim());
					}
				}).show();
	}

	private void comment(final long reportId, final String text) {
		new SimpleAsyncTask<Void, Void, Boolean>() {
			@Override
			protected Boolean doTaskInBackground(Void... params) {
				return WrkReportCommentService.comment(reportId, text);
			}

			@Override
			protected void onTaskPostExecute(Boolean saved) {
				if (!isAdded()) {
					return;
				}
				if (saved) {
					onReportRemoved(reportId);
				} else {
					Toast.makeText(getActivity(), R.string.wrkreport_comment_failed, Toast.LENGTH_SHORT).show();
				}
			}
		}.startTask();
	}

	/** The member's comment on the report is saved; a tab it no longer belongs to drops it. */
	protected void onReportRemoved(long reportId) {
	}

	protected List<WrkReportVo> getReports() {
		return reports;
	}

	protected void refreshList() {
		adapter.notifyDataSetChanged();
	}

	private class ReportAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return reports.size();
		}

		@Override
		public Object getItem(int position) {
			return reports.get(position);
		}

		@Override
		public long getItemId(int position) {
			return reports.get(position).id;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			MyFormMultiContentView card = convertView instanceof MyFormMultiContentView
					? (MyFormMultiContentView) convertView : new MyFormMultiContentView(parent.getContext());
			card.setWrkReportVo(reports.get(position));
			return card;
		}
	}
}
