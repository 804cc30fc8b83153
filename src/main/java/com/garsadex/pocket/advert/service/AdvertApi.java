package com.garsadex.pocket.advert.service;

import com.garsadex.pocket.MoaApplication;
import com.garsadex.pocket.advert.pojo.Advert;
import com.garsadex.pocket.common.callback.CallbackResult;
import com.garsadex.pocket.common.net.JsonCall;
import com.google.gson.Gson;

import java.util.Collections;

/**
 * The adverts of each type, from the server and as last kept on the device. Blocks; not on the
 * main thread.
 */
public class AdvertApi {

	/** Module of the adverts. */
	public static final int MODULE_ADVERT = 74;

	/** Module 74: the advert of a type ({"type":..}), or null when it has none. */
	public static final int CMD_GET_ADVERT = 1;

	/** Module 74: records a member's status of an advert ({"appID":..,"status":..}). */
	public static final int CMD_ADVERT_STATUS = 2;

	private static final Gson GSON = new Gson();

	/**
	 * Asks the server for the advert of the type; save keeps the answer on the device for
	 * loadAdvert.
	 */
	public static CallbackResult<Advert> requestAdvert(long type, boolean save) {
		CallbackResult<Advert> result = JsonCall.callForResult(MODULE_ADVERT, CMD_GET_ADVERT,
				Collections.singletonMap("type", type), Advert.class);
		if (save && !result.error) {
			saveAdvert(type, result.data);
		}
		applyLocalClose(result.data);
		return result;
	}

	/** The advert of the type as last kept on the device; its data is null when none is kept. */
	public static CallbackResult<Advert> loadAdvert(long type) {
		String json = MoaApplication.getInstance().getKeyValueCache().get(cacheKey(type));
		Advert advert = json == null ? null : GSON.fromJson(json, Advert.class);
		applyLocalClose(advert);
		return new CallbackResult<Advert>().succeed(advert);
	}

	/** Keeps the advert of the type on the device; null forgets it. */
	public static void saveAdvert(long type, Advert advert) {
		MoaApplication.getInstance().getKeyValueCache().put(cacheKey(type), advert == null ? null : GSON.toJson(advert));
	}

	/** Keeps on the device that the member closed the advert at closeTime. */
	public static void markClosed(long appId, long closeTime) {
		MoaApplication.getInstance().getKeyValueCache().put(closeKey(appId), String.valueOf(closeTime));
	}

	/** Marks the advert closed when the member closed it on this device (also before the server knew). */
	private static void applyLocalClose(Advert advert) {
		String closeTime = advert == null ? null : MoaApplication.getInstance().getKeyValueCache().get(closeKey(advert.appID));
		if (closeTime != null) {
			advert.is_closed = 1;
			advert.closeTime = Long.parseLong(closeTime);
		}
	}

	private static String closeKey(long appId) {
		return "advert_closed_" + appId + MoaApplication.getInstance().getAccountKey();
	}

	private static String cacheKey(long type) {
		return "advert_" + type + MoaApplication.getInstance().getAccountKey();
	}
}
