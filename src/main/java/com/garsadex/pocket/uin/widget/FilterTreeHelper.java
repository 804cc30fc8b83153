/*
 * Keeps the items of an expandable filter in step with a nested child list. Each method finds the
 * filter item equal to a given parent node, then adds, trims or removes its children. An item is
 * dropped from the filter once removeChild or pruneChildren leaves it with no children.
 * updateChildren and pruneChildren return false for a filter that is not an ExpandFilter, and
 * otherwise return the expanded state read before the change.
 */
package com.garsadex.pocket.uin.widget;

import com.garsadex.pocket.uin.common.FilterNode;
import com.garsadex.pocket.widget.filterbar.BaseFilter;
import com.garsadex.pocket.widget.filterbar.ExpandFilter;

import java.util.ArrayList;
import java.util.List;

public class FilterTreeHelper {

	/**
	 *  嵌套过滤层级可用，用来获取过滤item
	 */
	public FilterNode findItem(BaseFilter parentFilter, Object item) {
		if (parentFilter instanceof ExpandFilter) {
			ExpandFilter expandFilter = (ExpandFilter) parentFilter;
			for (Object child : expandFilter.getItems()) {
				// Matching uses equals, so any object equal to the item is enough.
				if (child.equals(item)) {
					return (FilterNode) child;
				}
			}
		}

		return null;
	}

	/**
	 * 嵌套过滤层级可用
	 */
	// TODO 要确认过滤的孩子节点是否是新对象
	public boolean updateChildren(BaseFilter updateParent, FilterNode parent,
			List<FilterNode> filterChildren) {
		if (!(updateParent instanceof ExpandFilter)) {
			return false;
		}
		ExpandFilter updateExpandFilter = (ExpandFilter) updateParent;

		boolean isExpaned = updateExpandFilter.isExpanded();
		FilterNode existItem = null;
		for (Object item : updateExpandFilter.getItems()) {
			// There is no break, so if several items are equal the last one is used.
			if (item.equals(parent)) {
				existItem = (FilterNode) item;
			}
		}

		// 更新数据
		if (existItem == null) {
			// A new parent goes into the filter as parent.copy() rather than the parent itself,
			// holding only the given children.
			existItem = parent.copy();
			existItem.clearChildren();
			existItem.addChildren(filterChildren);
			updateParent.addItem(existItem);
		} else {
			// If either list is null the existing item is left as it is. Example: existing
			// children A, B and new list B, C leave B, C.
			if (filterChildren != null && existItem.getChildren() != null) {
				for (FilterNode child : existItem.getChildren()) {
					// 更新数据,删除已经不存在的过滤子节点
					if (!filterChildren.contains(child)) {
						existItem.removeChild(child);
					}
				}

				// 判断是否有新增子节点
				List<FilterNode> updateChildren = new ArrayList();
				for (FilterNode child : filterChildren) {
					if (!existItem.getChildren().contains(child)) {
						updateChildren.add(child);
					}
				}

				existItem.addChildren(updateChildren);
			}
		}

		return isExpaned;
	}

	/**
	 * 嵌套过滤层级可用
	 */
	public void removeChild(BaseFilter updateParent, FilterNode parent, FilterNode filterChild) {
		FilterNode existItem = null;
		for (Object item : ((ExpandFilter) updateParent).getItems()) {
			if (item.equals(parent)) {
				existItem = (FilterNode) item;
			}
		}

		// 更新数据
		if (existItem != null && existItem.getChildren() != null) {
			existItem.removeChild(filterChild);
			// Removing the last child also removes the parent item from the filter.
			if (existItem.getChildren().size() == 0) {
				updateParent.removeItem(existItem);
			}
		}
	}

	/**
	 * 只保留parent中包含在filterChildren里的子节点，之后如果没有child节点的话，直接删除parent
	 */
	public boolean pruneChildren(BaseFilter updateParent, FilterNode parent,
			List<FilterNode> filterChildren) {
		if (!(updateParent instanceof ExpandFilter)) {
			return false;
		}

		ExpandFilter updateExpandFilter = (ExpandFilter) updateParent;

		boolean isExpaned = updateExpandFilter.isExpanded();
		FilterNode existItem = null;
		for (Object item : updateExpandFilter.getItems()) {
			if (item.equals(parent)) {
				existItem = (FilterNode) item;
			}
		}

		// 更新数据
		if (existItem != null && existItem.getChildren() != null) {
			for (FilterNode child : existItem.getChildren()) {
				// 更新数据,删除已经不存在的过滤子节点
				if (!filterChildren.contains(child)) {
					existItem.removeChild(child);
				}
			}
			
			if (existItem.getChildren().size() == 0) {
				updateParent.removeItem(existItem);
			}
		}

	
		return isExpaned;
	
	}

}
