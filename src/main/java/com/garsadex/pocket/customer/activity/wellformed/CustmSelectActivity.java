package com.garsadex.pocket.customer.activity.wellformed;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.garsadex.pocket.DrawableRes;
import com.garsadex.pocket.StringResources;
import com.garsadex.pocket.common.callback.SelectCallback;
import com.garsadex.pocket.customer.service.CustmService;
import com.garsadex.pocket.customer.util.CustomerListViewUtil;
import com.garsadex.pocket.customer.vo.CustomerLineVo;
import com.garsadex.pocket.logics.list.data.ListDataSource;
import com.garsadex.pocket.logics.list.loader.ListLoader;
import com.garsadex.pocket.logics.list.standards.StandardListManagerLogic;
import com.garsadex.pocket.uin.newway.result.IntentResultParser;
import com.garsadex.pocket.widget.TitleBar;

import java.util.List;

/**
 * Picks one of the customers the member follows: lists them from the server a page at a time,
 * searches them, and creates one by hand or from a card (the create button dims when the member
 * may not create). The picked customer's row is handed back (IntentResultParser extras).
 */
public class CustmSelectActivity extends CustmBaseSelectActivity {

	@Override
	protected int getListType() {
		return 0;
	}

	@Override
	public String getTitleText() {
		return getString(StringResources.please_select_communication_custm);
	}

	@Override
	public Object[] getTitleBarViews() {
		return new Object[]{ImageButton.class, DrawableRes.new_back_btn, TitleBar.SEPARATOR, TextView.class,
				StringResources.customer_create_title};
	}

	@Override
	protected ListDataSource<CustomerLineVo, SelectCallback<CustomerLineVo>> getDataSource() {
		return new ListDataSource<CustomerLineVo, SelectCallback<CustomerLineVo>>(list().getDataSource());
	}

	@Override
	protected StandardListManagerLogic.DataLoader<CustomerLineVo, SelectCallback<CustomerLineVo>> getDataLoader() {
		return new StandardListManagerLogic.DataLoader<CustomerLineVo, SelectCallback<CustomerLineVo>>() {
			@Override
			public SelectCallback<CustomerLineVo> load(ListLoader<CustomerLineVo, SelectCallback<CustomerLineVo>> listLoader) {
				return CustmService.getCustomerLines(getListType(), null, listLoader.getOffset(), listLoader.getPageSize());
			}
		};
	}

	@Override
	protected StandardListManagerLogic.DataHandler<CustomerLineVo, SelectCallback<CustomerLineVo>> getDataHandler() {
		return new StandardListManagerLogic.DataHandler<CustomerLineVo, SelectCallback<CustomerLineVo>>() {
			@Override
			public List<CustomerLineVo> handle(SelectCallback<CustomerLineVo> result) {
				return result.hasError ? null : result.dataList;
			}
		};
	}

	@Override
	protected View getView(int position, View convertView, ViewGroup parent, LayoutInflater inflater) {
		return CustomerListViewUtil.ViewFactory.createView(this, list().getDataSource().getList(), position, convertView,
				parent, inflater, 0);
	}

	@Override
	protected void loadMore() {
		listManager.loadMore();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		int index = position - list().getInnerListView().getHeaderViewsCount();
		if (index >= 0 && index < list().getDataSource().getList().size()) {
			pick(list().getItem(index));
		}
	}

	/** A customer created here: its row as the list shows it is loaded, then picked. */
	@Override
	protected void onCustomerSelected(CustomerLineVo lineVo, long id) {
		loadCustomerLine(id, 0);
	}

	@Override
	protected void onCustomerLoaded(long customerId, CustomerLineVo vo, int sourceType) {
		if (vo != null) {
			pick(vo);
		}
	}

	/** A customer found by the search. */
	@Override
	protected void onCustomerCreated(CustomerLineVo lineVo) {
		if (lineVo != null) {
			pick(lineVo);
		}
	}

	private void pick(CustomerLineVo vo) {
		setResult(RESULT_OK, IntentResultParser.put(new Intent(), vo));
		finish();
	}
}
