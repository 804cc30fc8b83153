package com.garsadex.pocket.customer.vo;

import com.garsadex.pocket.MoaApplication;
import com.garsadex.pocket.StringResources;
import com.garsadex.pocket.common.DisplayText;

/**
 * The follow level as an analysis field; disabled when the company switched follow levels off.
 */
public class FollowLevel implements DisplayText {

	public boolean disabled;

	@Override
	public String string() {
		return MoaApplication.getInstance().getString(StringResources.follow_level);
	}
}
