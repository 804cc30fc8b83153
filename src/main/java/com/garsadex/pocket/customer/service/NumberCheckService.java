/*
 * Asks the server how long the number-check feature stays available and reports the answer as a
 * day count through a ResultCallback, using ServiceCall to send the request and dispatch the
 * response.
 */
package com.garsadex.pocket.customer.service;

import com.garsadex.pocket.common.callback.CallbackUtils;
import com.garsadex.pocket.common.callback.ResultCallback;
import com.garsadex.pocket.common.protocol.CommandCodes;
import com.garsadex.pocket.common.service.call.ServiceCall;
import com.garsadex.pocket.protobuf.numbercheck.PB_NCExpirationTime;
import com.garsadex.pocket.protobuf.numbercheck.PB_NCGetExpirationTimeReq;
import com.garsadex.pocket.protobuf.numbercheck.PB_NCGetExpirationTimeRsp;

/**
 * 号码核验接口相关服务类
 *
 */
public class NumberCheckService {

	/**
	 * 查询号码核验功能过期天数（永久为 999）
	 * @param callback 结果回调函数
	 */
	public static void queryExpirationDays(ResultCallback callback, boolean forceLoad) {
		PB_NCGetExpirationTimeReq req = new PB_NCGetExpirationTimeReq();
		new ServiceCall<PB_NCGetExpirationTimeRsp>("getNCExpirationTime")
				.request(req)
				.command((short) 189,
						CommandCodes.NC_EXPIRATION_TIME,
						PB_NCGetExpirationTimeRsp.class)
				.onSuccess(new ServiceCall.SuccessHandler<PB_NCGetExpirationTimeRsp>() {
					@Override
					public Object handle(PB_NCGetExpirationTimeRsp pb, Object other, ResultCallback rcb) {
						if (pb != null && pb.expire != null) {
							// Maps the expiration enum to days, e.g. NC_ET_FORTY_FIVE_DAYS gives
							// 45 and NC_ET_PERMANENT gives the marker 999.
							switch (pb.expire) {
								case NC_ET_FIFTEEN_DAYS:
									CallbackUtils.successCallback(rcb, 15);
									break;
								case NC_ET_THIRTY_DAYS:
									CallbackUtils.successCallback(rcb, 30);
									break;
								case NC_ET_FORTY_FIVE_DAYS:
									CallbackUtils.successCallback(rcb, 45);
									break;
								case NC_ET_SIXTY_DAYS:
									CallbackUtils.successCallback(rcb, 60);
									break;
								case NC_ET_PERMANENT:
									CallbackUtils.successCallback(rcb, 999);
									break;
								default:
									break;
							}
						} else {
							// A missing response or expire field still reports success, with null
							// as the value, so callers must accept a null day count.
							CallbackUtils.successCallback(rcb, null);
						}
						return null;
					}
				})
				.onError(new ServiceCall.ErrorHandler<PB_NCGetExpirationTimeRsp>() {
					@Override
					public void handle(Integer error, PB_NCGetExpirationTimeRsp pb, ResultCallback rcb) {
						// Failures pass the error code straight to the callback.
						CallbackUtils.errorCallback(rcb, error);
					}
				})
				.execute(callback, forceLoad);
	}

}
