/*
 * Shows a customer analysis dashboard: count tiles, a follow-progress chart with its list, a price
 * chart with its list, and a recommendation row, all driven by a filter bar for year, period and
 * owner. Filter-bar callbacks and contact or group picks change fields such as allTime,
 * quarterFilter, monthFilter, filterAll and the selected id lists, and fillFilterRequest copies
 * them into the shared filterReq before every query. fetchPageData asks the store for module
 * state, fetches label attributes once to choose default chart fields, then queries counts and
 * recommendations, and bindAnalysisHolder draws the results. Tiles, chart rows, pickers and most
 * filter changes are gated by checkAnalyzePermission, which depends on analyzeEnabled and so on a
 * page load having run. The two label pickers reload a single chart in a BackgroundTask.
 */
package com.garsadex.pocket.customer.activity.analysis;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garsadex.pocket.AppNavigator;
import com.garsadex.pocket.AppResources.ArrayRes;
import com.garsadex.pocket.AppResources.ColorRes;
import com.garsadex.pocket.AppResources.IdRes;
import com.garsadex.pocket.AppResources.ImageRes;
import com.garsadex.pocket.AppResources.LayoutRes;
import com.garsadex.pocket.AppResources.ResString;
import com.garsadex.pocket.AppSession;
import com.garsadex.pocket.common.DisplayText;
import com.garsadex.pocket.common.ErrorNotifier;
import com.garsadex.pocket.common.annotation.SaveInstance;
import com.garsadex.pocket.common.callback.CallbackResults;
import com.garsadex.pocket.common.callback.LoadCallback;
import com.garsadex.pocket.common.callback.ConfigResult;
import com.garsadex.pocket.common.callback.ServiceResult;
import com.garsadex.pocket.common.pojo.ConfigureModule;
import com.garsadex.pocket.common.util.BusinessLogicUtil;
import com.garsadex.pocket.common.util.ChartColors;
import com.garsadex.pocket.common.wedgit.HorizontalHistogramView;
import com.garsadex.pocket.common.wedgit.PieChartHelper;
import com.garsadex.pocket.customer.CustomerNavigator;
import com.garsadex.pocket.customer.pojo.CustomerLabelDoc;
import com.garsadex.pocket.customer.service.CustomerAnalysisFilterReq;
import com.garsadex.pocket.customer.service.CustomerAnalysisService;
import com.garsadex.pocket.customer.service.CustomerConfigs;
import com.garsadex.pocket.customer.service.CustomerService;
import com.garsadex.pocket.customer.vo.AnalysisCountVo;
import com.garsadex.pocket.customer.vo.CustomerAttrVo;
import com.garsadex.pocket.customer.vo.FollowLevel;
import com.garsadex.pocket.customer.vo.IrVo;
import com.garsadex.pocket.customer.vo.PriceAnalysisVo;
import com.garsadex.pocket.customer.vo.ProgressAnalysisVo;
import com.garsadex.pocket.legwork.pojo.LegWorkPermission;
import com.garsadex.pocket.legwork.service.permission.LegWorkPermissionHelper;
import com.garsadex.pocket.log.AppLog;
import com.garsadex.pocket.roster.pojo.Contact;
import com.garsadex.pocket.roster.pojo.Group;
import com.garsadex.pocket.roster.service.RosterHelper;
import com.garsadex.pocket.sangforwidget.dialog.SelectSingleDialog;
import com.garsadex.pocket.store.service.StoreModules;
import com.garsadex.pocket.store.util.StoreAds;
import com.garsadex.pocket.uin.common.BaseScrollNetFilterBarActivity;
import com.garsadex.pocket.uin.common.BaseScrollTemplateNetActivity;
import com.garsadex.pocket.uin.common.filter.FilterItemFactory;
import com.garsadex.pocket.uin.common.filter.YearFilterHelper;
import com.garsadex.pocket.uin.common.filter.year.YearOption;
import com.garsadex.pocket.uin.widget.VerticalFoldableLayout;
import com.garsadex.pocket.uin.widget.shape.ShapeView;
import com.garsadex.pocket.logics.filterbar.FilterItem;
import com.garsadex.pocket.utils.BackgroundTask;
import com.garsadex.pocket.utils.CollectionUtils;
import com.garsadex.pocket.utils.DateUtils;
import com.garsadex.pocket.utils.NumberUtils;
import com.garsadex.pocket.utils.format.FormatException;
import com.garsadex.pocket.widget.TitleBarItems;
import com.garsadex.pocket.widget.dialog.any.base.AnyDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * 客户分析
 */
public class CustomerAnalysisMainActivity extends BaseScrollNetFilterBarActivity<CustomerAnalysisMainActivity.AnalysisHolder> {
	/**
	 * Static, so one list is shared by every instance; checkProfessionModule clears and refills it
	 * on each call before passing it to the limit check.
	 */
	private static final List<ConfigureModule> professionModules = new ArrayList<>();
	/**
	 * Resolved in showLimitTip to give the module name shown in the limit dialog.
	 */
	private static final int titleResId = ResString.customer_analysis_title;

	// 跟进价格
	private HorizontalHistogramView pricePieChart;
	// 跟进进度
	private HorizontalHistogramView progressPieChart;
	/**
	 * Read from the intent extra, default 1; buildFilterItems starts the owner filter on the
	 * current user when it is 1 and on everyone otherwise, and it is forwarded to every
	 * CustomerNavigator.open that takes it.
	 */
	public int activityType = 1;
	/**
	 * Read from the intent extra, default 0; when non-zero buildFilterItems adds an owner filter
	 * item to the bar.
	 */
	public int permission;
	// 是否已提示过
	@SaveInstance
	private boolean tipShown = false;
	// 第一次加载
	private boolean firstLoad = true;
	// 跟进价格选择标签index
	private int selectedLabelIndex = 0;
	private int typeLabelIndex = 0;
	// 跟进进度选择标签index
	private int selectedObjectIndex = 0;
	private int unusedIndex = 0;
	/**
	 * One request object reused for every query and passed by reference to the screens opened from
	 * tiles and rows, so whatever fillFilterRequest last wrote, plus any queryId stamped from
	 * countVo, is what those screens receive.
	 */
	protected CustomerAnalysisFilterReq filterReq = new CustomerAnalysisFilterReq();


	/**
	 * Reused on every load: fetchPageData overwrites both fields and returns this same instance in
	 * its result holder.
	 */
	AnalysisHolder analysisData = new AnalysisHolder();

	/**
	 * Carries the two service results of one load from fetchPageData to bindAnalysisHolder, which
	 * binds nothing unless both are non-null.
	 */
	public static class AnalysisHolder {
		public AnalysisCountVo countVo;
		public IrVo irVo;
	}

	/**
	 * Each count tile is a container with a number text and a description text; the set*Item
	 * methods fill a fixed container, for example setNotimeItem writes
	 * container_follow_notime_right and setDealItem writes container_deal_bp_left.
	 */
	private TextView txt_new_num;//新增总数
	private TextView txt_new_desc;

	private LinearLayout container_new_leg_left;
	private TextView txt_leg_num;//领取数量
	private TextView txt_leg_desc;

	private LinearLayout container_new_leg_right;
	private TextView txt_follow_num;//跟进数量
	private TextView txt_follow_desc;

	private LinearLayout container_leg_new;
	private LinearLayout container_follow_notime_left;
	private TextView txt_notime_num;//未跟进数量
	private TextView txt_notime_desc;//未跟进描述

	private LinearLayout container_follow_notime_right;
	private LinearLayout container_follow_notime;
	private TextView txt_deal_num;//成交数量
	private TextView txt_deal_desc;//成交描述

	private LinearLayout container_deal_bp_left;
	private TextView txt_bp_num;//已掉库数量
	private TextView txt_bp_desc;//已掉库描述

	private LinearLayout container_deal_bp_right;

	/**
	 * Bottom tile row; bindAnalysisHolder hides it in whole-year mode and shows it for a quarter
	 * or month.
	 */
	private LinearLayout container_deal_bp;

	private TextView tv_price_title;
	private TextView tv_price_filter;
	private ImageView iv_price_filter;
	private LinearLayout layout_price_filter;
	private LinearLayout layout_price_title;
	private TextView tv_price_none;
	private View layout_price_analysis;
	/**
	 * Holds the price rows built by bindPriceChart; onLayoutReady resets it and sets its foldable
	 * count to 4.
	 */
	private VerticalFoldableLayout vfl_items_of_crm_order_info;

	private TextView tv_progress_title;
	private TextView tv_progress_filter;
	private ImageView iv_progress_filter;
	private LinearLayout layout_progress_filter;
	private LinearLayout layout_progress_title;
	private TextView tv_progress_none;
	private View layout_progress_analysis;
	private VerticalFoldableLayout vfl_items_of_progress_info;

