package com.garsadex.pocket.common.wedgit;

/**
 * Chart data helpers.
 */
public class PieChartHelper {

	/** One slice: its colour and its value. */
	public static class PieItem {
		public int color;
		public float value;
	}
}
