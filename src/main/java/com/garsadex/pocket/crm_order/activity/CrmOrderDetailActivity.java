package com.garsadex.pocket.crm_order.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.garsadex.pocket.StringResources;
import com.garsadex.pocket.base.BaseFragmentActivity;
import com.garsadex.pocket.crm_order.CrmOrderNavigator;

import java.util.Locale;

/**
 * An order's details as its row gives them: title, customer and amount.
 */
public class CrmOrderDetailActivity extends BaseFragmentActivity {

	public static final String EXTRA_PARAM = "extra_order_param";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CrmOrderNavigator.CrmOrderParam param = (CrmOrderNavigator.CrmOrderParam) getIntent().getSerializableExtra(EXTRA_PARAM);
		TextView text = new TextView(this);
		if (param != null && param.orderVo != null && param.orderVo.order != null) {
			setTitle(param.orderVo.order.name);
			text.setText(param.orderVo.order.name + "\n" + param.orderVo.customerName + "\n"
					+ getString(StringResources.money_symbol) + String.format(Locale.US, "%.2f", param.orderVo.order.amount));
		}
		setContentView(text);
	}
}