	private TextView tv_recommond_name;
	private TextView tv_recommond_des;
	private TextView tv_recommond_right_value;
	private ImageView tv_recommond_red_point;
	private LinearLayout ll_recommond;
	private LinearLayout ll_recommond_desc;

	/**
	 * The handler, runnable and tipDialog stay null until initDelayedAd finds the module missing;
	 * cancelDelayedAd and the scheduling in bindAnalysisHolder check for null first.
	 */
	private Handler uiHandler;
	private Runnable refreshRunnable;
	private AnyDialog tipDialog;
	// Whether the company has the analysis module, and whether the profession limit is reached:
	// asked with each page load, off the main thread. Null until the first load has asked.
	private volatile Boolean analyzeEnabled;
	private volatile boolean professionLimitReached;

	/**
	 * 当前选中的标签
	 */
	private CustomerLabelDoc.CustomerLabelRecord selectedLabelRecord;
	/**
	 * Either a FollowLevel or a CustomerLabelRecord taken from the progress picker or the
	 * defaults; fillFilterRequest maps it to progressFieldId and bindAnalysisHolder to the
	 * progress filter text.
	 */
	private Object selectedLabelObject;
	/**
	 * Last count result bound; its queryId is copied into filterReq before a drill-down or a
	 * single-chart reload, and a null value makes the tile clicks log instead of navigating.
	 */
	private AnalysisCountVo countVo;


	/**
	 * Set in buildFilterItems and by year changes in onFilterChanged; while null,
	 * fillFilterRequest leaves the time fields of filterReq unchanged and logs.
	 */
	protected YearOption currentYearFilter;
	/** 当前年份 */
	private int currentYear = -1;
	/**是否全年*/
	protected boolean allTime = false;
	/**-1:全年;1:1季度 */
	protected int quarterFilter = -1;
	/**-1:全年;1-12月 */
	protected int monthFilter = -1;
	/**
	 * Today's month from buildFilterItems; together with currentYear it decides whether the
	 * recommendation row is shown.
	 */
	private int currentMonth = -1;
	/**是否选择全部*/
	boolean filterAll = false;
	/**是否选择本人*/
	boolean filterMine = true;
	/**选中的联系人的id*/
	protected List<Long> selectedContactIds = new ArrayList<Long>();
	/**选中的部门id*/
	protected List<Long> selectedGroupIds = new ArrayList<Long>();


	/**
	 * Initial indexes of the year, period and owner options; onFilterCheck lets a re-pick of the
	 * initial year or period index pass without the permission check.
	 */
	private int yearFilterPosition = 0;
	private int timeFilterPosition = 0;
	private int ownerFilterPosition = 0;
	/**
	 * Recommendation result of the last bind; its recommendData is copied into filterReq when the
	 * recommendation row is tapped.
	 */
	private IrVo currentIrVo;//推荐位数据

	/**
	 * Built in initClickListeners and attached to the tile containers by the set*Item calls in
	 * bindAnalysisHolder.
	 */
	private View.OnClickListener newCountClick;
	private View.OnClickListener legClick;
	private View.OnClickListener followClick;
	private View.OnClickListener notimeClick;
	private View.OnClickListener dealClick;
	private View.OnClickListener bpClick;

	@Override
	public int getBackgroundColor() {
		return getResources().getColor(ColorRes.activity_bg2);
	}

	@Override
	protected Intent readIntentExtras(Intent intent) {
		// Both extras are read before super so they are set before any base-class work that
		// follows.
		permission = intent.getIntExtra("extra_permission", 0);
		activityType = intent.getIntExtra("extra_activity_type", 1);
		return super.readIntentExtras(intent);
	}

	@Override
	public String getTitleText() {
		return getString(ResString.customer_analysis_title);
	}

	@Override
	public Object[] getTopBarConfig() {
		// Back button, a separator, then a text item labelled with analysis_trend.
		return new Object[]{ImageButton.class, ImageRes.new_back_btn, TitleBarItems.SEPARATOR, TextView.class, ResString.analysis_trend};
	}

	@Override
	protected void onBack() {
		// Removes any pending delayed tip so it is not posted after the page is finishing.
		cancelDelayedAd();
		finish();
	}

	@Override
	protected void openReport() {
		if(checkAnalyzePermission()){
			// Opens the report screen with the current location from SelectionState, only when the
			// module check passes.
			CustomerNavigator.open(this, activityType, permission, SelectionState.getLatitude(), SelectionState.getLongitude());
		}
	}

	@Override
	protected String getPageName() {
		return "CustomerAnalysisMainActivity";
	}

	@Override
	protected int getLayoutId() {
		return LayoutRes.activity_customer_analysis_main;
	}

	@Override
	protected boolean isHeaderEnabled() {
		return true;
	}

	@Override
	public boolean isRefreshEnabled() {
		return true;
	}

	@Override
	public void initViews() {
		// Base views are set up first; the fields below are then looked up from the layout that
		// super has set.
		super.initViews();

		txt_new_num = (TextView) this.findViewById(IdRes.txt_new_num);
		txt_new_desc = (TextView) this.findViewById(IdRes.txt_new_desc);
		container_new_leg_left = (LinearLayout) this.findViewById(IdRes.container_new_leg_left);

		txt_leg_num = (TextView) this.findViewById(IdRes.txt_leg_num);
		txt_leg_desc = (TextView) this.findViewById(IdRes.txt_leg_desc);
		container_new_leg_right = (LinearLayout) this.findViewById(IdRes.container_new_leg_right);

		container_leg_new = (LinearLayout) this.findViewById(IdRes.container_new_leg);

		txt_follow_num = (TextView) this.findViewById(IdRes.txt_follow_num);
		txt_follow_desc = (TextView) this.findViewById(IdRes.txt_follow_desc);
		container_follow_notime_left = (LinearLayout) this.findViewById(IdRes.container_follow_notime_left);

		txt_notime_num = (TextView) this.findViewById(IdRes.txt_notime_num);
		txt_notime_desc = (TextView) this.findViewById(IdRes.txt_notime_desc);
		container_follow_notime_right = (LinearLayout) this.findViewById(IdRes.container_follow_notime_right);

		container_follow_notime = (LinearLayout) this.findViewById(IdRes.container_follow_notime);

		txt_deal_num = (TextView) this.findViewById(IdRes.txt_deal_num);
		txt_deal_desc = (TextView) this.findViewById(IdRes.txt_deal_desc);
		container_deal_bp_left = (LinearLayout) this.findViewById(IdRes.container_deal_bp_left);

		txt_bp_num = (TextView) this.findViewById(IdRes.txt_bp_num);
		txt_bp_desc = (TextView) this.findViewById(IdRes.txt_bp_desc);
		container_deal_bp_right = (LinearLayout) this.findViewById(IdRes.container_deal_bp_right);

		container_deal_bp = (LinearLayout) this.findViewById(IdRes.container_deal_bp);


		// 跟进价格
		tv_price_title = (TextView) findViewById(IdRes.tv_price_title);
		tv_price_filter = (TextView) findViewById(IdRes.tv_price_filter);
		iv_price_filter = (ImageView) findViewById(IdRes.iv_price_filter);
		layout_price_filter = (LinearLayout) findViewById(IdRes.layout_price_filter);
		// Taps on both filter headers and on the recommendation row go to this class's onClick.
		layout_price_filter.setOnClickListener(this);
		layout_price_title = (LinearLayout) findViewById(IdRes.layout_price_title);
		tv_price_none = (TextView) findViewById(IdRes.tv_price_none);
		layout_price_analysis = findViewById(IdRes.layout_price_analysis);
		vfl_items_of_crm_order_info = (VerticalFoldableLayout) findViewById(IdRes.vfl_items_of_crm_order_info);
		pricePieChart = (HorizontalHistogramView) findViewById(IdRes.view_piechart);
		// The chart stays hidden until bindPriceChart has non-empty data and calls showPriceChart.
		pricePieChart.setVisibility(View.GONE);

		// 跟进进度
		tv_progress_title = (TextView) findViewById(IdRes.tv_progress_title);
		tv_progress_filter = (TextView) findViewById(IdRes.tv_progress_filter);
		iv_progress_filter = (ImageView) findViewById(IdRes.iv_progress_filter);
		layout_progress_filter = (LinearLayout) findViewById(IdRes.layout_progress_filter);
		layout_progress_filter.setOnClickListener(this);
		layout_progress_title = (LinearLayout) findViewById(IdRes.layout_progress_title);
		tv_progress_none = (TextView) findViewById(IdRes.tv_progress_none);
		layout_progress_analysis = findViewById(IdRes.layout_progress_analysis);
		vfl_items_of_progress_info = (VerticalFoldableLayout) findViewById(IdRes.vfl_items_of_progress_info);
		progressPieChart = (HorizontalHistogramView) findViewById(IdRes.view_piechart_progress);
		progressPieChart.setVisibility(View.GONE);

		tv_recommond_name = (TextView) findViewById(IdRes.tv_recommond_name);
		tv_recommond_des = (TextView) findViewById(IdRes.tv_recommond_des);
		tv_recommond_right_value = (TextView) findViewById(IdRes.tv_recommond_right_value);
		tv_recommond_red_point = (ImageView) findViewById(IdRes.tv_recommond_red_point);
		ll_recommond = (LinearLayout) findViewById(IdRes.ll_recommond);
		ll_recommond.setOnClickListener(this);
		ll_recommond_desc = (LinearLayout) findViewById(IdRes.ll_recommond_desc);

		// The listeners are created here but only attached to the tiles once data is bound.
		initClickListeners();
	}

