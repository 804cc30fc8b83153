package com.garsadex.pocket.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

/**
 * Converts dp to pixels.
 */
public class DisplayUtils {

	/**
	 * Exact pixels, not rounded.
	 */
	public static float dipToPx(Resources resources, float dp) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
	}

	/**
	 * Rounded to the nearest pixel.
	 */
	public static int dipToPx(Context context, float dp) {
		return Math.round(dipToPx(context.getResources(), dp));
	}
}
