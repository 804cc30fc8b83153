package com.garsadex.pocket.base;

import android.view.View;

import java.util.Arrays;

/**
 * Marks the rows that open a section of a list (their positions given): they are drawn activated,
 * the others not.
 */
public class FooterHelper implements AdapterListener {

	private int[] positions = new int[0];

	public void setFooterPositions(int[] positions) {
		this.positions = positions.clone();
		Arrays.sort(this.positions);
	}

	@Override
	public void onItemDecorated(View view, int position, int count) {
		view.setActivated(Arrays.binarySearch(positions, position) >= 0);
	}
}
