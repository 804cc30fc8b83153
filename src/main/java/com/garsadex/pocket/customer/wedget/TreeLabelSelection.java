/*
 * Holds the selection state of a label tree as a list of top-level LabelWrapper trees, plus a
 * committed snapshot of that list. Edits change only the working list. commit snapshots it, and
 * abort restores the snapshot and reports whether the two lists differed. Top-level trees are
 * matched by passing getKey values to the comparator; contains and toggle also rely on
 * LabelWrapper.merge, absorb and subtract with the same comparator. values maps each selected tree
 * through the converter and drops null results.
 */
package com.garsadex.pocket.customer.wedget;

import androidx.annotation.Nullable;

import com.garsadex.pocket.customer.pojo.CustomerLabelDoc.CustomerLabelRecord;
import com.garsadex.pocket.customer.pojo.LabelWrapper;
import com.garsadex.pocket.customer.pojo.converter.RecordConverter;
import com.garsadex.pocket.utils.ItemEquality;
import com.garsadex.pocket.utils.ListComparator;
import com.garsadex.pocket.widget.filterbar.BaseFilterSelection;
import com.garsadex.pocket.widget.filterbar.MutableSelection;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签树的选择状态，区分当前选择与已提交的选择
 */
public class TreeLabelSelection extends BaseFilterSelection implements MutableSelection {
    /**
     * selected is the working set edited by add, remove and toggle; committed is the snapshot
     * taken by commit and restored by abort, each a copy of the other's trees. Each entry is a
     * top-level label tree, kept unique by key in add and toggle.
     */
    private List<LabelWrapper> selected = new ArrayList<LabelWrapper>();
    private List<LabelWrapper> committed = new ArrayList<LabelWrapper>();
    private ItemEquality comparator;
    private LabelConverter converter;

    public TreeLabelSelection(ItemEquality comparator, LabelConverter converter) {
        this.comparator = comparator;
        this.converter = converter;
    }

    /**
     * Unlike clear, this reports whether anything was removed; the committed snapshot is left as
     * it is.
     */
    @Override
    public boolean reset() {
        boolean changed = false;
        if (!selected.isEmpty()) {
            selected.clear();
            changed = true;
        }
        return changed;
    }

    /**
     * The dirty flag is computed before selected is overwritten. It compares the lists with a
     * key-based equality, where the same object counts as equal at once.
     */
    @Override
    public boolean abort() {
        boolean dirty = !ListComparator.isSame(selected, committed, new ItemEquality<LabelWrapper>() {
            @Override
            public boolean isEqual(@Nullable LabelWrapper item1, @Nullable LabelWrapper item2) {
                if (item1 == item2) return true;
                return TreeLabelSelection.this.comparator.isEqual(item1.getKey(), item2.getKey());
            }
        });
        selected.clear();
        for (LabelWrapper tree : committed) {
            selected.add(tree.copy());
        }
        return dirty;
    }

    /**
     * A value counts as contained when some selected tree merges with it to a non-null result, so
     * the match follows merge, not equals. Non-wrapper values give false.
     */
    @Override
    public boolean contains(Object value) {
        if (!(value instanceof LabelWrapper)) return false;
        LabelWrapper v1 = (LabelWrapper) value;
        boolean contains = false;
        for (int i = 0, size = selected.size(); i < size; i++) {
            LabelWrapper v2 = selected.get(i);
            if (v2.merge(v1, comparator) != null) {
                contains = true;
                break;
            }
        }
        return contains;
    }

    /**
     * Matches only by top-level key and removes the first matching tree, with all its children. It
     * returns true even when nothing was found.
     */
    @Override
    public boolean remove(Object value) {
        if (!(value instanceof LabelWrapper)) return false;
        LabelWrapper v1 = (LabelWrapper) value;
        LabelWrapper found = null;
        for (int i = 0, size = selected.size(); i < size; i++) {
            LabelWrapper v2 = selected.get(i);
            if (comparator.isEqual(v2.getKey(), v1.getKey())) {
                found = v2;
                break;
            }
        }
        if (found != null) {
            selected.remove(found);
        }
        return true;
    }

    /**
     * Always returns true, even when the list was already empty.
     */
    @Override
    public boolean clear() {
        selected.clear();
        return true;
    }

    @Override
    public void commit() {
        committed.clear();
        for (LabelWrapper tree : selected) {
            committed.add(tree.copy());
        }
    }

    /**
     * CustomerLabelRecord values are converted to wrappers first. When a tree with the same key
     * exists, the new value is ignored and its children are not merged in; true is still returned.
     */
    @Override
    public boolean add(Object value) {
        if (value instanceof CustomerLabelRecord) value = new RecordConverter().convert((CustomerLabelRecord) value);
        if (!(value instanceof LabelWrapper)) return false;
        LabelWrapper v1 = (LabelWrapper) value;
        LabelWrapper found = null;
        for (int i = 0, size = selected.size(); i < size; i++) {
            LabelWrapper v2 = selected.get(i);
            if (comparator.isEqual(v2.getKey(), v1.getKey())) {
                found = v2;
                break;
            }
        }
        if (found == null) {
            selected.add(v1);
        }
        return true;
    }

    /**
     * Converter results that are null are left out, so the result can be shorter than the selected
     * list.
     */
    @Override
    public List<Object> values() {
        List<Object> list = new ArrayList<Object>();
        for (int i = 0, size = selected.size(); i < size; i++) {
            LabelWrapper item = selected.get(i);
            Object tag = converter.convert(item);
            if (tag != null) list.add(tag);
        }
        return list;
    }

    /**
     * The value must be a child wrapper whose parent is set, because the tree is found by the
     * parent's key. If no tree has that key, the whole parent tree is added; for example, toggling
     * tag x under group G when G is absent adds G holding x. If merge returns the found tree
     * itself, that tree is removed. Another non-null result is absorbed, and the tree is dropped
     * if that leaves it without children. A null result subtracts the value from the tree.
     */
    @Override
    public boolean toggle(Object value) {
        if (!(value instanceof LabelWrapper)) return false;
        LabelWrapper v1 = (LabelWrapper) value;
        LabelWrapper v1p = v1.getParent();
        LabelWrapper found = null;
        for (int i = 0, size = selected.size(); i < size; i++) {
            LabelWrapper v2 = selected.get(i);
            if (comparator.isEqual(v2.getKey(), v1p.getKey())) {
                found = v2;
                break;
            }
        }
        if (found == null) {
            selected.add(v1p);
        } else {
            LabelWrapper merged = found.merge(v1, comparator);
            if (merged == found) {
                selected.remove(found);
            } else if (merged != null) {
                if (found.absorb(merged, true, comparator)) {
                    if (found.getChildren().isEmpty()) {
                        selected.remove(found);
                    }
                }
            } else {
                found.subtract(v1, comparator);
            }
        }
        return true;
    }

    @Override
    public boolean hasAny() {
        return !selected.isEmpty();
    }

    @Override
    public void markDirty(Object item) {
    }

    /**
     * Maps a selected tree to the value reported by values(); returning null leaves that tree out.
     */
    public interface LabelConverter {
        Object convert(LabelWrapper data);
    }
}
