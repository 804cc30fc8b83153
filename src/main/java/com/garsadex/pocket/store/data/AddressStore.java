package com.garsadex.pocket.store.data;

import com.garsadex.pocket.async.TaskExecutors;
import com.garsadex.pocket.common.callback.CallbackResults;
import com.garsadex.pocket.common.net.JsonCall;
import com.garsadex.pocket.customer.net.CustomerCmd;
import com.garsadex.pocket.store.callback.StoreCallback;
import com.garsadex.pocket.store.entity.ProvinceEntity;

/**
 * The area tree (provinces, cities, districts, streets) from the server.
 */
public class AddressStore {

	/**
	 * Loads the tree below the area with the given id (0 for the whole tree) on a background
	 * thread; the callback is called there.
	 */
	public static void loadProvinces(final long parentId, final StoreCallback<ProvinceEntity> callback) {
		TaskExecutors.defaultExecutor().execute(new Runnable() {
			@Override
			public void run() {
				CallbackResults.CallbackResult<ProvinceEntity> result = JsonCall.callForResult(CustomerCmd.MODULE_CUSTOMER,
						CustomerCmd.AREA_TREE, parentId, ProvinceEntity.class);
				if (result.isError) {
					callback.onFail(result.errorCode, result.errorMsg);
				} else {
					callback.onSuccess(result.data);
				}
			}
		});
	}
}
