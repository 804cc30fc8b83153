/*
 * Shows an introduction page for opening the phone-sales feature. Binding sets a default tip, and
 * loadData fetches a PhoneSaleVo whose info text replaces that tip when present. One button
 * requests opening and then opens the returned link; the other opens an introduction web page. The
 * network callbacks switch to the main thread through runOnMainThreadd before they touch views or
 * the loading dialog.
 */
package com.garsadex.pocket.callstat.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.garsadex.pocket.DrawableRes;
import com.garsadex.pocket.IdResources;
import com.garsadex.pocket.LayoutRes;
import com.garsadex.pocket.StringResources;
import com.garsadex.pocket.common.UIErrorHandleUtil;
import com.garsadex.pocket.common.activity.BaseActivity;
import com.garsadex.pocket.common.util.BusinessLogicUtil;
import com.garsadex.pocket.store.callback.StoreCallback;
import com.garsadex.pocket.store.service.AddressStore;
import com.garsadex.pocket.store.vo.PhoneSaleVo;
import com.garsadex.pocket.webapp.WebBrowserActivity;
import com.garsadex.pocket.widget.TitleBar;

/**
 * 智能电话开通页
 * 
 */
public class PhoneSaleOpenIntroduceActivity extends BaseActivity {
	/**
	 * Bound in onBindViews; the callback in loadData later overwrites its text.
	 */
	private TextView tipText;

	@Override
	public int getContentView() {
		return LayoutRes.activity_phone_sale_open_introduce;
	}

	@Override
	protected Intent getIntentData(Intent intent) {
		return super.getIntentData(intent);
	}

	@Override
	public String getTitleCenter() {
		return getString(StringResources.phone_sales_open_title);
	}

	@Override
	public Object[] getTitleParams() {
		// Title setup: an image button with the back drawable, in back style.
		Object[] params = { ImageButton.class, DrawableRes.toolbar_fanhui, TitleBar.STYLE_BACK };
		return params;
	}

	@Override
	public void initTitle() {
		super.initTitle();
		title.setStyle(0);
		title.show();
	}

	@Override
	protected void loadData() {
		super.loadData();
		AddressStore.fetchPhoneSaleInfo(new StoreCallback<PhoneSaleVo>() {
			@Override
			public void onSuccess(final PhoneSaleVo vo) {
				// A null vo or null info keeps the default tip.
				if (vo != null && vo.info != null) {
					runOnMainThreadd(new Runnable() {
						@Override
						public void run() {
							tipText.setText(vo.info);
						}
					});
				}
			}
			
			@Override
			public void onFail(int errorCode, String message) {
				
			}
		}, true);
	}

	@Override
	public void onBindViews() {
		super.onBindViews();
		tipText = (TextView) findViewById(IdResources.tv_tip_buy_phone);
		tipText.setText(getString(StringResources.phone_sales_buy_phone_buy_with_time));
		// The activity is the listener for both views; onClick tells them apart by id.
		findViewById(IdResources.tv_tip_konw_phone).setOnClickListener(this);
		findViewById(IdResources.need_Call).setOnClickListener(this);
	}

	private void requestOpen() {
		String id = "144705271616603025876";
		// The loading dialog opens before the request, and both callbacks dismiss it.
		showActionLoading("");
		AddressStore.requestPhoneSale(id, new StoreCallback<String>() {
			@Override
			public void onSuccess(final String url) {
				runOnMainThreadd(new Runnable() {
					@Override
					public void run() {
						dismissActionLoading();
						// Opens the URL returned by the request, passing false for the helper's
						// flag.
						BusinessLogicUtil.openPhoneSaleLink(PhoneSaleOpenIntroduceActivity.this, false, url);
					}
				});
			}
			
			@Override
			public void onFail(final int errorCode, String message) {
				runOnMainThreadd(new Runnable() {
					@Override
					public void run() {
						dismissActionLoading();
						// The error text is derived from the error code; the message argument is
						// unused.
						String error = new UIErrorHandleUtil().getErrorMessage(PhoneSaleOpenIntroduceActivity.this, errorCode);
						showActionPrompt2(error);
					}
				});
			}
		});
	}

	@Override
	public void onClick(View v) {
		// The base click handling runs before the id checks.
		super.onClick(v);
		if (v.getId() == IdResources.need_Call) {
			requestOpen();
		} else if (v.getId() == IdResources.tv_tip_konw_phone) {
			Intent intent = new Intent(PhoneSaleOpenIntroduceActivity.this, WebBrowserActivity.class);
			intent.putExtra("extra_url", "http://m.phonesales.example/TeleMarketing/introduction/SmartLandline.html");
			// Asks the browser screen to hide its title's right button.
			intent.putExtra("key_is_hide_title_right", true);
			startActivity(intent);
		}
	}
}
