package com.garsadex.pocket.subscribe.model;

import com.garsadex.pocket.MoaApplication;
import com.garsadex.pocket.common.callback.CallbackResults;
import com.garsadex.pocket.subscribe.vo.CdaRecordVo;
import com.garsadex.pocket.subscribe.vo.ComRecordVo;
import com.garsadex.pocket.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The follow-up records of a type, newest first: from the server, and as loaded so far. A page
 * starts below startId (0 for the first page) and holds at most count records. The calls block;
 * not on the main thread.
 */
public class ComRecordModel {

	private static final String KEY_RECORDS = "subscribe_com_records_";

	/**
	 * A page of the records loaded so far.
	 */
	public static CallbackResults.CallbackResult loadLocalRecords(int type, long startId, int count) {
		String json = MoaApplication.getInstance().getPreferences().getString(KEY_RECORDS + type);
		ComRecordVo saved = json == null ? null : JsonUtils.fromJson(json, ComRecordVo.class);
		ComRecordVo page = new ComRecordVo();
		page.records = new ArrayList<CdaRecordVo>();
		if (saved != null && saved.records != null) {
			for (CdaRecordVo record : saved.records) {
				if ((startId <= 0 || record.id < startId) && page.records.size() < count) {
					page.records.add(record);
				}
			}
		}
		CallbackResults.CallbackResult<ComRecordVo> result = new CallbackResults.CallbackResult<ComRecordVo>();
		result.succeed(page);
		return result;
	}

	/**
	 * A page from the server, added to the local records when it is not the first page, and kept.
	 * The data is all records loaded so far; on failure it is local.
	 */
	@SuppressWarnings("unchecked")
	public static CallbackResults.CallbackResult loadNetRecords(ComRecordVo local, int type, long startId, int count) {
		SubscribeModel.Query query = new SubscribeModel.Query(SubscribeModel.KIND_COM_RECORD, 0, startId, count);
		query.type = type;
		CallbackResults.CallbackResult<List<CdaRecordVo>> page = query.records();
		CallbackResults.CallbackResult<ComRecordVo> result = new CallbackResults.CallbackResult<ComRecordVo>();
		if (page.isError) {
			result.fail(page.errorCode, page.errorMsg);
			result.data = local;
			return result;
		}
		ComRecordVo records = new ComRecordVo();
		records.records = new ArrayList<CdaRecordVo>();
		if (startId > 0 && local != null && local.records != null) {
			records.records.addAll(local.records);
		}
		records.records.addAll(page.data);
		MoaApplication.getInstance().getPreferences().putString(KEY_RECORDS + type, JsonUtils.toJsonString(records));
		result.succeed(records);
		return result;
	}
}
