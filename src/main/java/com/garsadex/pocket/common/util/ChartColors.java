package com.garsadex.pocket.common.util;

import android.content.Context;
import android.graphics.Color;

/**
 * The colours of chart slices, by index (repeating).
 */
public class ChartColors {

	private static final int[] COLORS = {
			Color.parseColor("#4A90E2"), Color.parseColor("#2EA84A"), Color.parseColor("#FF7700"),
			Color.parseColor("#9B59B6"), Color.parseColor("#F5B800"), Color.parseColor("#E74C3C"),
			Color.parseColor("#1ABC9C"), Color.parseColor("#95A5A6")
	};

	public static int get(Context context, int index) {
		return COLORS[Math.abs(index) % COLORS.length];
	}
}
