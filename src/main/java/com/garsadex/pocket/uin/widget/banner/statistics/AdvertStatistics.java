package com.garsadex.pocket.uin.widget.banner.statistics;

import android.content.Context;

import com.garsadex.pocket.ServerTime;
import com.garsadex.pocket.statistics.net.OprtProto;

/**
 * The operation records of adverts.
 */
public class AdvertStatistics {

	/** A click on the advert appId, now. */
	public static OprtProto.OprtRecord buildClickRecord(Context context, long appId) {
		OprtProto.OprtRecord record = new OprtProto.OprtRecord();
		record.module = "advert";
		record.action = "click";
		record.targetId = appId;
		record.time = ServerTime.getCurrentTime();
		return record;
	}
}
