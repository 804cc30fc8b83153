package com.garsadex.pocket.customer.param;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * What the label picker opens with: the label groups, the labels chosen per group, the form row
 * it was opened from and the group to show first (-1 for none).
 */
public class CustmSelectLabelsParam implements Serializable {
	private static final long serialVersionUID = 1L;

	private List labels;
	private Map selectedLabels;
	private int position;
	private int selectedIndex = -1;

	public List getLabels() {
		return labels;
	}

	public void setLabels(List labels) {
		this.labels = labels;
	}

	public Map getSelectedLabels() {
		return selectedLabels;
	}

	public void setSelectedLabels(Map selectedLabels) {
		this.selectedLabels = selectedLabels;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public int getSelectedIndex() {
		return selectedIndex;
	}

	public void setSelectedIndex(int selectedIndex) {
		this.selectedIndex = selectedIndex;
	}
}
