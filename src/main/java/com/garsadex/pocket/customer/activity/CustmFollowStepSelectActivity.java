package com.garsadex.pocket.customer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.garsadex.pocket.StringResources;
import com.garsadex.pocket.base.BaseFragmentActivity;
import com.garsadex.pocket.common.ActivityLauncher;
import com.garsadex.pocket.customer.param.CustmFollowStepSelectParam;
import com.garsadex.pocket.customer.result.FollowStepResult;
import com.garsadex.pocket.customer.util.FollowLevelUtils;
import com.garsadex.pocket.customer.vo.CustmFollowLevelInfoVo;
import com.garsadex.pocket.customer.vo.ui.CustmFollowSettingVo;

import java.util.ArrayList;
import java.util.List;

/**
 * The follow step picker: the company's levels, the current one checked, and a first row that
 * clears the step. Answers a FollowStepResult.
 */
public class CustmFollowStepSelectActivity extends BaseFragmentActivity {

	private List<CustmFollowSettingVo> settings;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(StringResources.follow_level);
		CustmFollowStepSelectParam param = (CustmFollowStepSelectParam) getIntent().getSerializableExtra(ActivityLauncher.EXTRA_PARAM);
		CustmFollowLevelInfoVo info = new CustmFollowLevelInfoVo();
		if (param != null) {
			info.levels = param.levels;
			info.resultLevels = param.resultLevels;
			info.afterLevels = param.afterLevels;
		}
		settings = FollowLevelUtils.toSettingList(info);
		List<String> rows = new ArrayList<String>();
		rows.add(getString(StringResources.nothing));
		for (CustmFollowSettingVo setting : settings) {
			rows.add(setting.step + ". " + setting.name);
		}
		ListView list = new ListView(this);
		list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_single_choice, rows));
		int current = param == null || param.currentSetting == null ? -1 : settings.indexOf(param.currentSetting);
		list.setItemChecked(current + 1, true);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent data = new Intent();
				if (position > 0) {
					data.putExtra(FollowStepResult.EXTRA_SETTING, settings.get(position - 1));
				}
				setResult(RESULT_OK, data);
				finish();
			}
		});
		setContentView(list);
	}
}
