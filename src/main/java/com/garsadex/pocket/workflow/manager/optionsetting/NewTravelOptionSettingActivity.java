/*
 * Screen that builds the travel workflow's option list from four chooser fields. Each field's view
 * tag holds its state: 0 means the entry is optional, 1 means it is required, and any other value
 * leaves it out. fillFromOptions sets every tag to 2 and then applies any stored options whose id
 * matches a field. onActivityResult updates one tag and its text from a chooser result, picked by
 * request code. buildOptionArray turns the tags into a JSON array of option objects, and
 * loadOptions stores that array in the inherited options field.
 */
package com.garsadex.pocket.workflow.manager.optionsetting;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.garsadex.PocketBackup.R;
import com.garsadex.pocket.workflow.base.OptionSettingActivity;
import com.garsadex.pocket.workflow.widget.TextFieldView;

/**
 * 
 * 出差选项设置界面
 * 
 */
public class NewTravelOptionSettingActivity extends OptionSettingActivity {

	/**
	 * Each view's tag is an Integer state (0, 1 or 2) that buildOptionArray reads with a cast, so
	 * any other tag type would throw there.
	 */
	protected TextFieldView vehicleView, accommodationTimeView, travelCostView, advanceCostView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The inherited workflowType is assigned before the layout is inflated and before the base
		// class setup runs.
		workflowType = "10";

		setContentView(R.layout.activity_new_travel_option_setting);
		super.setupContent();

