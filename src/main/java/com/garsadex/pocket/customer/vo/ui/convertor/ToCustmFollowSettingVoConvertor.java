package com.garsadex.pocket.customer.vo.ui.convertor;

import com.garsadex.pocket.customer.vo.CustmFollowLevelVo;
import com.garsadex.pocket.customer.vo.ui.CustmFollowSettingVo;

/**
 * Makes the shown setting of a follow level (its step is set by the caller).
 */
public class ToCustmFollowSettingVoConvertor {

	public CustmFollowSettingVo convert(CustmFollowLevelVo level) {
		CustmFollowSettingVo vo = new CustmFollowSettingVo();
		vo.name = level.name;
		vo.type = level.type;
		return vo;
	}
}
