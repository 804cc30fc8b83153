package com.garsadex.pocket.IM.store;

import com.alibaba.fastjson.TypeReference;
import com.garsadex.pocket.IM.activity.ImListVO;
import com.garsadex.pocket.MoaApplication;
import com.garsadex.pocket.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The entries of the message main list, kept in the app's preferences.
 */
public class ImStore {

	private static final String KEY_ENTRIES = "im_main_list_entries";

	public synchronized List<ImListVO> load() {
		String json = MoaApplication.getInstance().getPreferences().getString(KEY_ENTRIES);
		List<ImListVO> entries = json == null ? null : JsonUtils.parseObject(json, new TypeReference<List<ImListVO>>() {
		});
		return entries == null ? new ArrayList<ImListVO>() : entries;
	}

	public synchronized void save(List<ImListVO> entries) {
		MoaApplication.getInstance().getPreferences().putString(KEY_ENTRIES, JsonUtils.toJsonString(entries));
	}

	/**
	 * Marks the entry of refId and type as read.
	 */
	public synchronized void updateMessage(long refId, ImListVO.ImType itemType) {
		List<ImListVO> entries = load();
		for (ImListVO entry : entries) {
			if (entry.refId == refId && entry.itemType == itemType) {
				entry.unreadCount = 0;
				entry.unreadText = "";
			}
		}
		save(entries);
	}
}
