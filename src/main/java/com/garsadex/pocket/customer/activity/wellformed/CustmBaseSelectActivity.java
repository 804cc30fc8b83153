/*
 * Base for customer selection screens. After view binding it wires a StandardListManager with the
 * subclass's loader, handler and data source and a page size of 20, adds a search bar header, and
 * sets the alpha of the title's create button from the create-customer permission. Customers can
 * be created by card scan or by hand, both returning under request code 10400, while search
 * returns under 10401. onActivityResult routes those OK results to the onCustomerSelected and
 * onCustomerCreated hooks.
 */
package com.garsadex.pocket.customer.activity.wellformed;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.garsadex.pocket.DialogHelpers;
import com.garsadex.pocket.LayoutRes;
import com.garsadex.pocket.StringResources;
import com.garsadex.pocket.common.callback.SelectCallback;
import com.garsadex.pocket.customer.param.CustmCreateParam;
import com.garsadex.pocket.customer.service.GroupMemberOpsService;
import com.garsadex.pocket.customer.types.CustmRelationType;
import com.garsadex.pocket.customer.types.CustmSortType;
import com.garsadex.pocket.customer.vo.CustomerLineVo;
import com.garsadex.pocket.logics.list.data.ListDataSource;
import com.garsadex.pocket.logics.list.config.ListAdapterConfig;
import com.garsadex.pocket.logics.list.standards.StandardListManagerLogic;
import com.garsadex.pocket.logics.list.standards.manager.StandardListManager;
import com.garsadex.pocket.protobuf.permit.PB_PmtOpType;
import com.garsadex.pocket.uin.common.comcard.ComCardManager;
import com.garsadex.pocket.uin.newway.builder.ParamIntentBuilder;
import com.garsadex.pocket.uin.newway.result.ActivityResultParser;
import com.garsadex.pocket.uin.newway.result.ActivityResultParserImpl;
import com.garsadex.pocket.uin.newway.result.IntentResultParser;
import com.garsadex.pocket.widget.dialog.MoaSelectDialog;

public abstract class CustmBaseSelectActivity extends CustmBaseListActivity {
	/**
	 * Null until onPostBindViews, so loadData must not run before the views are bound.
	 */
	protected StandardListManager<CustomerLineVo, SelectCallback<CustomerLineVo>> listManager;

	protected abstract ListDataSource<CustomerLineVo, SelectCallback<CustomerLineVo>> getDataSource();

	protected abstract StandardListManagerLogic.DataLoader<CustomerLineVo, SelectCallback<CustomerLineVo>> getDataLoader();

	protected abstract StandardListManagerLogic.DataHandler<CustomerLineVo, SelectCallback<CustomerLineVo>> getDataHandler();

	@Override
	protected void loadData() {
		listManager.load();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only OK results for 10400 and 10401 are handled here; cancelled results and other codes
		// go to the superclass.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 10400:
				handleCustomerSelected(data);
				break;
			case 10401:
				handleCustomerLineResult(data);
				break;
			default:
				super.onActivityResult(requestCode, resultCode, data);
				break;
			}
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * Scan and manual creation both end here with a parsed customer and id.
	 */
	private void handleCustomerSelected(Intent data) {
		ActivityResultParser resultParser = new ActivityResultParserImpl();
		resultParser.parse(data);
		CustomerLineVo customer = resultParser.getResult();
		long id = resultParser.getId();
		onCustomerSelected(customer, id);
	}

	/**
	 * The search started in openSearch returns here, and its result is passed to
	 * onCustomerCreated.
	 */
	private void handleCustomerLineResult(Intent data) {
		IntentResultParser resultParser = new IntentResultParser();
		resultParser.parse(data);
		CustomerLineVo created = resultParser.getResult();
		onCustomerCreated(created);
	}

	protected void onCustomerSelected(CustomerLineVo lineVo, long id) {
	}

	protected abstract void onCustomerCreated(CustomerLineVo lineVo);

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Matches the init in onPostBindViews.
		ComCardManager.release();
	}

	@Override
	public void onPostBindViews() {
		super.onPostBindViews();
		// super.onPostBindViews has already run addHeaderViews, so the search bar is in place
		// before the manager is built.
		listManager = new StandardListManager<CustomerLineVo, SelectCallback<CustomerLineVo>>(this, this, list(), this, getDataLoader(),
				getDataHandler()).init();
		ListAdapterConfig listAdapterConfig = new ListAdapterConfig(this, this).init();
		listAdapterConfig.setPageSize(20);
		listManager.setAdapterConfig(listAdapterConfig);
		listManager.setDataSource(getDataSource());
		ComCardManager.init();
		updateCreatePermission();
	}

	@Override
	protected CustmSortType getSortType() {
		return CustmSortType.CREATE_TIME;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Rechecked on resume so that permission changes made while away show up on the button.
		updateCreatePermission();
	}

	private void updateCreatePermission() {
		// Returns quietly when there is no title bar.
		if(title == null)
			return;
		GroupMemberOpsService.updateViewAlpha(title.getRightView(0), PB_PmtOpType.PMT_OP_CREATE_CUSTOMER);
	}

	@Override
	protected void onRightClick() {
		// Stops here when the create-customer permission check fails, so the menu is not shown.
		if (!GroupMemberOpsService.checkOpPermission(this, PB_PmtOpType.PMT_OP_CREATE_CUSTOMER))
			return;
		showCreateWayMenu();
	}

	protected void showCreateWayMenu() {
		// A new dialog is built each time: position 0 scans a card and 1 creates by hand.
		MoaSelectDialog dialog = new MoaSelectDialog(this, StringResources.customer_new_ways, new int[] { StringResources.customer_new_by_scanning_card,
				StringResources.customer_new_by_hand }, new MoaSelectDialog.OnItemSelectListener() {
			@Override
			public void onItemSelected(int position, String value) {
				switch (position) {
				case 0:
					openScanCard();
					break;
				case 1:
					openCreateByHand();
					break;
				default:
					break;
				}
			}
		});
		dialog.showDialog();
	}

	protected void openScanCard() {
		// Uses 10400, the same code as manual creation, so both land in handleCustomerSelected.
		ComCardManager.startScan(this, 10400);
	}

	/**
	 * Hook for subclasses to preset the create parameters.
	 */
	protected CustmCreateParam buildCreateParam() {
		return new CustmCreateParam();
	}

	protected void openCreateByHand() {
		CustmCreateParam createParam = buildCreateParam();
		Intent intent = new Intent(getTheContext(), createParam.getActivityClass());
		new ParamIntentBuilder<CustmCreateParam>(createParam).fillIntent(intent);
		startAnActivityForResult(intent, 10400, 0);
	}

	@Override
	protected void addHeaderViews() {
		super.addHeaderViews();
		// Inflated against the inner list view without attaching, then added as a list header; a
		// click anywhere on it opens search.
		View rosterSearchBar = LayoutInflater.from(this).inflate(LayoutRes.view_searchbar, list().getInnerListView(), false);
		rosterSearchBar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openSearch();
			}
		});

		list().addListHeader(rosterSearchBar);
	}

	protected void openSearch() {
		// Searches followed customers and returns under 10401.
		DialogHelpers.SmsDialogHelper.startSearch(this, CustmRelationType.FOLLOW, 10401, 0);
	}

	@Override
	protected String getTag() {
		return "CustmBaseSelectActivity";
	}
	
}
