/*
 * Lets the user pick a workflow template from a two-column grid. The first cell is a fixed default
 * with id "0", followed by items built from processTemplates. onCreate reads the incoming type id
 * and option-setting JSON, builds templateItems and only then maps the id to selectedIndex, which
 * the view highlights and scrolls to. Clicking a cell moves the selection and reloads
 * optionSettings from the matching template. The option-setting button starts
 * CustomWorkflowTypeActivity for the default cell (request 1000) or
 * TemplateByNetOptionSettingActivity for any other cell (request 1009). The host returns results
 * through setOptionSettings and setHideIds and reads getProcessTypeId and getOptionSettings.
 */
package com.garsadex.pocket.workflow.manager.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ScrollView;

import com.alibaba.fastjson.JSONArray;
import com.garsadex.pocket.AppResources;
import com.garsadex.pocket.logging.AppLog;
import com.garsadex.pocket.utils.ActivityUtils;
import com.garsadex.pocket.utils.JsonUtils;
import com.garsadex.pocket.workflow.base.BaseWorkflowFragment;
import com.garsadex.pocket.workflow.custom.CustomWorkflowTypeActivity;
import com.garsadex.pocket.workflow.manager.create.CreateWorkflowTypeActivity;
import com.garsadex.pocket.workflow.manager.optionsetting.TemplateByNetOptionSettingActivity;
import com.garsadex.pocket.workflow.manager.param.TemplateItem;
import com.garsadex.pocket.workflow.pojo.ProcessTemplate;
import com.garsadex.pocket.workflow.pojo.ProcessTemplateOptions;
import com.garsadex.pocket.workflow.widget.TemplateGridLayout;

import java.util.ArrayList;

/**
 * @category 挑选流程分类 fragment
 */
public class WorkflowTemplateByNetFragment extends BaseWorkflowFragment implements AdapterView.OnItemClickListener {

	protected String processTypeId;
	protected JSONArray optionSettings;
	protected ArrayList<String> hideIds;
	/**
	 * Index into templateItems, where 0 is the default template cell.
	 */
	protected int selectedIndex = 0;
	protected ArrayList<TemplateItem> templateItems = new ArrayList<TemplateItem>();
	protected ArrayList<ProcessTemplate> processTemplates;

	private ScrollView scrollRoot;
	private TemplateGridLayout gridLayout;

	public static WorkflowTemplateByNetFragment newInstance(Bundle args) {
		WorkflowTemplateByNetFragment fragment = new WorkflowTemplateByNetFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		readArguments();
		initTemplates();

		// Must follow initTemplates, because it searches templateItems for processTypeId.
		restoreSelection();
	}