	@Override
	public void onLayoutReady() {
		super.onLayoutReady();
		// Both row lists are reset and given a foldable count of 4 once the layout is measured.
		vfl_items_of_crm_order_info.reset();
		vfl_items_of_crm_order_info.setFoldableCount(4);
		vfl_items_of_progress_info.reset();
		vfl_items_of_progress_info.setFoldableCount(4);

		// Colors the first filter tab; a missing tab or a failed cast or parse is logged, and
		// Error is caught too so the page still opens.
		try{
			TextView tvbar = (TextView) FilterBarHelper.getTabView(0);
			if(tvbar!=null)
				tvbar.setTextColor(Color.parseColor("#1d82d2"));
		}catch (Exception | Error e) {
			AppLog.error("CustomerAnalysisMainActivity",Log.getStackTraceString(e));
		}

	}

	@Override
	public void onClick(View v) {
		// Handles the two chart pickers and the recommendation row; any other id falls through to
		// the base class.
		int id = v.getId();
		if (id == IdRes.layout_price_filter) {
			if(checkAnalyzePermission()){
				loadPriceFilter();
			}
		} else if (id == IdRes.layout_progress_filter) {
			if(checkAnalyzePermission()){
				loadProgressFilter();
			}
		} else if (id == IdRes.ll_recommond) {
			if(checkAnalyzePermission()){
				// Fills the request from the current filters and adds recommendData, then opens
				// the list with mode 7 and request code 200, whose OK result onActivityResult
				// handles.
				fillFilterRequest(null);
				if (currentIrVo != null) {
					filterReq.recommendData = currentIrVo.recommendData;
					CustomerNavigator.open(this, activityType, 7, filterReq, 200);
				} else {
					AppLog.error("CustomerAnalysisMainActivity", "currentIrVo == null");
				}
			}
		} else {
			super.onClick(v);
		}
	}

	/**
	 * 获取参与分析的标签列表
	 */
	private void loadPriceFilter() {
		// Arrow points up while the picker is loading or open; each exit path below (load error,
		// selection, close button, dismiss) turns it back down.
		setFilterArrow(true, tv_price_filter, iv_price_filter);
		CustomerService.loadLabels(new LoadCallback() {
			@Override
			public void onLoadStart() {
				// The callback may arrive after the page closes, so nothing is shown then.
				if (CustomerAnalysisMainActivity.this.isFinishing() || CustomerAnalysisMainActivity.this.isDetached())
					return;
				// UI work is posted with runOnUiThread so the callback may run on any thread.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						showProgress("");
					}
				});
			}

