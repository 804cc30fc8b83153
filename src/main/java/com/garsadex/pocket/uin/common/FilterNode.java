package com.garsadex.pocket.uin.common;

import java.util.ArrayList;
import java.util.List;

/**
 * One entry of a nested filter: a value and its child entries. Nodes with equal values are equal.
 */
public class FilterNode {

	private final Object value;

	private final List<FilterNode> children = new ArrayList<FilterNode>();

	public FilterNode(Object value) {
		this.value = value;
	}

	/**
	 * A node with the same value and the same children.
	 */
	public FilterNode copy() {
		FilterNode node = new FilterNode(value);
		node.children.addAll(children);
		return node;
	}

	public void clearChildren() {
		children.clear();
	}

	public void addChildren(List<FilterNode> nodes) {
		children.addAll(nodes);
	}

	/**
	 * A copy of the children, so a caller may remove children while walking it.
	 */
	public List<FilterNode> getChildren() {
		return new ArrayList<FilterNode>(children);
	}

	public void removeChild(FilterNode node) {
		children.remove(node);
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof FilterNode && (value == null ? ((FilterNode) o).value == null : value.equals(((FilterNode) o).value));
	}

	@Override
	public int hashCode() {
		return value == null ? 0 : value.hashCode();
	}
}