	protected void readArguments() {
		try {
			Bundle argument = getArguments();
			if (argument != null) {
				String optionSettingJson = argument.getString("extra_option_setting");
				if (!TextUtils.isEmpty(optionSettingJson)) {
					// If parsing throws, the catch below also skips reading processTypeId.
					optionSettings = JsonUtils.parseArray(optionSettingJson);
				}
				processTypeId = argument.getString("extra_process_type_id");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected void restoreSelection() {
		// Ids "0" and "99" both map to the default cell. Any other id takes the index of the last
		// matching item, and no match leaves the index at 0.
		if ("0".equals(processTypeId) || "99".equals(processTypeId)) {
			selectedIndex = 0;
		} else {
			for (int i = 0; i < templateItems.size(); i++) {
				TemplateItem item = templateItems.get(i);
				if (item != null) {
					if (item.id.equals(processTypeId)) {
						selectedIndex = i;
					}
				}
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = layoutInflater.inflate(AppResources.LayoutRes.activity_workflow_template_list, null);

		scrollRoot = (ScrollView) view.findViewById(AppResources.IdRes.sv_root);
		gridLayout = (TemplateGridLayout) view.findViewById(AppResources.IdRes.grid_layout_template);
		gridLayout.setOnGridLayoutItemClickListener(new TemplateGridLayout.OnGridItemClickListener() {
			@Override
			public void onGridItemClick(View view, int position, TemplateItem param) {
				// Clicking the cell that is already selected does nothing.
				if (param != null && selectedIndex != position) {
					processTypeId = param.id;
					selectedIndex = position;
					// The default cell has no template options, so its optionSettings is cleared.
					// Other cells load options from the matching template, and if no template
					// matches, optionSettings keeps its previous value.
					if (position == 0) {
						optionSettings = null;
					} else {
						ProcessTemplate temp = findTemplate(processTypeId);
						if (temp != null) {
							optionSettings = ProcessTemplateOptions.parse(temp.optionSettingJson);
						}
					}
					// Hidden ids chosen for the previous template are dropped.
					hideIds = null;

					gridLayout.setSelectedPosition(position);
				}
			}
		});

		gridLayout.setOnItemOptionSettingClickListener(new TemplateGridLayout.OnItemOptionSettingClickListener() {
			@Override
			public void onOptionSettingClick(int position, TemplateItem param) {
				if (position == 0) {
					Intent it = new Intent(getActivity(), CustomWorkflowTypeActivity.class);
					// Passes the current options as text, or an empty string when none are set.
					// The cast below requires the host to be CreateWorkflowTypeActivity.
					String option = optionSettings == null ? "" : optionSettings.toString();
					it.putExtra("custom_name",
							((CreateWorkflowTypeActivity) getActivity()).getDefaultName());
					it.putExtra("form_iitem_json_data", option);
					getActivity().startActivityForResult(it, 1000);
					ActivityUtils.overrideTransition(getActivity());
				} else {
					openOptionSetting(param);
				}
			}
		});
		gridLayout.setData(templateItems);
				gridLayout.setSelectedPosition(selectedIndex);

		// 每行两个模板，滚动到选中项所在的行
		scrollRoot.post(new Runnable() {
			@Override
			public void run() {
				// Integer division gives the row: selectedIndex 5 is row 2, so scrollY is twice
				// the template height. Posting defers this until after the current UI pass.
				int scrollY = selectedIndex / 2
						* getResources().getDimensionPixelSize(AppResources.DimenRes.workflow_template_height);
				scrollRoot.smoothScrollTo(0, scrollY);
			}
		});

		return view;
	}

	protected void initTemplates() {
		TemplateItem def = new TemplateItem();
		def.id = "0";
		def.name = getString(AppResources.ResString.template_normal);
		def.iconId = AppResources.ImageRes.template_normal;
		templateItems.add(def);

		// Without processTemplates, the grid holds only the default cell.
		if (processTemplates != null) {
			templateItems.addAll(ProcessTemplate.toTemplateItems(processTemplates));
		}
	}

	public void openOptionSetting(TemplateItem param) {
		// Nothing opens when param's id matches no template.
		ProcessTemplate temp = findTemplate(param.id);
		if (temp != null) {
			Intent it = new Intent(getActivity(), TemplateByNetOptionSettingActivity.class);
			it.putExtra("extra_process_temp_id", temp.id);
			it.putExtra("extra_process_temp_name", temp.name);
			if (hideIds != null) {
				it.putExtra("extra_process_temp_name_hide_ids", hideIds);
			}
			// The options sent here are reparsed from the template's own JSON, not taken from
			// optionSettings.
			it.putExtra("extra_process_temp_return_froms",
					JsonUtils.toJsonString(ProcessTemplateOptions.parse(temp.optionSettingJson)));
			getActivity().startActivityForResult(it, 1009);
			ActivityUtils.overrideTransition(getActivity());
		}
	}

	private ProcessTemplate findTemplate(String processTypeId) {
		ProcessTemplate processTemplate = null;
		if (processTemplates != null && processTypeId != null) {
			try {
				// Template ids are ints while item ids are strings, so a non-numeric id is logged
				// and yields null. The first template with an equal id wins.
				int id = Integer.parseInt(processTypeId);
				for (ProcessTemplate t : processTemplates) {
					if (t != null && t.id == id) {
						processTemplate = t;
						break;
					}
				}
			} catch (Exception e) {
				AppLog.logError(e);
			}
		}
		return processTemplate;
	}

	@Deprecated
	private static class WorkflowTemplateTag {
		TemplateItem template;
	}

	@Override
	@Deprecated
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		WorkflowTemplateTag tag = (WorkflowTemplateTag) view.getTag();
		if (tag != null && tag.template != null && selectedIndex != position) {
			processTypeId = tag.template.id;
			selectedIndex = position;
			// Unlike the grid listener, this path always clears optionSettings and leaves hideIds
			// unchanged.
			optionSettings = null;
		}
	}

	public void setOptionSettings(String optionSettingJson) {
		try {
			// A parsing exception is caught and leaves the previous optionSettings in place.
			optionSettings = JsonUtils.parseArray(optionSettingJson);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setHideIds(ArrayList<String> hideIds) {
		try {
			// Stores the caller's list, which openOptionSetting later forwards as an extra.
			this.hideIds = hideIds;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public String getProcessTypeId() {
		// Reads the id from the selected cell rather than from processTypeId, so an incoming "99"
		// is reported as "0".
		return templateItems.get(selectedIndex).id;
	}

	public JSONArray getOptionSettings() {
		return optionSettings;
	}

	static class CustomTypeClickListener implements View.OnClickListener {
		/**
		 * Must be set before a click arrives, because onClick dereferences it.
		 */
		WorkflowTemplateByNetFragment fragment;

		@Override
		public void onClick(View v) {
			// 跳转至自定义流程类型界面
			Intent it = new Intent(fragment.getActivity(),CustomWorkflowTypeActivity.class);
			fragment.getActivity().startActivity(it);
		}
	}

	// items configuration setting button
	static class OptionSettingClickListener implements View.OnClickListener {
		TemplateItem item;
		WorkflowTemplateByNetFragment fragment;

		@Override
		public void onClick(View v) {
			// Nothing opens when item's id matches no template, since openOptionSetting requires a
			// match.
			fragment.openOptionSetting(item);
		}
	}
}
