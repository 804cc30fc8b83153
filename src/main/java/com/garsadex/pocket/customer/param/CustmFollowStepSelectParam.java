package com.garsadex.pocket.customer.param;

import com.garsadex.pocket.customer.vo.CustmFollowLevelVo;
import com.garsadex.pocket.customer.vo.ui.CustmFollowSettingVo;

import java.io.Serializable;
import java.util.List;

/**
 * What the follow step picker offers (the company's levels) and what is chosen now.
 */
public class CustmFollowStepSelectParam implements Serializable {
	private static final long serialVersionUID = 1L;

	public List<CustmFollowLevelVo> levels;
	public List<CustmFollowLevelVo> resultLevels;
	public List<CustmFollowLevelVo> afterLevels;
	public CustmFollowSettingVo currentSetting;
}
