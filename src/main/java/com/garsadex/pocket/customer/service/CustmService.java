package com.garsadex.pocket.customer.service;

import com.garsadex.pocket.MoaApplication;
import com.garsadex.pocket.common.callback.CallbackResult;
import com.garsadex.pocket.common.callback.CallbackResults;
import com.garsadex.pocket.common.callback.ResultCallback;
import com.garsadex.pocket.common.callback.ServiceResult;
import com.garsadex.pocket.common.net.JsonCall;
import com.garsadex.pocket.customer.net.CustomerCmd;
import com.garsadex.pocket.customer.pojo.CallModeSetting;
import com.garsadex.pocket.customer.pojo.FollowRecordSetting;
import com.garsadex.pocket.customer.pojo.TransferSettingData;
import com.garsadex.pocket.customer.types.CustmSortType;
import com.garsadex.pocket.customer.vo.CustmFollowLevelInfoVo;
import com.garsadex.pocket.customer.vo.CustomerLineVo;
import com.garsadex.pocket.customer.vo.CustomerSameAllowMemberVo;
import com.google.gson.Gson;

import com.garsadex.pocket.common.callback.SelectCallback;
import com.garsadex.pocket.customer.pojo.Customer;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The customer settings and look-ups on the server. Methods that return a result block (not on
 * the main thread); those with a callback answer on the main thread.
 */
public class CustmService {

	/** When customers count as followed and dealt. */
	public static ServiceResult<TransferSettingData> loadTransferSetting() {
		return JsonCall.callInto(new ServiceResult<TransferSettingData>(), CustomerCmd.MODULE_CUSTOMER,
				CustomerCmd.TRANSFER_GET, null, TransferSettingData.class);
	}

	public static void saveTransferSetting(TransferSettingData data, ResultCallback callback) {
		JsonCall.callAsync(CustomerCmd.MODULE_CUSTOMER, CustomerCmd.TRANSFER_SET, data, Object.class, callback);
	}

	/** The company's follow levels (data: CustmFollowLevelInfoVo). */
	public static CallbackResult getFollowLevels() {
		return JsonCall.callForResult(CustomerCmd.MODULE_CUSTOMER, CustomerCmd.FOLLOW_LEVELS, null,
				CustmFollowLevelInfoVo.class);
	}

	/** Sets the customer's follow step by the level's name (null clears it). */
	public static void saveFollowStep(long customerId, String levelName, boolean notify, ResultCallback callback) {
		Map<String, Object> request = new HashMap<String, Object>();
		request.put("cid", customerId);
		request.put("followLevel", levelName);
		request.put("notify", notify);
		JsonCall.callAsync(CustomerCmd.MODULE_CUSTOMER, CustomerCmd.SAVE_FOLLOW_STEP, request, Object.class, callback);
	}

	/** Whether the member may check for duplicate customers (data: CustomerSameAllowMemberVo). */
	public static void getCustomerSameAllowMember(ResultCallback callback) {
		JsonCall.callAsync(CustomerCmd.MODULE_CUSTOMER, CustomerCmd.SAME_ALLOW_MEMBER, null,
				CustomerSameAllowMemberVo.class, callback);
	}

	/** How many customers of the given kind are in the member's phone book (dial list). */
	public static CallbackResults.CallbackResult<Integer> queryDialListCount(int kind) {
		return JsonCall.callForResult(CustomerCmd.MODULE_CUSTOMER, CustomerCmd.DIAL_LIST_COUNT, kind, Integer.class);
	}

	/** The customer's row as the list of the given type (0 followed, 1 copied, 2 all) shows it; null if not in it. */
	public static CustomerLineVo getCustomerLine(long customerId, int listType, CustmSortType sortType) {
		Map<String, Object> request = new HashMap<String, Object>();
		request.put("cid", customerId);
		request.put("listType", listType);
		request.put("sortType", sortType.name());
		CallbackResults.CallbackResult<CustomerLineVo> result = JsonCall.callForResult(CustomerCmd.MODULE_CUSTOMER,
				CustomerCmd.CUSTOMER_GET, request, CustomerLineVo.class);
		return result.isError ? null : result.data;
	}

	private static final String KEY_CALL_MODE_SETTING = "custm_call_mode_setting";

	private static final String KEY_FOLLOW_RECORD_SETTING = "custm_follow_record_setting";

	/** The call mode the member saved, or null while none was saved. */
	public static CallModeSetting getCallModeSetting() {
		String json = MoaApplication.getInstance().getPreferences().getString(KEY_CALL_MODE_SETTING);
		return json == null ? null : new Gson().fromJson(json, CallModeSetting.class);
	}

	/** The member's follow-record setting, or null while none was saved. */
	public static FollowRecordSetting getFollowRecordSetting() {
		String json = MoaApplication.getInstance().getPreferences().getString(KEY_FOLLOW_RECORD_SETTING);
		return json == null ? null : new Gson().fromJson(json, FollowRecordSetting.class);
	}

	/**
	 * A page of the member's customer list of the given type (0 followed, 1 copied, 2 all) whose
	 * names contain the keyword (null for all). Blocks.
	 */
	public static SelectCallback<CustomerLineVo> getCustomerLines(int listType, String keyword, int offset, int limit) {
		Map<String, Object> request = new HashMap<String, Object>();
		request.put("listType", listType);
		request.put("keyword", keyword);
		request.put("offset", offset);
		request.put("limit", limit);
		CallbackResults.CallbackResult<List<CustomerLineVo>> result = JsonCall.callForResult(CustomerCmd.MODULE_CUSTOMER,
				CustomerCmd.CUSTOMER_SEARCH, request, new TypeToken<List<CustomerLineVo>>() {
				}.getType());
		SelectCallback<CustomerLineVo> lines = new SelectCallback<CustomerLineVo>();
		lines.hasError = result.isError;
		lines.dataList = result.data;
		return lines;
	}

	/** Creates a customer the member follows; answers its row (data: CustomerLineVo) on the main thread. */
	public static void createCustomer(Customer customer, ResultCallback callback) {
		JsonCall.callAsync(CustomerCmd.MODULE_CUSTOMER, CustomerCmd.CUSTOMER_CREATE, customer, CustomerLineVo.class, callback);
	}
}
