package com.garsadex.pocket;

import android.app.Activity;
import android.widget.Toast;

import com.garsadex.pocket.common.ErrorMessages;
import com.garsadex.pocket.common.callback.ResultCallback;
import com.garsadex.pocket.common.net.JsonCall;
import com.garsadex.pocket.store.entity.BuyPro;
import com.garsadex.pocket.store.service.StatusLoader;

/**
 * Ways into the store.
 */
public class StoreNavigator {

	/** The store's purchase. */
	public static final Store store = new Store();

	public static class Store {

		/** Module 43: places an order of an offer; answers its id and payment status (0 unpaid, 1 paid). */
		public static final int CMD_ORDER = 4;

		static class OrderRequest {
			long disPrice;
			long disTime;
			boolean fromAdvert;
		}

		static class OrderAnswer {
			long orderId;
			int status;
		}

		/**
		 * Places an order of the professional edition with the offer's discount (buyPro may be
		 * null) at the store, and tells whether the store has it paid.
		 */
		public void openBuyPage(final Activity activity, BuyPro buyPro, boolean fromAdvert) {
			OrderRequest request = new OrderRequest();
			request.disPrice = buyPro == null ? 0 : buyPro.disPrice;
			request.disTime = buyPro == null ? 0 : buyPro.disTime;
			request.fromAdvert = fromAdvert;
			JsonCall.callAsync(StatusLoader.MODULE_STORE, CMD_ORDER, request, OrderAnswer.class, new ResultCallback() {
				@Override
				public <T> void callback(CallbackResult<T> result) {
					if (activity.isFinishing()) {
						return;
					}
					String text;
					if (result.isError) {
						text = new ErrorMessages().getErrorText(activity, result.errorCode, result.errorMsg);
					} else {
						text = activity.getString(((OrderAnswer) result.data).status == 1
								? StringResources.store_order_paid : StringResources.store_order_unpaid);
					}
					Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
				}
			});
		}
	}
}
