/*
 * Caches the set of button-level operations the current user may perform and answers UI questions
 * about them: which menu entries to disable, what opacity a view gets, and whether to show a
 * no-permission prompt. fetchGroupMemberOps sends the request, and the response goes through
 * handleOpsResponse into saveOps. saveOps replaces the in-memory set, persists it as a
 * comma-joined string plus a synced flag under keys scoped by DeviceInfo.getCurrentId(), and posts
 * a GroupMemberOpsChangedEvent. Reads go through isOpAllowed, which loads the persisted state once
 * via ensureLoaded; both static fields are guarded by lock. Until a sync has succeeded, every
 * operation counts as allowed.
 */
package com.garsadex.pocket.customer.service;

import android.text.TextUtils;
import android.view.View;

import com.garsadex.pocket.DeviceInfo;
import com.garsadex.pocket.MoaApplication;
import com.garsadex.pocket.StringResources;
import com.garsadex.pocket.base.BaseFragmentActivity;
import com.garsadex.pocket.common.callback.ResultCallback;
import com.garsadex.pocket.common.protocol.CommandCodes;
import com.garsadex.pocket.customer.event.GroupMemberOpsChangedEvent;
import com.garsadex.pocket.log.AppLog;
import com.garsadex.pocket.protobuf.permit.PB_PmtGetGroupMemberOpsReq;
import com.garsadex.pocket.protobuf.permit.PB_PmtGetGroupMemberOpsRsp;
import com.garsadex.pocket.protobuf.permit.PB_PmtOpType;
import com.garsadex.pocket.utils.prefs.PreferenceStore;
import com.garsadex.pocket.utils.request.RequestOperation;
import com.squareup.wire.Message;
import com.squareup.wire.Wire;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 群组成员操作权限缓存与查询服务（PMT_OP_* 按钮级权限）
 * 
 * 数据来源：PB_PmtGetGroupMemberOpsReq / PB_PmtGetGroupMemberOpsRsp。
 */
public class GroupMemberOpsService {

	private static final String TAG = "GroupMemberOpsService";

	/** 当前用户可用的按钮级操作 op_type 集合（枚举名称，例如 PMT_OP_CREATE_CUSTOMER）。 */
	private static Set<String> permittedOpNames;

	/** 是否已同步过服务端权限，null 表示尚未从缓存加载。 */
	private static Boolean opsLoaded;

	/**
	 * Guards permittedOpNames and opsLoaded together, so saveOps can swap the set and the flag
	 * without readers seeing one without the other.
	 */
	private static final Object lock = new Object();

	/**
	 * 返回创建菜单中应禁用项的下标。
	 */
	public static Set<Integer> getDisabledCreateIndexes(String[] txts) {
		// Indexes are positions in txts; with create denied and import allowed, {"扫名片", "导入客户",
		// "其他"} gives {0}. Labels not listed are never disabled, and a null array gives an empty
		// set.
		Set<Integer> result = new HashSet<Integer>();
		if (txts == null) {
			return result;
		}
		for (int i = 0; i < txts.length; i++) {
			String txt = txts[i];
			if ("手动创建".equals(txt) ||
					"扫名片".equals(txt) ||
					"新建客户".equals(txt)) {
				if (!GroupMemberOpsService.isOpAllowed(PB_PmtOpType.PMT_OP_CREATE_CUSTOMER)) {
					result.add(i);
				}
			} else if ("导入客户".equals(txt)) {
				if (!GroupMemberOpsService.isOpAllowed(PB_PmtOpType.PMT_OP_IMPORT_CUSTOMER)) {
					result.add(i);
				}
			}
		}
		return result;
	}
	
	public static void updateViewAlpha(View view,PB_PmtOpType opType){
		if(view==null){
			return;
		}
		
		// A null opType counts as allowed, so the view stays fully opaque; only the alpha changes
		// here.
		if (GroupMemberOpsService.isOpAllowed(opType)) {
			view.setAlpha(1.0f);
		} else {
			view.setAlpha(0.3f);
		}
	}

	public static boolean checkOpPermission(BaseFragmentActivity activity, PB_PmtOpType opType) {
		if (GroupMemberOpsService.isOpAllowed(opType)) {
			return true;
		}
		// The prompt appears only when an activity is given, and false is returned either way, so
		// callers must stop the action on false.
		if(activity != null){
			activity.showActionPrompt2(StringResources.group_member_ops_no_permission);	
		}
		return false;
	}