		titleBar.setTitle(R.string.chuchai_option);
	}

	@Override
	protected void initViews() {

		vehicleView = (TextFieldView) findViewById(R.id.tfv_vehicle);
		accommodationTimeView = (TextFieldView) findViewById(R.id.tfv_accommodation_time);
		travelCostView = (TextFieldView) findViewById(R.id.tfv_travelcost);
		advanceCostView = (TextFieldView) findViewById(R.id.tfv_advancecost);

		// These request codes must match the cases in onActivityResult, which is how a chooser's
		// result reaches the right field.
		bindChooser(this, vehicleView, 601);
		bindChooser(this, accommodationTimeView, 602);
		bindChooser(this, travelCostView, 603);
		bindChooser(this, advanceCostView, 604);

	}

	@Override
	protected void onAfterInit() {

	}

	@Override
	protected void fillFromOptions() {
		try {
			// 设置默认状态为不显示
			vehicleView.setTag(2);
			accommodationTimeView.setTag(2);
			travelCostView.setTag(2);
			advanceCostView.setTag(2);
			
			// With null or empty options all four tags stay 2, and a build then yields only
			// locations, departure time, return time and reason.
			if (options != null) {
				int length = options.size();
				if (length > 0) {
					for (int i = 0; i < length; i++) {
						JSONObject obj = options.getJSONObject(i);
						// These ids are the same strings the build methods write, so an array
						// produced by buildOptionArray carries matching entries back to the same
						// four fields.
						if ("transport".equals(obj.getString("id"))) {
							applyOption(2, obj, vehicleView);
						}
						if ("days".equals(obj.getString("id"))) {
							applyOption(2, obj, accommodationTimeView);
						}
						if ("travelCost".equals(obj.getString("id"))) {
							applyOption(2, obj, travelCostView);
						}
						if ("advanceCost".equals(obj.getString("id"))) {
							applyOption(2, obj, advanceCostView);
						}
					}
				}
			}
		} catch (Exception e) {
			// An exception thrown partway through ends the loop, so fields later in the array keep
			// tag 2.
			e.printStackTrace();
		}
	}

	/**
	 * Only the locations option uses this, and it caps that entry at 10.
	 */
	private JSONObject buildMaxLimit() {
		JSONObject atts = new JSONObject();
		atts.put("max", 10);
		return atts;
	}

	/**
	 * allowBlank true makes the entry optional. Like every builder here, it sets leaf to true and
	 * deleteAble to false.
	 */
	private JSONObject buildVehicleOption(boolean allowBlank) {
		JSONObject vehicleOpt = new JSONObject();
		vehicleOpt.put("label", getString(R.string.vehicle));
		vehicleOpt.put("id", "transport");
		vehicleOpt.put("xtype", "transport");
		vehicleOpt.put("allowBlank", allowBlank);
		vehicleOpt.put("leaf", true);
		vehicleOpt.put("deleteAble", false);
		return vehicleOpt;
	}

	/**
	 * Always optional and always included, whatever state the four choosers are in.
	 */
	private JSONObject buildLocationsOption() {
		JSONObject locationOpt = new JSONObject();
		locationOpt.put("label", getString(R.string.chuchaididian));
		locationOpt.put("id", "travelLocations");
		locationOpt.put("xtype", "locations");
		locationOpt.put("allowBlank", true);
		locationOpt.put("atts", buildMaxLimit());
		locationOpt.put("leaf", true);
		locationOpt.put("deleteAble", false);
		return locationOpt;
	}

	private JSONObject buildDaysOption(boolean allowBlank) {
		JSONObject daysOpt = new JSONObject();
		daysOpt.put("label", getString(R.string.zhusu));
		daysOpt.put("id", "days");
		daysOpt.put("xtype", "daysfield");
		daysOpt.put("allowBlank", allowBlank);
		daysOpt.put("leaf", true);
		daysOpt.put("deleteAble", false);
		return daysOpt;
	}

	public JSONObject buildTravelCostOption(boolean allowBlank) {
		JSONObject travelCostOpt = new JSONObject();
		travelCostOpt.put("label", getString(R.string.travel_cost));
		travelCostOpt.put("id", "travelCost");
		travelCostOpt.put("xtype", "amountfield");
		travelCostOpt.put("allowBlank", allowBlank);
		travelCostOpt.put("leaf", true);
		travelCostOpt.put("deleteAble", false);
		return travelCostOpt;
	}

	public JSONObject buildAdvanceCostOption(boolean allowBlank) {
		JSONObject advanceCostOpt = new JSONObject();
		advanceCostOpt.put("label", getString(R.string.advance_cost));
		advanceCostOpt.put("id", "advanceCost");
		advanceCostOpt.put("xtype", "amountfield");
		advanceCostOpt.put("allowBlank", allowBlank);
		advanceCostOpt.put("leaf", true);
		advanceCostOpt.put("deleteAble", false);
		return advanceCostOpt;
	}

	private JSONObject buildReasonOption() {
		JSONObject reasonOpt = new JSONObject();
		reasonOpt.put("label", getString(R.string.reason));
		reasonOpt.put("id", "reason");
		reasonOpt.put("xtype", "textfield");
		reasonOpt.put("allowBlank", true);
		reasonOpt.put("leaf", true);
		reasonOpt.put("deleteAble", false);
		return reasonOpt;
	}

	private JSONObject buildDepartureTimeOption() {
		JSONObject departureTimeOpt = new JSONObject();
		departureTimeOpt.put("label", getString(R.string.chufashijian));
		departureTimeOpt.put("id", "departureTime");
		departureTimeOpt.put("xtype", "timefieldhour");
		departureTimeOpt.put("allowBlank", true);
		departureTimeOpt.put("leaf", true);
		departureTimeOpt.put("deleteAble", false);
		return departureTimeOpt;
	}

	private JSONObject buildReturnTimeOption() {
		JSONObject returnTimeOpt = new JSONObject();
		returnTimeOpt.put("label", getString(R.string.fanhuishijian));
		returnTimeOpt.put("id", "returnTime");
		returnTimeOpt.put("xtype", "timefieldhour");
		returnTimeOpt.put("allowBlank", true);
		returnTimeOpt.put("leaf", true);
		returnTimeOpt.put("deleteAble", false);
		return returnTimeOpt;
	}

	@Override
	protected JSONArray buildOptionArray() {
		// The entries are always in this order: locations, departure time and return time first,
		// then whichever of the four chosen fields apply, and reason last.
		JSONArray optionArray = new JSONArray();

		//出差地点
		optionArray.add(buildLocationsOption());

		// 出发时间
		optionArray.add(buildDepartureTimeOption());

		//返回时间
		optionArray.add(buildReturnTimeOption());

		// 标签为 0 时允许为空，为 1 时必填，其它值不加入该选项
		Integer iType;
		// 交通工具
		iType = (Integer) vehicleView.getTag();
		// A null tag skips the entry. For example, tag 1 calls buildVehicleOption(false) and adds
		// a required transport entry, while tag 2 adds nothing.
		if (iType != null) {
			if (iType.intValue() == 0) {
				optionArray.add(buildVehicleOption(true));
			} else if (iType.intValue() == 1) {
				optionArray.add(buildVehicleOption(false));
			}
		}
		// 住宿天数
		iType = (Integer) accommodationTimeView.getTag();
		if (iType != null) {
			if (iType.intValue() == 0) {
				optionArray.add(buildDaysOption(true));
			} else if (iType.intValue() == 1) {
				optionArray.add(buildDaysOption(false));
			}
		}

		// 差旅费
		iType = (Integer) travelCostView.getTag();
		if (iType != null) {
			if (iType.intValue() == 0) {
				optionArray.add(buildTravelCostOption(true));
			} else if (iType.intValue() == 1) {
				optionArray.add(buildTravelCostOption(false));
			}
		}

		// 预支旅费
		iType = (Integer) advanceCostView.getTag();
		if (iType != null) {
			if (iType.intValue() == 0) {
				optionArray.add(buildAdvanceCostOption(true));
			} else if (iType.intValue() == 1) {
				optionArray.add(buildAdvanceCostOption(false));
			}
		}
		//事由
		optionArray.add(buildReasonOption());

		return optionArray;
	}

	@Override
	protected void loadOptions() {
		try {
			// If building fails, options keeps whatever value it held before.
			options = buildOptionArray();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled result or a missing intent leaves the field unchanged. A missing extra reads
		// as 0, which marks the field optional.
		if (resultCode == RESULT_OK && data != null) {
			int state = data.getIntExtra("workflow_check_type", 0);
			// Request codes other than 601 to 604 are ignored here.
			switch (requestCode) {
			case 601:
				vehicleView.setTextItemValue(getCheckTypeText(state));
				vehicleView.setTag(state);
				break;
			case 602:
				accommodationTimeView.setTextItemValue(getCheckTypeText(state));
				accommodationTimeView.setTag(state);
				break;
			case 603:
				travelCostView.setTextItemValue(getCheckTypeText(state));
				travelCostView.setTag(state);
				break;
			case 604:
				advanceCostView.setTextItemValue(getCheckTypeText(state));
				advanceCostView.setTag(state);
				break;
			}
		}
	}
}
