package com.garsadex.pocket.customer.pojo;

import com.garsadex.pocket.utils.ItemEquality;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of a selected label tree: a label (key) with the chosen labels below it.
 */
public class LabelWrapper {

	private final LabelWrapper parent;
	private final Object key;
	private List<LabelWrapper> children = new ArrayList<LabelWrapper>();

	public LabelWrapper(Object key) {
		this(null, key);
	}

	public LabelWrapper(LabelWrapper parent, Object key) {
		this.parent = parent;
		this.key = key;
	}

	public Object getKey() {
		return key;
	}

	public LabelWrapper getParent() {
		return parent;
	}

	public List<LabelWrapper> getChildren() {
		return children;
	}

	public void setChildren(List<LabelWrapper> children) {
		this.children = new ArrayList<LabelWrapper>(children);
	}

	/**
	 * A copy of this tree, under the same parent, that edits of this tree leave alone.
	 */
	public LabelWrapper copy() {
		return copy(parent);
	}

	private LabelWrapper copy(LabelWrapper newParent) {
		LabelWrapper copy = new LabelWrapper(newParent, key);
		for (LabelWrapper child : children) {
			copy.children.add(child.copy(copy));
		}
		return copy;
	}

	/**
	 * The node of this tree that has other's key (this node itself or one below it), or null when
	 * the tree does not hold it.
	 */
	public LabelWrapper merge(LabelWrapper other, ItemEquality equality) {
		if (equality.isEqual(key, other.key)) {
			return this;
		}
		for (LabelWrapper child : children) {
			LabelWrapper found = child.merge(other, equality);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/**
	 * Takes node (found by merge) out of this tree when remove is set, else puts it under this
	 * node. True when the tree changed.
	 */
	public boolean absorb(LabelWrapper node, boolean remove, ItemEquality equality) {
		if (!remove) {
			if (merge(node, equality) != null) {
				return false;
			}
			children.add(node);
			return true;
		}
		for (int i = 0; i < children.size(); i++) {
			LabelWrapper child = children.get(i);
			if (child == node) {
				children.remove(i);
				return true;
			}
			if (child.absorb(node, true, equality)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Adds other, a label this tree does not hold yet, under this node: it is no longer among the
	 * labels this tree leaves out.
	 */
	public void subtract(LabelWrapper other, ItemEquality equality) {
		absorb(new LabelWrapper(this, other.key), false, equality);
	}

	@Override
	public String toString() {
		return String.valueOf(key) + children;
	}
}
