package com.garsadex.pocket.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Arrays;

/**
 * The section headers of a list: one before each data position given to setSectionPositions; the
 * subclass draws them. List positions count the headers, data positions don't.
 */
public abstract class SectionAdapter {

	protected Context context;
	private int[] positions = new int[0];

	public SectionAdapter(Context context) {
		this.context = context;
	}

	/** How many kinds of section header there are. */
	public abstract int getSectionCount();

	public abstract int getSectionHeight(int section, int itemCount, int itemIndex);

	public abstract View getSectionView(View convertView, ViewGroup parent, int section, int itemCount, int itemIndex,
			LayoutInflater inflater);

	public void setSectionPositions(int[] positions) {
		this.positions = positions.clone();
		Arrays.sort(this.positions);
	}

	/** The number of headers among itemCount data rows. */
	public int getHeaderCount(int itemCount) {
		int n = 0;
		for (int p : positions) {
			if (p < itemCount) {
				n++;
			}
		}
		return n;
	}

	/** The section whose header stands at this list position, or -1 for a data row. */
	public int getSectionAt(int listPosition) {
		for (int i = 0; i < positions.length; i++) {
			if (positions[i] + i == listPosition) {
				return i;
			}
		}
		return -1;
	}

	/** The data position of a list position, or -1 for a header. */
	public int getDataPosition(int listPosition) {
		int headers = 0;
		for (int i = 0; i < positions.length; i++) {
			int headerAt = positions[i] + i;
			if (headerAt == listPosition) {
				return -1;
			}
			if (headerAt < listPosition) {
				headers++;
			}
		}
		return listPosition - headers;
	}

	/** The data position the header of a section stands before. */
	public int getSectionDataPosition(int section) {
		return positions[section];
	}
}
