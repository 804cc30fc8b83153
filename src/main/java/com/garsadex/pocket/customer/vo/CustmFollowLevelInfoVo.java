package com.garsadex.pocket.customer.vo;

import java.io.Serializable;
import java.util.List;

/**
 * The company's follow levels: the steps, the results and the levels after a result; isClose when
 * follow levels are switched off.
 */
public class CustmFollowLevelInfoVo implements Serializable {
	private static final long serialVersionUID = 1L;

	public List<CustmFollowLevelVo> levels;
	public List<CustmFollowLevelVo> resultLevels;
	public List<CustmFollowLevelVo> afterLevels;
	public boolean isClose;
}