			@SuppressWarnings("unchecked")
			@Override
			public <T> void onLoadComplete(CallbackResults.CallbackResult<T> callbackResult) {
				if (CustomerAnalysisMainActivity.this.isFinishing() || CustomerAnalysisMainActivity.this.isDetached())
					return;
				// On a load error or no data the spinner is removed and the arrow reset, and no
				// dialog is shown.
				if (callbackResult.error || callbackResult.data == null) {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							dismissProgress();
							setFilterArrow(false, tv_price_filter, iv_price_filter);
						}
					});
					return;
				}
				final CustomerAttrVo attrVo = (CustomerAttrVo) callbackResult.data;

				// labels and shownRecords grow together so a dialog position indexes the matching
				// record; null records and records without a label are skipped, so records A,
				// null, B give labels A, B and position 1 maps to B.
				final List<String> labels = new ArrayList<>();
				final List<CustomerLabelDoc.CustomerLabelRecord> shownRecords = new ArrayList<>();
				for (CustomerLabelDoc.CustomerLabelRecord record : attrVo.labelRecords) {
					if (record == null || record.customerLabel == null)
						continue;
					labels.add(record.customerLabel.name);
					shownRecords.add(record);
				}
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						dismissProgress();
						// Opens with the previously chosen position preselected.
						final SelectSingleDialog dialog = new SelectSingleDialog(CustomerAnalysisMainActivity.this, labels, selectedLabelIndex);
						dialog.setTitle(getString(ResString.customer_analysis_tag_select));
						dialog.setCanceledOnTouchOutside(true);
						dialog.setOnItemSelectListener(new SelectSingleDialog.OnItemSelectListener() {
							@Override
							public void onItemSelected(int position) {
								selectedLabelIndex = position;
								setFilterArrow(false, tv_price_filter, iv_price_filter);
								selectedLabelRecord = shownRecords.get(position);
								// The header text uses the record's own toString, not the label
								// name that bindAnalysisHolder writes.
								tv_price_filter.setText(shownRecords.get(position).toString());

								// 加载数据
								new BackgroundTask<Object, Object, ServiceResult<PriceAnalysisVo>>() {
									@Override
									protected ServiceResult<PriceAnalysisVo> doInBackground(Object... params) {
										// Fills the request on the worker so the newly chosen
										// label becomes priceLabelId, and reuses the queryId of
										// the last count result when there is one.
										fillFilterRequest(null);
										if (countVo != null) {
											filterReq.queryId = countVo.queryId;
										}
										return CustomerAnalysisService.getPriceAnalysis(filterReq);
									}

									@Override
									protected void onPreExecute() {
										super.onPreExecute();
										showProgress(getResources().getString(ResString.load_data));
									}

									@Override
									protected void onPostExecute(final ServiceResult<PriceAnalysisVo> result) {
										if (CustomerAnalysisMainActivity.this.isFinishing() || CustomerAnalysisMainActivity.this.isDetached())
											return;
										if (result != null) {
											// On error the message is shown after a 2000 ms delay
											// and the price chart is reset to its empty state.
											if (result.error) {
												new Handler().postDelayed(new Runnable() {
													@Override
													public void run() {
														showError(new ErrorNotifier().build(CustomerAnalysisMainActivity.this, result.errorMessage));
														bindPriceChart(null);
													}
												}, 2000);
												return;
											}
											PriceAnalysisVo analysisVo = result.data;
											// A successful result with no data leaves the previous
											// chart in place.
											if (analysisVo != null) {
												bindPriceChart(analysisVo);
											}
											dismissProgress();
										}
										super.onPostExecute(result);
									}
								}.execute();
							}
						});
						dialog.setOnCloseClickListener(new SelectSingleDialog.OnCloseClick() {
							@Override
							public void onClick(View view) {
								setFilterArrow(false, tv_price_filter, iv_price_filter);
								dialog.dismiss();
							}
						});
						dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
							@Override
							public void onDismiss(DialogInterface dialog) {
								setFilterArrow(false, tv_price_filter, iv_price_filter);
								dialog.dismiss();
							}
						});
						dialog.show();
					}
				});
			}
		});
	}

	/**
	 * Up means the picker is open: highlight color and upward arrow; down restores the default
	 * color and downward arrow.
	 */
	private void setFilterArrow(boolean isUp, TextView tv, ImageView iv) {
		if (isUp) {
			tv.setTextColor(getResources().getColor(ColorRes.public_dotting_color));
			iv.setImageResource(ImageRes.xiangshangjiantou_lanse);
		} else {
			tv.setTextColor(getResources().getColor(ColorRes.workflow_666666));
			iv.setImageResource(ImageRes.xialajiantou);
		}
	}

	
	/**
	 * Uses DisplayText.string() when the object implements it and toString otherwise; the argument
	 * must be non-null.
	 */
	private String toDisplayText(Object object){
		return object instanceof DisplayText?((DisplayText)object).string():object.toString();
	}
	/**
	 * 获取参与分析的标签列表
	 */
	private void loadProgressFilter() {
		// Same flow as loadPriceFilter, but the choices mix the follow level and the label
		// records, and the reload fetches progress data.
		setFilterArrow(true, tv_progress_filter, iv_progress_filter);
		CustomerService.loadLabels(new LoadCallback() {
			@Override
			public void onLoadStart() {
				if (CustomerAnalysisMainActivity.this.isFinishing() || CustomerAnalysisMainActivity.this.isDetached())
					return;
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						showProgress("");
					}
				});
			}

			@SuppressWarnings("unchecked")
			@Override
			public <T> void onLoadComplete(CallbackResults.CallbackResult<T> callbackResult) {
				if (CustomerAnalysisMainActivity.this.isFinishing() || CustomerAnalysisMainActivity.this.isDetached())
					return;
				if (callbackResult.error || callbackResult.data == null) {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							dismissProgress();
							setFilterArrow(false, tv_progress_filter, iv_progress_filter);
						}
					});
					return;
				}
				// An expired or empty cached config is replaced by the default one; a null result
				// leaves level null.
				ConfigResult configResult = CustomerConfigs.getAttrConfig();
				if (configResult.isExpired() || configResult.value == null)
					configResult = CustomerConfigs.getDefaultConfig();

				final FollowLevel level = configResult != null ? (FollowLevel) configResult.value : null;
				final CustomerAttrVo attrVo = (CustomerAttrVo) callbackResult.data;
				final List<Object> items=new ArrayList<Object>();
				// The follow level is put first only when present and not disabled, which shifts
				// every record by one position: with a level, position 0 is the level and position
				// 1 is the first record.
				if(level!=null&&!level.disabled){
					items.add(level);
				}

				// Unlike the price picker, every record is added, including null ones.
				for (CustomerLabelDoc.CustomerLabelRecord record : attrVo.labelRecords) {
					items.add(record);
				}
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						dismissProgress();

						// The dialog receives the raw objects and preselects selectedObjectIndex.
						final SelectSingleDialog dialog = new SelectSingleDialog(CustomerAnalysisMainActivity.this, items, selectedObjectIndex);
						dialog.setTitle(getString(ResString.customer_analysis_tag_select));
						dialog.setCanceledOnTouchOutside(true);
						dialog.setOnItemSelectListener(new SelectSingleDialog.OnItemSelectListener() {
							@Override
							public void onItemSelected(int position) {
								selectedObjectIndex = position;
								setFilterArrow(false, tv_progress_filter, iv_progress_filter);

								// Stored so fillFilterRequest turns it into progressFieldId for
								// the reload below.
								selectedLabelObject= items.get(position);
								String stage=toDisplayText(selectedLabelObject);
								tv_progress_filter.setText(stage);

								// 加载数据
								new BackgroundTask<Object, Object, ServiceResult<ProgressAnalysisVo>>() {
									@Override
									protected ServiceResult<ProgressAnalysisVo> doInBackground(Object... params) {
										fillFilterRequest(null);
										if (countVo != null) {
											filterReq.queryId = countVo.queryId;
										}
										return CustomerAnalysisService.getProgressAnalysis(filterReq);
									}

									@Override
									protected void onPreExecute() {
										super.onPreExecute();
										showProgress(getResources().getString(ResString.load_data));
									}

									@Override
									protected void onPostExecute(final ServiceResult<ProgressAnalysisVo> result) {
										if (CustomerAnalysisMainActivity.this.isFinishing() || CustomerAnalysisMainActivity.this.isDetached())
											return;
										if (result != null) {
											if (result.error) {
												// On error the message is shown after a 2000 ms
												// delay and the progress chart is reset to its empty
												// state.
												new Handler().postDelayed(new Runnable() {
													@Override
													public void run() {
														showError(new ErrorNotifier().build(CustomerAnalysisMainActivity.this, result.errorMessage));
														bindProgressChart(null);
													}
												}, 2000);
												return;
											}
											ProgressAnalysisVo progressVo = result.data;
											if (progressVo != null) {
												bindProgressChart(progressVo);
											}
											dismissProgress();
										}
										super.onPostExecute(result);
									}
								}.execute();
							}
						});
						dialog.setOnCloseClickListener(new SelectSingleDialog.OnCloseClick() {
							@Override
							public void onClick(View view) {
								setFilterArrow(false, tv_progress_filter, iv_progress_filter);
								dialog.dismiss();
							}
						});
						dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
							@Override
							public void onDismiss(DialogInterface dialog) {
								setFilterArrow(false, tv_progress_filter, iv_progress_filter);
								dialog.dismiss();
							}
						});
						dialog.show();
					}
				});
			}
		});
	}

	/**
	 * Copies the filter state into filterReq; params is not read. The time part is wrapped so a
	 * parse failure is logged and the owner and label parts are still filled.
	 */
	protected void fillFilterRequest(@Nullable Object params){
		try {
			if (currentYearFilter != null) {
				// Whole year uses the start and end of the chosen year option; otherwise a quarter
				// above zero picks a quarter range, and any other case a month range for
				// monthFilter.
				if (allTime) {
					filterReq.timeType = CustomerAnalysisFilterReq.TIME_TYPE_YEAR;
					filterReq.startTime=Long.valueOf(currentYearFilter.startTime);
					filterReq.endTime=Long.valueOf(currentYearFilter.endTime);
				} else {
					long[] dateRange;
					// For example onFilterChanged position 2 gives quarterFilter 2, so the range
					// is quarter 2 of the chosen year; position 7 gives monthFilter 3 and the
					// month-3 range.
					if (quarterFilter > 0) {
						filterReq.timeType = CustomerAnalysisFilterReq.TIME_TYPE_QUARTER;
						dateRange = DateUtils.getQuarterRange(currentYearFilter.year, quarterFilter);
					} else {
						filterReq.timeType = CustomerAnalysisFilterReq.TIME_TYPE_MONTH;
						dateRange = DateUtils.getMonthRange(currentYearFilter.year, monthFilter);
					}
					// A range of any other length leaves the previous start and end times in the
					// request.
					if (dateRange.length == 2) {
						filterReq.startTime=dateRange[0];
						filterReq.endTime=dateRange[1];
					}
				}
			} else {
				AppLog.error("CustomerAnalysisMainActivity", "Exception: currentFilterYearTime  == null");
			}
		}catch (Exception e){
			AppLog.error("CustomerAnalysisMainActivity", "Exception: currentFilterTime Long.valueOf" + Log.getStackTraceString(e));
		}
		// The same list objects are assigned to filterReq, so later changes to selectedContactIds
		// or selectedGroupIds also change the request.
		if(filterAll){
			filterReq.filterAll=filterAll;
			selectedContactIds.clear();
			selectedGroupIds.clear();
			filterReq.contactIds=selectedContactIds;
			filterReq.groupIds=selectedGroupIds;
		}else if(filterMine){
			filterReq.filterAll=false;
			selectedContactIds.clear();
			selectedGroupIds.clear();
			// Any previously picked contact or group is replaced by the current user alone.
			selectedContactIds.add(AppSession.getCurrentUserId());
			filterReq.contactIds=selectedContactIds;
			filterReq.groupIds=selectedGroupIds;
		}else{
			filterReq.filterAll=false;
			filterReq.contactIds=selectedContactIds;
			filterReq.groupIds=selectedGroupIds;
		}
		// Only overwritten when a label is present, so otherwise the previous priceLabelId stays.
		if(selectedLabelRecord !=null&& selectedLabelRecord.customerLabel!=null){
			filterReq.priceLabelId=selectedLabelRecord.customerLabel.id;
		}
		if(selectedLabelObject!=null){
			if(selectedLabelObject instanceof FollowLevel){
				// A follow level maps to the fixed field id -5L instead of a label id.
				filterReq.progressFieldId = -5L;
			}else if(selectedLabelObject instanceof CustomerLabelDoc.CustomerLabelRecord){
				if(((CustomerLabelDoc.CustomerLabelRecord)selectedLabelObject).customerLabel!=null){
					filterReq.progressFieldId=((CustomerLabelDoc.CustomerLabelRecord)selectedLabelObject).customerLabel.id;
				}
			}
		}
	}


	@Override
	protected boolean isCacheEnabled() {
		return false;
	}

	@Override
	protected boolean isNetRefreshOnResume() {
		return true;
	}

	@Override
	protected BaseScrollTemplateNetActivity<AnalysisHolder>.ServiceResultHolder fetchPageData(@Nullable Object params) {
		// The store checks ask the server, so they are made here rather than on the main thread.
		analyzeEnabled = StoreModules.isModuleEnabled(ConfigureModule.DC_CUSTOMER_ANALYZE);
		// Recomputed on every load, through the shared static list in checkProfessionModule.
		professionLimitReached = checkProfessionModule();
		// Attributes are fetched only on the first load, so later refreshes keep the label and
		// progress field the user picked.
		if (firstLoad) {
			ServiceResult<CustomerAttrVo> attrServerResult = CustomerService.fetchAttrs();
			// 加载跟进等级开关
			ConfigResult levelResult = CustomerConfigs.getAttrConfig();
			// Same fallback as the progress picker: an expired or empty cached config is replaced
			// by the default.
			if (levelResult.isExpired() || levelResult.value == null) {
				levelResult = CustomerConfigs.getDefaultConfig();
			}
			FollowLevel level = levelResult != null ? (FollowLevel) levelResult.value : null;
			applyAttrData(attrServerResult, level);
			firstLoad = false;
		}
		// Filled after applyAttrData so the first query already carries the default label and
		// progress ids.
		fillFilterRequest(params);
		// Both queries run one after the other with the same request.
		ServiceResult<AnalysisCountVo> countRes = CustomerAnalysisService.getCountAnalysis(filterReq);
		ServiceResult<IrVo> irRes = CustomerAnalysisService.getIrAnalysis(filterReq);
		analysisData.countVo = countRes.data;
		analysisData.irVo = irRes.data;

		// Reported as an error only when both calls failed, with the count message preferred; if
		// just one failed, its data is null and bindAnalysisHolder binds nothing.
		return new ServiceResultHolder(countRes.error&&irRes.error, countRes.error ? countRes.errorMessage : irRes.errorMessage, analysisData);
	}

	@Override
	protected Object getExtraParams() {
		return null;
	}

	/**
	 * 应用基础数据
	 */
	protected void applyAttrData(ServiceResult<CustomerAttrVo> serverResult, FollowLevel level) {
		// Nothing is changed when the call failed or returned no data.
		if (serverResult != null && !serverResult.error && serverResult.data != null) {
			final CustomerAttrVo attrVo = serverResult.data;

			final List<Object> items = new ArrayList<>();
			if (level != null && !level.disabled) {
				items.add(level);
			}
			// items mirrors the progress picker list: optional follow level first, then all label
			// records.
			if(CollectionUtils.isNotEmpty(attrVo.labelRecords)){
				items.addAll(attrVo.labelRecords);
				// Price default: the record at selectedLabelIndex; when that record's name equals
				// the customer_type string and there are at least two records, index 1 is used
				// instead, so records customer_type, Source default to Source.
				if (selectedLabelIndex < attrVo.labelRecords.size()) {
					selectedLabelRecord = attrVo.labelRecords.get(selectedLabelIndex);
					if(attrVo.labelRecords.size()>1){
						//默认为客户分类
						if(selectedLabelRecord!=null&&selectedLabelRecord.customerLabel!=null
								&&selectedLabelRecord.customerLabel.name!=null&&selectedLabelRecord.customerLabel.name.equals(getResources().getString(ResString.customer_type))){
							selectedLabelIndex=1;
							typeLabelIndex=selectedLabelIndex;
							selectedLabelRecord=attrVo.labelRecords.get(1);
						}
					}
					setPriceAnalysisVisible(true);
				} else {
					setPriceAnalysisVisible(false);
				}

				// Index in the combined list, so with an enabled follow level index 0 selects the
				// level, not the first record.
				if (selectedObjectIndex < items.size()) {
					selectedLabelObject = items.get(selectedObjectIndex);
					setProgressAnalysisVisible(true);
				} else {
					setProgressAnalysisVisible(false);
				}
			}else{
				// With no label records both sections are hidden, even when a follow level exists.
				setPriceAnalysisVisible(false);
				setProgressAnalysisVisible(false);
			}

		}
	}

	@Override
	protected void bindAnalysisHolder(int topId, @Nullable AnalysisHolder data) {
		if (data != null && data.countVo != null && data.irVo != null) {
			this.countVo = data.countVo;
			this.currentIrVo = data.irVo;
			// Whole-year mode: four tiles, where the third slot shows the deal count with
			// dealClick, the hidden slots keep their space, and the bottom row is removed.
			if (allTime) {
				setNewItem(View.VISIBLE, data.countVo.newCount + "", getResources().getString(ResString.customer_analysis_new), Color.parseColor("#f26411"), Color.parseColor("#777777"), newCountClick);
				setLegItem(View.VISIBLE, data.countVo.legCount + "", getResources().getString(ResString.customer_analysis_leg), Color.parseColor("#f26411"), Color.parseColor("#777777"), legClick);
				setFollowItem(View.VISIBLE, data.countVo.followCount + "", getResources().getString(ResString.customer_analysis_follow), Color.parseColor("#f26411"), Color.parseColor("#777777"), followClick);
				setNotimeItem(View.VISIBLE, data.countVo.dealCount + "", getResources().getString(ResString.customer_analysis_deal), Color.parseColor("#f26411"), Color.parseColor("#777777"), dealClick);
				setBpItem(View.INVISIBLE, data.countVo.noFollowCount + "", getResources().getString(ResString.customer_analysis_notime), Color.parseColor("#16a085"), Color.parseColor("#777777"), notimeClick);
				setDealItem(View.INVISIBLE, data.countVo.bpCount + "", getResources().getString(ResString.customer_analysis_bp), Color.parseColor("#f26411"), Color.parseColor("#777777"), bpClick);

				container_deal_bp.setVisibility(View.GONE);


			} else {
				// Period mode: the no-follow count gets its own tile, deal moves to the bottom
				// row, and the bp slot stays invisible but keeps its space.
				setNewItem(View.VISIBLE, data.countVo.newCount + "", getResources().getString(ResString.customer_analysis_new), Color.parseColor("#f26411"), Color.parseColor("#777777"), newCountClick);
				setLegItem(View.VISIBLE, data.countVo.legCount + "", getResources().getString(ResString.customer_analysis_leg), Color.parseColor("#f26411"), Color.parseColor("#777777"), legClick);
				setFollowItem(View.VISIBLE, data.countVo.followCount + "", getResources().getString(ResString.customer_analysis_follow), Color.parseColor("#f26411"), Color.parseColor("#777777"), followClick);
				setNotimeItem(View.VISIBLE, data.countVo.noFollowCount + "", getResources().getString(ResString.customer_analysis_notime), Color.parseColor("#16a085"), Color.parseColor("#777777"), notimeClick);
				setDealItem(View.VISIBLE, data.countVo.dealCount + "", getResources().getString(ResString.customer_analysis_deal), Color.parseColor("#f26411"), Color.parseColor("#777777"), dealClick);
				setBpItem(View.INVISIBLE, data.countVo.bpCount + "", getResources().getString(ResString.customer_analysis_bp), Color.parseColor("#f26411"), Color.parseColor("#777777"), bpClick);
				container_deal_bp.setVisibility(View.VISIBLE);

			}

			// The progress header shows the follow_level string for a follow level, the label name
			// for a record, and null text when the record has no label.
			if(selectedLabelObject!=null){
				// 跟进进度
				String progressName;
				if (selectedLabelObject instanceof FollowLevel) {
					progressName = getString(ResString.follow_level);
				} else if (selectedLabelObject instanceof CustomerLabelDoc.CustomerLabelRecord) {
					CustomerLabelDoc.CustomerLabelRecord progressRecord = (CustomerLabelDoc.CustomerLabelRecord) selectedLabelObject;
					if (progressRecord.customerLabel != null) {
						progressName = progressRecord.customerLabel.name;
					}else{
						progressName = null;
					}
				}else{
					progressName = null;
				}
				tv_progress_filter.setText(progressName);
			}
			// Both charts are drawn from the progress and price data inside the count result.
			bindProgressChart(data.countVo.progressAnalysis);

			// 跟进价格
			if (selectedLabelRecord != null && selectedLabelRecord.customerLabel!=null) {
				tv_price_filter.setText(selectedLabelRecord.customerLabel.name);
			}

			bindPriceChart(data.countVo.priceAnalysis);

			tv_recommond_right_value.setText(data.irVo.count + "");

			// The row shows only for the current month of the current year; a quarter or whole
			// year sets monthFilter to -1, so for example a March view in March shows it and a Q1
			// view hides it.
			if (currentMonth == monthFilter && currentYearFilter!=null && currentYear == currentYearFilter.year) {
				ll_recommond.setVisibility(View.VISIBLE);
				ll_recommond_desc.setVisibility(View.VISIBLE);

			} else {
				ll_recommond.setVisibility(View.GONE);
				ll_recommond_desc.setVisibility(View.GONE);
			}

			// 数据加载后延迟弹出试用提示框
			initDelayedAd();
			// Scheduled at most once while tipShown is false, and only when the store reported the
			// module missing; initDelayedAd above builds the handler on that path.
			if(!tipShown&&uiHandler!=null&&refreshRunnable!=null) {
				if(Boolean.FALSE.equals(analyzeEnabled)){
					tipShown = true;
					uiHandler.postDelayed(refreshRunnable, StoreAds.getDelayMillis());
				}
			}
		}
	}

	/**
	 * A null or empty result, or a total of zero, shows the empty text and hides the list; the
	 * chart itself is left as it was.
	 */
	private void bindProgressChart(ProgressAnalysisVo progressVo) {
		if (progressVo == null || !CollectionUtils.isNotEmpty(progressVo.items)) {
			tv_progress_none.setVisibility(View.VISIBLE);
			vfl_items_of_progress_info.setVisibility(View.GONE);
			return;
		}

		if (progressVo.totalCount == 0) {
			tv_progress_none.setVisibility(View.VISIBLE);
			vfl_items_of_progress_info.setVisibility(View.GONE);
		} else {
			tv_progress_none.setVisibility(View.GONE);
			vfl_items_of_progress_info.setVisibility(View.VISIBLE);
			// 图表数据
			Collections.sort(progressVo.items);
			final List<ProgressAnalysisVo.ProgressItem> progressItems = progressVo.items;
			List<PieChartHelper.PieItem> chartItems = new ArrayList<>();
			for (int i = 0; i < progressItems.size(); i++) {
				PieChartHelper.PieItem pieItem;
				try {
					// Each slice value is count divided by totalCount, so a count of 3 in 12 gives
					// 0.25; if that fails, a white placeholder slice of value 10 is used instead.
					pieItem = buildPieItem(ChartColors.get(this, i), (float) NumberUtils.divide((double) progressItems.get(i).count, (double) progressVo.totalCount));
				} catch (Exception| Error e) {
					e.printStackTrace();
					AppLog.error("CustomerAnalysisMainActivity", "异常数据 崩溃：" + Log.getStackTraceString(e));
					pieItem = buildPieItem(Color.parseColor("#ffffff"), Float.parseFloat("10"));
				}
				chartItems.add(pieItem);
			}

			progressPieChart.setPieItems(chartItems);
			progressPieChart.setVisibility(View.VISIBLE);

			// 列表数据
			vfl_items_of_progress_info.clearItems();
			for (int i = 0; i < progressItems.size(); i++) {
				final View view = layoutInflater.inflate(LayoutRes.view_item_customer_analysis, vfl_items_of_progress_info, false);
				final ItemViewHolder holder = new ItemViewHolder(view);
				final ProgressAnalysisVo.ProgressItem item = progressItems.get(i);
				holder.colorShape.setColor(ChartColors.get(this, i));
				// For field 3 and item 4 the name comes from the called string resource instead of
				// the server name.
				if (progressVo.fieldId == 3L && item.id == 4L) {
					holder.nameText.setText(ResString.called);
				} else {
					holder.nameText.setText(item.name);
				}

				holder.numText.setVisibility(View.GONE);
				// Shows the count with the individual unit; the right arrow, like the click below,
				// appears only for a count above zero.
				holder.percentText.setText(item.count + getResources().getString(ResString.individual));
				holder.percentText.setGravity(Gravity.CENTER_VERTICAL);
				if (item.count > 0) {
					setRightArrowVisible(holder.percentText, true);
				} else {
					setRightArrowVisible(holder.percentText, false);
				}

				view.setTag(item);
				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Opens the list with code 200, the shared filterReq, the item id and the
						// item name passed twice.
						if (item.count > 0) {
							CustomerNavigator.open(CustomerAnalysisMainActivity.this, 200
									, filterReq, item.id, item.name, item.name);
						}
					}
				});

				vfl_items_of_progress_info.addItem(view);
			}
			// Called once after all rows are added.
			vfl_items_of_progress_info.finishLayout();
		}

	}

	/**
	 * Same structure as bindProgressChart; the empty check uses totalAmount while slices use count
	 * times 100 over totalCount, so 3 of 12 gives 25.
	 */
	private void bindPriceChart(PriceAnalysisVo priceVo) {
		if (priceVo == null || !CollectionUtils.isNotEmpty(priceVo.items)) {
			tv_price_none.setVisibility(View.VISIBLE);
			vfl_items_of_crm_order_info.setVisibility(View.GONE);
			return;
		}

		if (priceVo.totalAmount == 0L) {
			tv_price_none.setVisibility(View.VISIBLE);
			vfl_items_of_crm_order_info.setVisibility(View.GONE);
		} else {
			tv_price_none.setVisibility(View.GONE);
			vfl_items_of_crm_order_info.setVisibility(View.VISIBLE);
			// 图表数据
			Collections.sort(priceVo.items);
			final List<PriceAnalysisVo.PriceItem> priceItems = priceVo.items;
			List<PieChartHelper.PieItem> chartItems = new ArrayList<>();
			for (int i = 0; i < priceItems.size(); i++) {
				PieChartHelper.PieItem pieItem;
				try {
					pieItem = buildPieItem(ChartColors.get(this, i), (float) NumberUtils.divide(priceItems.get(i).count * 100L, priceVo.totalCount));
				} catch (Exception| Error e) {
					e.printStackTrace();
					AppLog.error("CustomerAnalysisMainActivity", "异常数据 崩溃：" + Log.getStackTraceString(e));
					pieItem = buildPieItem(Color.parseColor("#ffffff"), Float.parseFloat("10"));
				}
				chartItems.add(pieItem);
			}
			pricePieChart.setPieItems(chartItems);
			showPriceChart();

			// 列表数据
			vfl_items_of_crm_order_info.clearItems();
			for (int i = 0; i < priceItems.size(); i++) {
				final View view = layoutInflater.inflate(LayoutRes.view_item_customer_analysis, vfl_items_of_crm_order_info, false);
				final ItemViewHolder holder = new ItemViewHolder(view);
				final PriceAnalysisVo.PriceItem item = priceItems.get(i);

				holder.colorShape.setColor(ChartColors.get(this, i));
				holder.nameText.setText(item.name);
				holder.numText.setVisibility(View.GONE);
				// Amount is divided by 100 before formatting, so 123450 becomes 1234.5 before
				// NumberUtils.format; on FormatException the row keeps the layout's default text.
				try {
					holder.percentText.setText(item.count + getResources().getString(ResString.bill)
							+ " (" + getResources().getString(ResString.money_symbol) + NumberUtils.format(NumberUtils.divide(item.amount, 100.0))
							+ ")");
				} catch (FormatException e) {
				}
				holder.percentText.setGravity(Gravity.CENTER_VERTICAL);
				if(item.count>0L){
					setRightArrowVisible(holder.percentText,true);
				}else{
					setRightArrowVisible(holder.percentText,false);
				}
				view.setTag(item);
				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(item.count>0L){
							// Opens with code 201 and the shared filterReq, only for rows with a
							// count above zero.
							CustomerNavigator.open(CustomerAnalysisMainActivity.this,
									201, filterReq, item.id, item.name);
						}
					}
				});
				vfl_items_of_crm_order_info.addItem(view);
			}
			vfl_items_of_crm_order_info.finishLayout();
		}

	}

	/**
	 * 显示饼状图
	 */
	protected void showPriceChart() {
		// Overridable step that reveals the price chart after its items are set.
		pricePieChart.setVisibility(View.VISIBLE);
	}

	/**
	 * 获取饼状图数据
	 */
	public PieChartHelper.PieItem buildPieItem(int color, float value) {
		// Plain factory: one slice with the given color and value.
		PieChartHelper.PieItem pieItem = new PieChartHelper.PieItem();
		pieItem.color = color;
		pieItem.value = value;
		return pieItem;
	}

	/**
	 * 跟进价格列表是否显示
	 */
	private void setPriceAnalysisVisible(final boolean isVisible) {
		// applyAttrData calls this from fetchPageData, so the change is posted to the UI thread.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				layout_price_analysis.setVisibility(isVisible ? View.VISIBLE : View.GONE);
			}
		});

	}

	/**
	 * 跟进进度列表是否显示
	 */
	private void setProgressAnalysisVisible(final boolean isVisible) {
		// Posted to the UI thread for the same reason as setPriceAnalysisVisible.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				layout_progress_analysis.setVisibility(isVisible ? View.VISIBLE : View.GONE);
			}
		});

	}

	private void setRightArrowVisible(TextView view, boolean visible) {
		if (visible) {
			// Compound drawables need explicit bounds, so the arrow is sized to 13 dp square for
			// the current density.
			Drawable drawable = getResources().getDrawable(ImageRes.jinru);
			drawable.setBounds(0, 0, (int) TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP, 13.0f, getResources().getDisplayMetrics()),
					(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
							13.0f, getResources().getDisplayMetrics()));
			view.setCompoundDrawables(null, null, drawable, null);
		} else {
			view.setCompoundDrawables(null, null, null, null);
		}

	}

	/**
	 * Looks up the four views of one analysis row once, so the bind loops can fill them.
	 */
	public static class ItemViewHolder {
		public View itemView;

		public ShapeView colorShape;
		public TextView percentText;
		public TextView nameText;
		public TextView numText;

		public ItemViewHolder(View itemView) {
			this.itemView = itemView;

			colorShape = (ShapeView) itemView.findViewById(IdRes.sv);
			percentText = (TextView) itemView.findViewById(IdRes.label_percent);
			nameText = (TextView) itemView.findViewById(IdRes.label_name);
			numText = (TextView) itemView.findViewById(IdRes.label_num);
		}
	}

	/**
	 * Left empty on purpose so no extra preparation runs before a load.
	 */
	@Override
	protected void onPrepareLoad() {
	}

	@Override
	protected void onStartLoad() {
		super.onStartLoad();
	}

	@Override
	public List<FilterItem> buildFilterItems() {
		// Uses the session time rather than the device clock; Calendar months start at 0, hence
		// the +1.
		long nowTime = AppSession.getCurrentTime();
		Date nowDate = new Date(nowTime);
		Calendar calendar = DateUtils.getCalendar();
		calendar.setTime(nowDate);
		int month = calendar.get(Calendar.MONTH) + 1;
		int year = calendar.get(Calendar.YEAR);
		currentMonth = month;
		currentYear = year;
		List<FilterItem> items = new ArrayList<FilterItem>();

		// 年份筛选
		FilterItem yearItem = FilterItemFactory.create(this, 1,
				year, 10, false, null);
		// The year index is found by the option's equals, so the initial year must match one of
		// the factory's options.
		this.currentYearFilter = YearFilterHelper.getYearOption(this,year,false);
		yearFilterPosition = yearItem.options.indexOf(this.currentYearFilter);
		yearItem.selectedIndex=yearFilterPosition;

		items.add(yearItem);


		// 时间筛选：0为全年，1-4为季度，之后为月份
		FilterItem timeItem = FilterItemFactory.create(this, 2,
				ArrayRes.item_time_second, null);
		// Period options are 0 for the whole year, 1 to 4 for quarters and 5 onward for months, so
		// March gives index 7; onFilterChanged reverses this with position minus 4.
		monthFilter = month;
		timeFilterPosition = monthFilter + 4;
		timeItem.selectedIndex=timeFilterPosition;
		items.add(timeItem);

		// Any type other than 1 starts on everyone with no contact selected; type 1 starts on the
		// current user.
		if (activityType != 1) {
			filterAll = true;
			filterMine = false;
			this.selectedContactIds.clear();
			selectedGroupIds.clear();
			// The owner item is added only with a non-zero permission, but SelectionState is set
			// the same way in both cases.
			if (permission != 0) {
				ownerFilterPosition = 0;
				SelectionState.setContact(null);
				SelectionState.setGroup(null);
				FilterItem ownerItem = FilterItemFactory.create(this, null, ownerFilterPosition, 3);
				items.add(ownerItem);
			} else {
				ownerFilterPosition = 0;
				SelectionState.setContact(null);
				SelectionState.setGroup(null);
			}

		} else {
			filterAll = false;
			filterMine = true;
			this.selectedGroupIds.clear();
			this.selectedContactIds.add(AppSession.getCurrentUserId());
			if (permission != 0) {
				ownerFilterPosition = 1;
				SelectionState.setContact(AppSession.getCurrentContact());
				SelectionState.setGroup(null);
				FilterItem ownerItem = FilterItemFactory.create(this, null, ownerFilterPosition, 3);
				items.add(ownerItem);
			} else {
				ownerFilterPosition = 1;
				SelectionState.setContact(AppSession.getCurrentContact());
				SelectionState.setGroup(null);
			}
		}
		return items;
	}

	@Override
	public boolean onFilterCheck(int position, int action, int filterType) {
		// A re-pick of the initial year or period index skips the check; other picks, and owner
		// positions above 1, need it, and on denial the bar is reset and true is returned.
		switch (filterType) {
			case 2:
				if(position==timeFilterPosition){
					return super.onFilterCheck(position, action, filterType);
				}
				if (!checkAnalyzePermission()) {
					getFilterBar().reset();
					return true;
				}
				break;
			case 1:
				if(position==yearFilterPosition){
					return super.onFilterCheck(position, action, filterType);
				}
				if (!checkAnalyzePermission()) {
					getFilterBar().reset();
					return true;
				}
				break;
			case 3:
				if(position>1){
					if (!checkAnalyzePermission()) {
						getFilterBar().reset();
						return true;
					}
				}
				break;
			default:
				break;

		}
		return super.onFilterCheck(position, action, filterType);
	}

	@Override
	public void onFilterChanged(FilterItem item, SparseArray<Integer> pos) {
		// Only the first selected position is used; a missing one ignores the change.
		if (pos == null || pos.get(0)==null)
			return;
		int position = pos.get(0);
		switch (item.type) {
			case 2:
				// Maps the period index back to state: 0 whole year, 1 to 4 a quarter, anything
				// higher a month, so index 9 gives month 5.
				if(position==0){
					//全年
					this.allTime=true;
					monthFilter=-1;
					quarterFilter=-1;
				}else if(position>0&&position<5){
					this.allTime=false;
					quarterFilter=position;
					monthFilter=-1;
				}else{
					this.allTime=false;
					quarterFilter=-1;
					monthFilter=position-4;
				}
				break;
			case 1:
				// An out-of-range index leaves the previous year in place.
				if(position<item.options.size()){
					this.currentYearFilter= (YearOption) item.options.get(position);
				}
				break;
			case 3:
				if(position==0){
					this.filterAll=true;
					this.filterMine=false;
				}else if(position==1){
					this.filterAll=false;
					this.filterMine=true;
				}else{
					// Other owner positions return without sending the message; a picked contact
					// or group sends it from onContactGroupPicked.
					return;
				}
				break;
			default:
				break;
		}
		// Each handled change ends with the same message that onContactGroupPicked sends after a
		// pick.
		sendMessage(65280, 3, new Object[0]);
	}

	@Override
	public void onContactGroupPicked(boolean onlyContact, Contact contact, Group group) {
		// A contact wins over a group; each branch clears both lists so exactly one id remains,
		// and a call with neither changes nothing.
		if (contact != null) {
			this.filterAll = false;
			this.filterMine = false;
			this.selectedContactIds.clear();
			this.selectedGroupIds.clear();
			this.selectedContactIds.add(contact.serverId);
			sendMessage(65280, 3, new Object[0]);
		} else if (group != null) {
			this.filterAll = false;
			this.filterMine = false;
			this.selectedGroupIds.clear();
			this.selectedContactIds.clear();
			this.selectedGroupIds.add(group.serverId);
			sendMessage(65280, 3, new Object[0]);
		}
	}



	@Override
	public LegWorkPermission getLegWorkPermission() {
		// A failed lookup is logged and null is returned.
		LegWorkPermission permission = null;
		try {
			permission = LegWorkPermissionHelper.getPermission(AppSession.getCurrentUserId(),
					LegWorkPermission.PermissionType.PERMISSION_CUSTOMER);
		} catch (Exception e) {
			AppLog.error("CustomerAnalysisMainActivity", Log.getStackTraceString(e));
			e.printStackTrace();
		}
		return permission;
	}

	// -------------------------------------------------点击事件 START ---------------------------------------------------------
	/*
	在item点击相应事件之前，先调用checkAnalyzePermission()方法，
	若其中提示权限，则不进行对应点击相应事件
	*/
	protected void initClickListeners() {
		// 新增
		newCountClick=new View.OnClickListener() {
			// Each tile listener follows the same steps: permission check, fill the request, stamp
			// the last queryId, then open the list with its own mode 1 to 6 and request code 200.
			@Override
			public void onClick(View v) {
				if(checkAnalyzePermission()){
					fillFilterRequest(null);
					if (countVo != null) {
						filterReq.queryId = countVo.queryId;
						CustomerNavigator.open(CustomerAnalysisMainActivity.this,
								CustomerAnalysisMainActivity.this.activityType,
								1, filterReq, 200);
					} else {
						AppLog.error("CustomerAnalysisMainActivity", "currentAnalysisCountVo == null");
					}
				}
			}
		};
		// 领取
		legClick=	new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(checkAnalyzePermission()){
					fillFilterRequest(null);
					if (countVo != null) {
						filterReq.queryId = countVo.queryId;
						CustomerNavigator.open(CustomerAnalysisMainActivity.this,
								CustomerAnalysisMainActivity.this.activityType,
								2, filterReq, 200);
					} else {
						AppLog.error("CustomerAnalysisMainActivity", "currentAnalysisCountVo == null");
					}
				}
			}
		};

		// 跟进总数
		followClick=	new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(checkAnalyzePermission()){
					fillFilterRequest(null);
					if (countVo != null) {
						filterReq.queryId = countVo.queryId;

						CustomerNavigator.open(CustomerAnalysisMainActivity.this,
								CustomerAnalysisMainActivity.this.activityType,
								3, filterReq, 200);
					} else {
						AppLog.error("CustomerAnalysisMainActivity", "currentAnalysisCountVo == null");
					}
				}
			}
		};

		//未跟进数
		notimeClick=new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(checkAnalyzePermission()){
					fillFilterRequest(null);
					if (countVo != null) {
						filterReq.queryId = countVo.queryId;


						CustomerNavigator.open(CustomerAnalysisMainActivity.this,
								CustomerAnalysisMainActivity.this.activityType,
								4, filterReq, 200);
					} else {
						AppLog.error("CustomerAnalysisMainActivity", "currentAnalysisCountVo == null");
					}
				}
			}
		};

		//成交数
		dealClick= new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(checkAnalyzePermission()){
					fillFilterRequest(null);
					if (countVo != null) {
						filterReq.queryId = countVo.queryId;
						CustomerNavigator.open(CustomerAnalysisMainActivity.this,
								CustomerAnalysisMainActivity.this.activityType,
								5, filterReq, 200);
					} else {
						AppLog.error("CustomerAnalysisMainActivity", "currentAnalysisCountVo == null");
					}
				}
			}
		};

		//已掉库数
		bpClick= new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// This listener also cancels the pending tip before the check, which cancels it
				// again.
				CustomerAnalysisMainActivity.this.cancelDelayedAd();
				if(checkAnalyzePermission()){
					fillFilterRequest(null);
					if (countVo != null) {
						filterReq.queryId = countVo.queryId;

						CustomerNavigator.open(CustomerAnalysisMainActivity.this,
								CustomerAnalysisMainActivity.this.activityType,
								6, filterReq, 200);
					} else {
						AppLog.error("CustomerAnalysisMainActivity", "currentAnalysisCountVo == null");
					}
				}
			}
		};
	}



	// -------------------------------------------------点击事件 END ---------------------------------------------------------
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only request 200 with RESULT_OK and a true extra_data sends the message; other results
		// are ignored.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
				case 200:
					if (data!=null&&data.getBooleanExtra("extra_data", false)) {
						sendMessage(65280
								, 2, new Object[0]);
					}
					break;
				default:
					break;
			}
		}
	}


	/**
	 * Each set*Item method writes text and colors to one tile and sets its container's visibility
	 * and listener; null text becomes empty.
	 */
	private void setNewItem(int child1, String num, String desc, int numTextColor, int descTextColor, View.OnClickListener onClickListener) {
		txt_new_num.setText(num != null ? num : "");
		txt_new_num.setTextColor(numTextColor);
		txt_new_desc.setText(desc != null ? desc : "");
		txt_new_desc.setTextColor(descTextColor);
		container_new_leg_left.setVisibility(child1);
		container_new_leg_left.setOnClickListener(onClickListener);

	}

	private void setLegItem(int child1, String num, String desc, int numTextColor, int descTextColor, View.OnClickListener onClickListener) {
		txt_leg_num.setText(num != null ? num : "");
		txt_leg_num.setTextColor(numTextColor);
		txt_leg_desc.setText(desc != null ? desc : "");
		txt_leg_desc.setTextColor(descTextColor);
		container_new_leg_right.setVisibility(child1);
		container_new_leg_right.setOnClickListener(onClickListener);
	}

	private void setFollowItem(int child1, String num, String desc, int numTextColor, int descTextColor, View.OnClickListener onClickListener) {
		txt_follow_num.setText(num != null ? num : "");
		txt_follow_num.setTextColor(numTextColor);
		txt_follow_desc.setText(desc != null ? desc : "");
		txt_follow_desc.setTextColor(descTextColor);
		container_follow_notime_left.setVisibility(child1);
		container_follow_notime_left.setOnClickListener(onClickListener);
	}

	private void setNotimeItem(int child1, String num, String desc, int numTextColor, int descTextColor, View.OnClickListener onClickListener) {
		txt_notime_num.setText(num != null ? num : "");
		txt_notime_num.setTextColor(numTextColor);
		txt_notime_desc.setText(desc != null ? desc : "");
		txt_notime_desc.setTextColor(descTextColor);
		container_follow_notime_right.setVisibility(child1);
		container_follow_notime_right.setOnClickListener(onClickListener);

	}

	private void setDealItem(int child1, String num, String desc, int numTextColor, int descTextColor, View.OnClickListener onClickListener) {
		txt_deal_num.setText(num != null ? num : "");
		txt_deal_num.setTextColor(numTextColor);
		txt_deal_desc.setText(desc != null ? desc : "");
		txt_deal_desc.setTextColor(descTextColor);
		container_deal_bp_left.setVisibility(child1);
		container_deal_bp_left.setOnClickListener(onClickListener);

	}

	private void setBpItem(int child1, String num, String desc, int numTextColor, int descTextColor, View.OnClickListener onClickListener) {
		txt_bp_num.setText(num != null ? num : "");
		txt_bp_num.setTextColor(numTextColor);
		txt_bp_desc.setText(desc != null ? desc : "");
		txt_bp_desc.setTextColor(descTextColor);
		container_deal_bp_right.setVisibility(child1);
		container_deal_bp_right.setOnClickListener(onClickListener);

	}

	/**
	 * 检查专业版模块权限
	 */
	protected boolean checkAnalyzePermission(){
		// Each call cancels a pending tip. Before the first load it returns false with no message;
		// with the module missing it opens help and finishes the page; at the limit it shows the
		// limit dialog.
		cancelDelayedAd();
		// Until the first page load has asked the store, no checked action runs.
		if (analyzeEnabled == null) {
			return false;
		}
		boolean isEnabledModule = analyzeEnabled;
		boolean limitReached = professionLimitReached;
		if(!isEnabledModule||limitReached){
			if(!isEnabledModule){
				showTrialTip();
				finish();
			}else{
				showLimitTip();
			}
			return false;
		}
		return true;
	}

	/**
	 * 没有权限时显示帮助文档
	 */
	private void showTrialTip(){
		// Opens the help center page for this module under the page title.
		AppNavigator.helpCenter.openHelp(this,
				getString(ResString.customer_analysis_title), "customerAnalyze", "144705271616603025854");
	}

	/**
	 * 未开通模块时准备延迟弹出的试用提示框
	 */
	private void initDelayedAd(){
		// The dialog, handler and runnable are created once, when a page load has found the module
		// missing. Until then cancelDelayedAd and the tip scheduling do nothing.
		if(Boolean.FALSE.equals(analyzeEnabled) && uiHandler == null){
			// 延迟弹出广告提示框
			tipDialog = StoreAds.createDialog(CustomerAnalysisMainActivity.this,
					getString(ResString.customer_analysis_title), "customerAnalyze", "144705271616603025854");
			uiHandler = new Handler();
			refreshRunnable = new Runnable() {
				@Override
				public void run() {
					showDelayedAd();
				}
			};
		}
	}

	private void showDelayedAd(){
		// The tip shows only while the page is alive and the dialog exists and is not already on
		// screen.
		if (!isFinishing() && !isDetached() && tipDialog != null && !tipDialog.isShowing()) {
			tipDialog.show();
		}
	}

	private void cancelDelayedAd(){
		// Does nothing until initDelayedAd has built the handler and runnable.
		if (uiHandler != null && refreshRunnable != null) {
			uiHandler.removeCallbacks(refreshRunnable);
		}
	}

	/**
	 * 检查专业版模块的限制
	 */
	public  boolean checkProfessionModule() {
		// The same 5 is put into both limit messages in showLimitTip.
		professionModules.clear();
		professionModules.add(ConfigureModule.DC_PROFESSION);
		return BusinessLogicUtil.isLimitReached(5, professionModules);
	}

	/**
	 * 超出专业版限制时的提示
	 */
	private void showLimitTip() {
		// Builds the admin and staff messages from the company name, the count 5 and the module
		// name, and lets BusinessLogicUtil show them.
		String moduleName = getString(titleResId);
		String companyName = RosterHelper.getCompanyName();
		BusinessLogicUtil.showLimitDialog(this, getString(ResString.limt_number_admin_tip, companyName, 5, moduleName),
				getString(ResString.limt_number_staff_tip, companyName, 5, moduleName));
	}

}
