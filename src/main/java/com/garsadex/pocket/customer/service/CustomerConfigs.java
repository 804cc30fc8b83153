package com.garsadex.pocket.customer.service;

import android.os.Handler;
import android.os.Looper;

import com.garsadex.pocket.async.TaskExecutors;
import com.garsadex.pocket.common.callback.CallbackResult;
import com.garsadex.pocket.common.callback.CallbackResults;
import com.garsadex.pocket.common.callback.ConfigResult;
import com.garsadex.pocket.common.callback.LoadCallback;
import com.garsadex.pocket.common.pojo.ConfigureModule;
import com.garsadex.pocket.common.pojo.PersonalConfigure;
import com.garsadex.pocket.common.service.PersonalConfigureService;
import com.garsadex.pocket.customer.pojo.CustomerHidePhoneNumberConfig;
import com.garsadex.pocket.customer.vo.CustmFollowLevelInfoVo;
import com.garsadex.pocket.customer.vo.FollowLevel;
import com.google.gson.Gson;

/**
 * The customer configurations. Methods that return a ConfigResult block (not on the main thread).
 */
public class CustomerConfigs {

	/** How long the follow level switch read from the server stays current. */
	private static final long LEVEL_LIFETIME_MILLIS = 10 * 60 * 1000L;

	private static final Handler MAIN = new Handler(Looper.getMainLooper());

	private static FollowLevel cachedLevel;
	private static long cachedAt;

	/** Loads the member's customer configurations; the callback is told on the main thread. */
	public static void loadConfigs(final LoadCallback callback) {
		callback.start();
		TaskExecutors.defaultExecutor().execute(new Runnable() {
			@Override
			public void run() {
				final CallbackResults.CallbackResult<CustomerServiceHelper.CustomerConfigs> result =
						new CallbackResults.CallbackResult<CustomerServiceHelper.CustomerConfigs>();
				CustomerServiceHelper.CustomerConfigs configs = CustomerServiceHelper.getCustomerConfigs();
				if (configs.attrConfig == null) {
					result.fail(-1, null);
				} else {
					result.succeed(configs);
				}
				MAIN.post(new Runnable() {
					@Override
					public void run() {
						callback.complete(result);
					}
				});
			}
		});
	}

	/** Whether phone numbers are masked (data: CustomerHidePhoneNumberConfig; off when never set). */
	public static ConfigResult getHidePhoneConfig() {
		ConfigResult result = new ConfigResult();
		PersonalConfigure configure = PersonalConfigureService.getConfigure(ConfigureModule.CUSTOMER_HIDE_PHONE_NUMBER);
		result.succeed(configure == null ? new CustomerHidePhoneNumberConfig()
				: new Gson().fromJson(configure.content, CustomerHidePhoneNumberConfig.class));
		return result;
	}

	/** The follow level switch as last read (value: FollowLevel, null before the first read). */
	public static ConfigResult getAttrConfig() {
		ConfigResult result = new ConfigResult();
		result.succeed(cachedLevel);
		result.setExpired(System.currentTimeMillis() - cachedAt > LEVEL_LIFETIME_MILLIS);
		return result;
	}

	/** The follow level switch read from the server now (value: FollowLevel). */
	public static ConfigResult getDefaultConfig() {
		ConfigResult result = new ConfigResult();
		CallbackResult levels = CustmService.getFollowLevels();
		if (levels.isError) {
			result.fail(levels.errorCode, levels.errorMsg);
			return result;
		}
		FollowLevel level = new FollowLevel();
		level.disabled = levels.data == null || ((CustmFollowLevelInfoVo) levels.data).isClose;
		cachedLevel = level;
		cachedAt = System.currentTimeMillis();
		result.succeed(level);
		return result;
	}
}
