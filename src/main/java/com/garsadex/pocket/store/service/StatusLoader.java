package com.garsadex.pocket.store.service;

import com.garsadex.pocket.base.BaseFragmentActivity;
import com.garsadex.pocket.common.loader.BaseLoader;
import com.garsadex.pocket.common.loader.LoadResult;
import com.garsadex.pocket.common.loader.LoaderRequest;
import com.garsadex.pocket.common.net.RequestExecutor;
import com.garsadex.pocket.protobuf.store.PB_StoreStatusReq;
import com.garsadex.pocket.protobuf.store.PB_StoreStatusRsp;
import com.squareup.wire.Wire;

import java.io.IOException;

/**
 * Loads a store status from the server (module 43): with id 1 the purchase status of the product
 * request.data names, with id 2 the payment status of the order it names. The result is a
 * LoadResult whose data is the status (0 not paid, 1 paid), or the error.
 */
public class StatusLoader extends BaseLoader {

	/** The server module of the store. */
	public static final short MODULE_STORE = 43;

	/** Module 43: a product's or an order's status. */
	public static final int CMD_STATUS = 1;

	private final int kind;

	public StatusLoader(BaseFragmentActivity activity, LoaderRequest request, int id) {
		super(activity, request);
		this.kind = id;
	}

	@Override
	public Object loadInBackground() {
		LoadResult<Integer> result = new LoadResult<>();
		PB_StoreStatusReq req = new PB_StoreStatusReq();
		req.kind = kind;
		req.id = request == null || request.data == null ? null : String.valueOf(request.data);
		try {
			byte[] body = RequestExecutor.exchange(MODULE_STORE, CMD_STATUS, req);
			PB_StoreStatusRsp rsp = new Wire().parseFrom(body, PB_StoreStatusRsp.class);
			result.data = rsp.status == null ? 0 : rsp.status;
		} catch (RequestExecutor.ServerException e) {
			result.isError = true;
			result.errorCode = e.code;
		} catch (IOException e) {
			result.isError = true;
			result.errorCode = RequestExecutor.ERROR_NETWORK;
		}
		return result;
	}
}
