package com.garsadex.pocket.IM.repair;

import com.garsadex.pocket.IM.activity.ImListVO;
import com.garsadex.pocket.IM.store.ImStore;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Reads the message main list's entries and keeps them consistent.
 */
public class IMDataRepairer {

	private final ImStore store = new ImStore();

	public List<ImListVO> loadMessages() {
		return store.load();
	}

	public List<ImListVO> loadUnread() {
		List<ImListVO> unread = new ArrayList<ImListVO>();
		for (ImListVO entry : store.load()) {
			if (entry.unreadCount > 0) {
				unread.add(entry);
			}
		}
		return unread;
	}

	public List<ImListVO> loadSubscriptionMessages() {
		return load(ImListVO.ImType.SUBSCRIPTION_NUMBER_IN_MESSAGE_MAIN_LIST);
	}

	public List<ImListVO> loadReportMessages() {
		return load(ImListVO.ImType.REPORT_IN_MESSAGE_MAIN_LIST);
	}

	/**
	 * Deletes every entry of the type.
	 */
	public void removeEntries(ImListVO.ImType type) {
		List<ImListVO> entries = store.load();
		for (Iterator<ImListVO> it = entries.iterator(); it.hasNext(); ) {
			if (it.next().itemType == type) {
				it.remove();
			}
		}
		store.save(entries);
	}

	/**
	 * Marks every entry of the type as read.
	 */
	public void clearEntries(ImListVO.ImType type) {
		List<ImListVO> entries = store.load();
		for (ImListVO entry : entries) {
			if (entry.itemType == type) {
				entry.unreadCount = 0;
				entry.unreadText = "";
			}
		}
		store.save(entries);
	}

	/**
	 * Drops entries of no known type and repeated entries (same refId and type), keeping the first.
	 */
	public void repair() {
		List<ImListVO> kept = new ArrayList<ImListVO>();
		for (ImListVO entry : store.load()) {
			boolean repeated = false;
			for (ImListVO k : kept) {
				repeated |= k.refId == entry.refId && k.itemType == entry.itemType;
			}
			if (entry.itemType != null && !repeated) {
				kept.add(entry);
			}
		}
		store.save(kept);
	}

	private List<ImListVO> load(ImListVO.ImType type) {
		List<ImListVO> entries = new ArrayList<ImListVO>();
		for (ImListVO entry : store.load()) {
			if (entry.itemType == type) {
				entries.add(entry);
			}
		}
		return entries;
	}
}
