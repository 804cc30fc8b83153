package com.garsadex.pocket.moment.activity.loaders;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.garsadex.pocket.moment.vo.MomentLineVo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Hands moments a loader has at hand to the moment screens before its load ends, by a local
 * broadcast of ACTION_LINES with the moments in EXTRA_LINES (an ArrayList).
 */
public class MomentLineDelivery {

	public static final String ACTION_LINES = "com.garsadex.pocket.moment.LINES";
	public static final String EXTRA_LINES = "lines";

	public static void deliver(Context context, List<MomentLineVo> lines) {
		Intent intent = new Intent(ACTION_LINES);
		intent.putExtra(EXTRA_LINES, (Serializable) new ArrayList<MomentLineVo>(lines));
		LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
	}

	public static void deliver(Context context, MomentLineVo line) {
		List<MomentLineVo> lines = new ArrayList<MomentLineVo>();
		lines.add(line);
		deliver(context, lines);
	}
}
