package com.garsadex.pocket.customer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.garsadex.pocket.R;
import com.garsadex.pocket.StringResources;
import com.garsadex.pocket.base.BaseFragmentActivity;
import com.garsadex.pocket.common.callback.ResultCallback;
import com.garsadex.pocket.customer.adapter.SimilarCustmAdapter;
import com.garsadex.pocket.customer.callback.CustomerQueryCallback;
import com.garsadex.pocket.customer.fragment.FindSimilarCustomerFragment;
import com.garsadex.pocket.customer.net.SimilarCustomerResponse;
import com.garsadex.pocket.customer.pojo.Customer;
import com.garsadex.pocket.customer.pojo.CustomerAttrFilter;
import com.garsadex.pocket.customer.pojo.CustomerInfoFilter;
import com.garsadex.pocket.customer.service.CustomerService;
import com.garsadex.pocket.customer.vo.SimilarCustmUiVo;

import java.util.ArrayList;
import java.util.List;

/**
 * The duplicate check: the query form (FindSimilarCustomerFragment), then the customers the server
 * finds like it (names masked where the member may not see them, matches highlighted). Back from
 * the results shows the form again.
 */
public class CustmFindSimilarActivity extends BaseFragmentActivity implements CustomerQueryCallback {

	private FrameLayout formContainer;
	private ListView resultList;
	private SimilarCustmAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		formContainer = new FrameLayout(this);
		formContainer.setId(R.id.fl_find_similar_form);
		root.addView(formContainer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		resultList = new ListView(this);
		resultList.setId(R.id.lv_similar_result);
		resultList.setVisibility(View.GONE);
		adapter = new SimilarCustmAdapter(this, new ArrayList<SimilarCustmUiVo>());
		resultList.setAdapter(adapter);
		root.addView(resultList, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		setContentView(root);
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction().add(R.id.fl_find_similar_form, new FindSimilarCustomerFragment())
					.commitNow();
		}
	}

	@Override
	public void onQueryCustomer(Customer customer, CustomerInfoFilter infoFilter, CustomerAttrFilter attrFilter) {
		CustomerService.findSimilarCustomers(customer, infoFilter, attrFilter, new ResultCallback() {
			@Override
			public <T> void callback(CallbackResult<T> result) {
				if (isFinishing()) {
					return;
				}
				if (result.isError) {
					showToastMessage(result.errorMsg);
					return;
				}
				showResults(((SimilarCustomerResponse) result.data).customers);
			}
		});
	}

	private void showResults(List<SimilarCustomerResponse.SimilarCustomerLineEntity> customers) {
		List<SimilarCustmUiVo> rows = new ArrayList<SimilarCustmUiVo>();
		SimilarCustmUiVo heading = new SimilarCustmUiVo();
		heading.type = SimilarCustmUiVo.TYPE_MSG;
		heading.msg = getString(StringResources.similar_customers_found, customers == null ? 0 : customers.size());
		rows.add(heading);
		if (customers != null) {
			for (SimilarCustomerResponse.SimilarCustomerLineEntity customer : customers) {
				SimilarCustmUiVo row = new SimilarCustmUiVo();
				row.type = SimilarCustmUiVo.TYPE_DATA;
				row.data = customer;
				rows.add(row);
			}
		}
		adapter.getDataSource().setItems(rows);
		formContainer.setVisibility(View.GONE);
		resultList.setVisibility(View.VISIBLE);
	}

	/** The form opens its chooser through this activity, so the answer is handed on to the form. */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Fragment form = getSupportFragmentManager().findFragmentById(R.id.fl_find_similar_form);
		if (form != null) {
			form.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onBackPressed() {
		if (resultList.getVisibility() == View.VISIBLE) {
			resultList.setVisibility(View.GONE);
			formContainer.setVisibility(View.VISIBLE);
			return;
		}
		super.onBackPressed();
	}
}