	/**
	 * 返回客户操作菜单（编辑/修改跟进人/删除）中应禁用项的下标。
	 */
	public static Set<Integer> getDisabledModifyIndexes(String[] txts) {
		// Same scheme as getDisabledCreateIndexes, with each of the three labels mapped to its own
		// customer operation type.
		Set<Integer> result = new HashSet<Integer>();
		if (txts == null) {
			return result;
		}
		for (int i = 0; i < txts.length; i++) {
			String txt = txts[i];
			if ("编辑".equals(txt)) {
				if (!GroupMemberOpsService.isOpAllowed(PB_PmtOpType.PMT_OP_MODIFY_CUSTOMER)) {
					result.add(i);
				}
			} else if ("修改跟进人".equals(txt)) {
				if (!GroupMemberOpsService.isOpAllowed(PB_PmtOpType.PMT_OP_MODIFY_CUSTOMER_FOLLOWER)) {
					result.add(i);
				}
			} else if ("删除".equals(txt)) {
				if (!GroupMemberOpsService.isOpAllowed(PB_PmtOpType.PMT_OP_DELETE_CUSTOMER)) {
					result.add(i);
				}
			}
		}
		return result;
	}

	/**
	 * 返回跟进记录操作菜单（编辑/删除）中应禁用项的下标。
	 */
	public static Set<Integer> getDisabledFollowRecordIndexes(String[] txts) {
		// Here the edit and delete labels map to follow-record operations, not to the customer
		// operations used by getDisabledModifyIndexes.
		Set<Integer> result = new HashSet<Integer>();
		if (txts == null) {
			return result;
		}
		for (int i = 0; i < txts.length; i++) {
			String txt = txts[i];
			if ("编辑".equals(txt)) {
				if (!GroupMemberOpsService.isOpAllowed(PB_PmtOpType.PMT_OP_MODIFY_CUSTOMER_FOLLOW_RECORD)) {
					result.add(i);
				}
			} else if ("删除".equals(txt)) {
				if (!GroupMemberOpsService.isOpAllowed(PB_PmtOpType.PMT_OP_DELETE_CUSTOMER_FOLLOW_RECORD)) {
					result.add(i);
				}
			}
		}

		return result;
	}

	/**
	 * 确保已经从本地缓存加载过权限。
	 */
	private static void ensureLoaded() {
		synchronized (lock) {
			// Loads only once per process: afterwards opsLoaded is true or false, never null, and
			// later changes arrive only through saveOps.
			if (opsLoaded != null) {
				return;
			}
			try {
				PreferenceStore pref = MoaApplication.getInstance().getPreferenceStore();
				String syncedFlagKey = getSyncedFlagKey();
				// Without the synced flag, opsLoaded becomes false and isOpAllowed allows every
				// operation, whatever the cached list holds.
				boolean synced = pref.getBoolean(syncedFlagKey, false);
				opsLoaded = synced;

				String key = getOpsCacheKey();
				String str = MoaApplication.getInstance().getPreferenceStore().getString(key, "");
				Set<String> set = new HashSet<String>();
				if (!TextUtils.isEmpty(str)) {
					// Splits the names joined by saveOps and drops empty pieces, so
					// "PMT_OP_CREATE_CUSTOMER,,PMT_OP_IMPORT_CUSTOMER" yields those two names.
					String[] arr = str.split(",");
					for (String s : arr) {
						if (!TextUtils.isEmpty(s)) {
							set.add(s.trim());
						}
					}
				}
				permittedOpNames = set;
			} catch (Exception e) {
				// A failure while reading leaves the state unsynced with an empty set, which still
				// lets every operation through.
				AppLog.error(TAG, e);
				opsLoaded = false;
				permittedOpNames = new HashSet<String>();
			}
		}
	}

	/**
	 * 解析服务端回包并存入本地缓存。
	 *
	 * @param rsp 服务器返回的 PB_PmtGetGroupMemberOpsRsp
	 */
	public static void handleOpsResponse(PB_PmtGetGroupMemberOpsRsp rsp) {
		if (rsp == null) {
			return;
		}

		// result 为负数表示错误。
		Integer result = rsp.result;
		if (result == null) {
			AppLog.warn(TAG, "PB_PmtGetGroupMemberOpsRsp without result, ignore");
			return;
		}

		// A negative or null result keeps whatever permissions are already cached.
		if (result < 0) {
			// 服务端错误，本次不覆盖本地缓存，沿用历史权限。
			AppLog.warn(TAG, "PB_PmtGetGroupMemberOpsRsp result failed:" + rsp.result);
			return;
		}

		// A successful response with no op types saves an empty set; because the synced flag then
		// becomes true, every operation is denied afterwards.
		List<PB_PmtOpType> opTypes = rsp.opTypes;
		if (opTypes == null) {
			opTypes = java.util.Collections.emptyList();
		}
		saveOps(opTypes);
	}

	/**
	 * 查询当前用户是否有某个按钮级操作权限（基于缓存）。
	 */
	public static boolean isOpAllowed(PB_PmtOpType opType) {
		// A null opType passes without loading anything; the flag and set are read under lock
		// again after ensureLoaded returns.
		if (opType == null) {
			return true;
		}

		ensureLoaded();

		synchronized (lock) {
			if (opsLoaded == null || !opsLoaded) {
				// 未同步成功前，默认允许。
				return true;
			}
			String name = opType.name();
			Set<String> set = permittedOpNames;
			// Matching uses enum names, so PMT_OP_DELETE_CUSTOMER is allowed only if that exact
			// name was in the last saved list.
			return set != null && set.contains(name);
		}
	}

