package com.garsadex.pocket.customer.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.garsadex.pocket.base.BaseFragmentActivity;
import com.garsadex.pocket.common.callback.CallbackResults;
import com.garsadex.pocket.common.interfaces.RequestSingleCallbackImpl;
import com.garsadex.pocket.customer.dao.CustomerSortField;
import com.garsadex.pocket.customer.service.CustomerService;
import com.garsadex.pocket.customer.vo.CustomerLineVo;

/**
 * A customer's details (extra customer_sid; extra_line the row it was opened from): its name and
 * followers, loaded from the server.
 */
public class CustomerDetailActivity extends BaseFragmentActivity {

	public static final String EXTRA_CUSTOMER_SID = "customer_sid";
	public static final String EXTRA_LINE = "extra_line";

	private TextView text;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		text = new TextView(this);
		setContentView(text);
		show((CustomerLineVo) getIntent().getSerializableExtra(EXTRA_LINE));
		CustomerService.loadCustomerLineVo(getIntent().getLongExtra(EXTRA_CUSTOMER_SID, 0), CustomerSortField.CREATE_TIME,
				new RequestSingleCallbackImpl() {
					@Override
					public void onResult(CallbackResults.CallbackResult<?> result) {
						if (!result.isError && !isFinishing()) {
							show((CustomerLineVo) result.data);
						}
					}
				});
	}

	private void show(CustomerLineVo vo) {
		if (vo != null) {
			setTitle(vo.customerName);
			text.setText(vo.customerName + (vo.followers == null ? "" : "\n" + TextUtils.join("、", vo.followers)));
		}
	}
}
