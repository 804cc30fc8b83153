package com.garsadex.pocket.salesopp;

import android.content.Context;

import com.garsadex.pocket.utils.DensityUtil;

/**
 * Sizes of the sales screens.
 */
public class SalesOppUiUtils {

	public static int dp2px(Context context, float dp) {
		return DensityUtil.dip2px(context, dp);
	}
}
