package com.garsadex.pocket.storage.keys;

import com.garsadex.pocket.DeviceInfo;

/**
 * Keys of settings in the app's preference store that the debug screen may reset.
 */
public class SpKeys {

	/**
	 * Business-card recognition switch.
	 */
	public static String key1() {
		return "runtime_card_recognition";
	}

	/**
	 * Network monitor switch.
	 */
	public static String key2() {
		return "runtime_network_monitor";
	}

	/**
	 * Full data sync request.
	 */
	public static String key3() {
		return "runtime_sync_enabled";
	}

	/**
	 * The current user's last customer filter.
	 */
	public static String key4() {
		return CustomerKeys.filterTypeKey();
	}

	/**
	 * The current user's cached group member operations (as GroupMemberOpsService keys them).
	 */
	public static String key5() {
		return "group_member_ops_" + DeviceInfo.getCurrentId();
	}

	/**
	 * Whether the current user's group member operations have been synced.
	 */
	public static String key6() {
		return "group_member_ops_synced_" + DeviceInfo.getCurrentId();
	}
}
