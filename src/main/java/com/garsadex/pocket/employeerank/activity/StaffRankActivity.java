package com.garsadex.pocket.employeerank.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garsadex.PocketBackup.R;
import com.garsadex.pocket.ServerTime;
import com.garsadex.pocket.employeerank.pojo.RankItem;
import com.garsadex.pocket.employeerank.pojo.RankType;

import java.util.Locale;

/**
 * The staff ranking of one kind (extra extra_rank_type, a RankType; new customers unless given):
 * each member's place, counts and, for the signed-in member, the "me" tag.
 */
public class StaffRankActivity extends RankDetailActivity {

	public static final String EXTRA_RANK_TYPE = "extra_rank_type";

	@Override
	protected int getRankType() {
		return getIntent().getIntExtra(EXTRA_RANK_TYPE, RankType.INCREASE);
	}

	@Override
	protected int getHeaderLayoutId() {
		return R.layout.header_employee_rank;
	}

	@Override
	public String getTitleText() {
		return getString(R.string.staff_rank_title);
	}

	@Override
	protected View getView(int position, View convertView, ViewGroup parent, LayoutInflater inflater) {
		View view = inflater.inflate(R.layout.item_employee_rank, parent, false);
		RankViewHolder holder = new RankViewHolder(view, rankType);
		RankItem item = list().getItem(position);
		bindRankNum(holder, item);
		bindRankItem(holder, item, rankType != RankType.FOLLOW);
		boolean me = item.contact != null && item.contact.serverId == ServerTime.getCurrentUserId();
		holder.meTagText.setVisibility(me ? View.VISIBLE : View.GONE);
		if (rankType == RankType.INCREASE) {
			show(holder.increaseCountText, String.valueOf(item.increaseCount));
		} else if (rankType == RankType.FOLLOW) {
			show(holder.followCountText, String.valueOf(item.followCount));
			show(holder.legWorkCountText, String.valueOf(item.legWorkCount));
			show(holder.sessionCountText, String.valueOf(item.sessionCount));
		} else {
			show(holder.orderCountText, String.valueOf(item.orderCount));
			show(holder.orderPriceText, String.format(Locale.US, "%.2f", item.orderPrice));
		}
		return view;
	}

	private static void show(android.widget.TextView view, String text) {
		view.setText(text);
		view.setVisibility(View.VISIBLE);
	}
}
