package com.garsadex.pocket.utils;

import android.content.Context;

/**
 * Converts dp to pixels for the context's screen.
 */
public class DensityUtil {

	/**
	 * Rounded to the nearest pixel.
	 */
	public static int dpToPx(Context context, float dp) {
		return Math.round(dp * context.getResources().getDisplayMetrics().density);
	}

	public static int dip2px(Context context, float dp) {
		return dpToPx(context, dp);
	}
}