	/**
	 * 判断创建菜单某一项是否应该被禁用。
	 * 仅通过缓存判断，不负责提示文案。
	 */
	public static boolean isCreateOptionDisabled(String optionText) {
		// Single-label form of getDisabledCreateIndexes with the same label mapping; unknown
		// labels return false.
		if ("手动创建".equals(optionText) ||
				"扫名片".equals(optionText) ||
				"新建客户".equals(optionText)) {
			return !isOpAllowed(PB_PmtOpType.PMT_OP_CREATE_CUSTOMER);
		}
		if ("导入客户".equals(optionText)) {
			return !isOpAllowed(PB_PmtOpType.PMT_OP_IMPORT_CUSTOMER);
		}
		return false;
	}

	/**
	 * 判断编辑/修改跟进人/删除菜单某一项是否应该被禁用。
	 * 仅通过缓存判断，不负责提示文案。
	 */
	public static boolean isModifyOptionDisabled(String optionText) {
		if ("编辑".equals(optionText)) {
			return !isOpAllowed(PB_PmtOpType.PMT_OP_MODIFY_CUSTOMER);
		}
		if ("修改跟进人".equals(optionText)) {
			return !isOpAllowed(PB_PmtOpType.PMT_OP_MODIFY_CUSTOMER_FOLLOWER);
		}
		if ("删除".equals(optionText)) {
			return !isOpAllowed(PB_PmtOpType.PMT_OP_DELETE_CUSTOMER);
		}
		return false;
	}

	/**
	 * 判断跟进记录某一操作是否应该被禁用。
	 * 仅通过缓存判断，不负责提示文案。
	 */
	public static boolean isFollowRecordOptionDisabled(String optionText) {
		if ("编辑".equals(optionText)) {
			return !isOpAllowed(PB_PmtOpType.PMT_OP_MODIFY_CUSTOMER_FOLLOW_RECORD);
		}
		if ("删除".equals(optionText)) {
			return !isOpAllowed(PB_PmtOpType.PMT_OP_DELETE_CUSTOMER_FOLLOW_RECORD);
		}
		return false;
	}

	/**
	 * 生成权限缓存 key。
	 */
	private static String getOpsCacheKey() {
		return "group_member_ops_" + DeviceInfo.getCurrentId();
	}

	/**
	 * 保存服务端返回的按钮级权限列表。
	 */
	public static void saveOps(Iterable<PB_PmtOpType> opTypes) {
		// The set drops duplicates and nulls; HashSet iteration decides the order in the stored
		// string, which ensureLoaded does not rely on.
		Set<String> set = new HashSet<String>();
		if (opTypes != null) {
			for (PB_PmtOpType op : opTypes) {
				if (op != null) {
					set.add(op.name());
				}
			}
		}
		StringBuilder sb = new StringBuilder();
		for (String name : set) {
			if (sb.length() > 0) {
				sb.append(',');
			}
			sb.append(name);
		}

		// Memory is updated before the write below, so a failed write still leaves the new
		// permissions in effect for this process, and the change event is posted either way.
		synchronized (lock) {
			permittedOpNames = set;
			opsLoaded = true;
		}

		try {
			MoaApplication.getInstance().getPreferenceStore().putString(getOpsCacheKey(), sb.toString());
			PreferenceStore pref = MoaApplication.getInstance().getPreferenceStore();
			String syncedFlagKey = getSyncedFlagKey();
			pref.putBoolean(syncedFlagKey, true);
		} catch (Exception e) {
			AppLog.error(TAG, e);
		}

		// 发出权限变更事件
		org.greenrobot.eventbus.EventBus.getDefault().post(new GroupMemberOpsChangedEvent());
	}

	/**
	 * 主动向服务端请求当前用户的群组成员按钮级权限（PMT_OP_*），刷新本地缓存。
	 */
	public static void fetchGroupMemberOps() {
		try {
			RequestOperation operation = new RequestOperation() {
				@Override
				public void onResponse(ByteArrayInputStream body, ResultCallback cb) throws IOException {
					// The parsed response reaches handleOpsResponse before cb runs, so cb sees the
					// cache already updated; cb reports success even when handleOpsResponse
					// ignored an error result.
					Wire wire = new Wire();
					PB_PmtGetGroupMemberOpsRsp rsp = wire.parseFrom(body, PB_PmtGetGroupMemberOpsRsp.class);
					handleOpsResponse(rsp);
					if (cb != null) {
						ResultCallback.CallbackResult cr = new ResultCallback.CallbackResult();
						cr.isError = false;
						cb.callback(cr);
					}
				}

				@Override
				public Message createRequest() {
					return new PB_PmtGetGroupMemberOpsReq();
				}
			};
			operation.send((short) 56, CommandCodes.GROUP_MEMBER_OPS, null);
		} catch (Exception e) {
			AppLog.error(TAG, e);
		}
	}

	private static String getSyncedFlagKey() {
		return "group_member_ops_synced_" + DeviceInfo.getCurrentId();
	}

}
