package com.garsadex.pocket.customer.util;

import com.garsadex.pocket.customer.vo.CustmFollowLevelInfoVo;
import com.garsadex.pocket.customer.vo.CustmFollowLevelVo;
import com.garsadex.pocket.customer.vo.ui.CustmFollowSettingVo;
import com.garsadex.pocket.customer.vo.ui.convertor.ToCustmFollowSettingVoConvertor;

import java.util.ArrayList;
import java.util.List;

/**
 * Follow level helpers.
 */
public class FollowLevelUtils {

	/**
	 * Every level as a shown setting: the steps numbered from 1, then the results one step past
	 * the last, then the levels after a result one further. Empty for null.
	 */
	public static List<CustmFollowSettingVo> toSettingList(CustmFollowLevelInfoVo info) {
		List<CustmFollowSettingVo> list = new ArrayList<CustmFollowSettingVo>();
		if (info == null) {
			return list;
		}
		int step = add(list, info.levels, 1, true);
		step = add(list, info.resultLevels, step, false);
		add(list, info.afterLevels, step + 1, false);
		return list;
	}

	private static int add(List<CustmFollowSettingVo> list, List<CustmFollowLevelVo> levels, int step, boolean count) {
		if (levels == null) {
			return step;
		}
		ToCustmFollowSettingVoConvertor convertor = new ToCustmFollowSettingVoConvertor();
		for (CustmFollowLevelVo level : levels) {
			CustmFollowSettingVo vo = convertor.convert(level);
			vo.step = step;
			list.add(vo);
			if (count) {
				step++;
			}
		}
		return step;
	}
}
