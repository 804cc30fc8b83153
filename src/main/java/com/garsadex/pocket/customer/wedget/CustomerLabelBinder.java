/*
 * Keeps a customer's saved label records and turns them back into filter-bar selections whenever
 * the tag adapter's data source changes, and copies saved date ranges into the model's time
 * filter. setLabels stores the records on the model, keeps a private copy of the list, and
 * registers one change listener on the adapter's data source, replacing any earlier one. On each
 * change the listener matches incoming groups to saved groups by id and name, then matches
 * children by id, name and, for type 1 records, oriId, and adds each match to the bar's selection
 * for that group. unbind clears the saved copy, so later events do nothing, and detaches the
 * listener.
 */
package com.garsadex.pocket.customer.wedget;

import android.content.Context;

import androidx.annotation.Nullable;

import com.huawei.hms.common.internal.Objects;
import com.garsadex.pocket.customer.CustomerModel;
import com.garsadex.pocket.customer.pojo.CustomerLabelDoc.CustomerLabel;
import com.garsadex.pocket.customer.pojo.CustomerLabelDoc.CustomerLabelRecord;
import com.garsadex.pocket.customer.pojo.converter.RecordConverter;
import com.garsadex.pocket.unusual.cooladapter.ChangeEvent;
import com.garsadex.pocket.unusual.cooladapter.DataChangeListener;
import com.garsadex.pocket.utils.CollectionUtils;
import com.garsadex.pocket.widget.filterbar.FilterBar;
import com.garsadex.pocket.widget.filterbar.FilterSelection;
import com.garsadex.pocket.widget.filterbar.adapters.TagSelectionAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 客户智能筛选标签应用
 */
public class CustomerLabelBinder {

    private Context context;

    private TagSelectionAdapter tagAdapter;
    private FilterBar filterBar;
    private List<CustomerLabelRecord> labels;
    private CustomerModel customer;
    private CustomerTimeFilter timeFilter;
    private DataChangeListener dataListener;

    public CustomerLabelBinder(Context context, TagSelectionAdapter tagAdapter, FilterBar filterBar, CustomerModel m) {
        this.context = context;
        this.tagAdapter = tagAdapter;
        this.filterBar = filterBar;
        this.customer = m;
        // The time filter is read once, here; when the model's filter is any other type it stays
        // null and applyTimeRanges leaves every range untouched.
        if (m.getTimeFilter() instanceof CustomerTimeFilter) timeFilter = (CustomerTimeFilter) m.getTimeFilter();
    }

    /**
     * Returns the first record in parent that matches child by id and name, and also by oriId when
     * the list record has type 1; the type checked is the list record's, not the child's.
     * Objects.equal treats two null names or oriIds as equal. A null list, child or child label
     * gives null.
     */
    @Nullable
    private CustomerLabelRecord findExactRecord(List<CustomerLabelRecord> parent, CustomerLabelRecord child) {
        if (null == parent || null == child || null == child.customerLabel) return null;

        for (CustomerLabelRecord rec : parent) {
            if (null == rec) continue;
            if (null == rec.customerLabel) continue;
            if (rec.getType() == 1) {
                if (rec.customerLabel.id == child.customerLabel.id
                        && Objects.equal(rec.customerLabel.oriId, child.customerLabel.oriId)
                        && Objects.equal(rec.customerLabel.name, child.customerLabel.name)) {
                    return rec;
                }
            } else {
                if (rec.customerLabel.id == child.customerLabel.id
                        && Objects.equal(rec.customerLabel.name, child.customerLabel.name)) {
                    return rec;
                }
            }
        }
        return null;
    }

    /**
     * A looser match than findExactRecord, used for groups: only id and name are compared,
     * whatever the record's type.
     */
    @Nullable
    private CustomerLabelRecord findRecord(List<CustomerLabelRecord> parent, CustomerLabelRecord child) {
        if (null == parent || null == child || null == child.customerLabel) return null;

        for (CustomerLabelRecord rec : parent) {
            if (null == rec) continue;
            if (null == rec.customerLabel) continue;
            if (rec.customerLabel.id == child.customerLabel.id
                    && Objects.equal(rec.customerLabel.name, child.customerLabel.name)) {
                return rec;
            }
        }
        return null;
    }

    /**
     * With a null tagAdapter nothing happens, not even storing the records. A null list leaves the
     * model as it was but still replaces the saved copy with an empty list, so later events
     * restore nothing.
     */
    private void bindLabels(List<CustomerLabelRecord> records) {
        if (tagAdapter == null) return;
        if (null != records) {
            customer.setLabelRecords(records);
        } else {
            records = new ArrayList<CustomerLabelRecord>();
        }
        labels = new ArrayList<CustomerLabelRecord>(records);

        // The listener reads the labels field when an event arrives, so without this removal every
        // earlier listener would also run and add the same selections again.
        if (dataListener != null) tagAdapter.getDataSource().removeDataChangeListener(dataListener);
        // 数据刷新后，按保存的标签恢复选中状态
        dataListener = new DataChangeListener() {
            @Override
            public void onChanged(ChangeEvent event) {
                if (labels == null) {
                    return;
                }

                // The snapshot is read at event time, so it always reflects the latest setLabels
                // call; once unbind sets it to null, the check above returns early.
                final List<CustomerLabelRecord> oldLabels = labels;
                final FilterBar bar = filterBar;
                // The items are iterated as CustomerLabelRecord, so an item of any other type
                // fails with ClassCastException in the loop below.
                List<CustomerLabelRecord> newLabels = (List<CustomerLabelRecord>) event.getItems();
                if (newLabels == null) return;
                for (CustomerLabelRecord group : newLabels) {
                    // Groups without a label or without children carry nothing to restore.
                    if (group == null || group.customerLabel == null || CollectionUtils.isEmpty(group.childCustomerLabels)) continue;

                    CustomerLabelRecord foundGroup = findRecord(oldLabels, group);
                    if (foundGroup == null || CollectionUtils.isEmpty(foundGroup.childCustomerLabels)) continue;

                    for (CustomerLabelRecord child : group.childCustomerLabels) {
                        if (child == null || child.customerLabel == null) continue;
                        CustomerLabelRecord exactChild = findExactRecord(foundGroup.childCustomerLabels, child);
                        if (null != exactChild) {
                            FilterSelection selection = bar.getSelection(group);
                            // Type 4 children are converted from the saved record. Expandable
                            // children add the saved record itself, which carries its saved
                            // sub-children. Any other child adds the fresh record from the new
                            // data.
                            if (child.getType() == 4) {
                                selection.add(new RecordConverter().convert(exactChild));
                            } else if (child.isExpandable()) {
                                selection.add(exactChild);
                            } else {
                                selection.add(child);
                            }
                        }
                    }
                }
            }
        };
        tagAdapter.getDataSource().addDataChangeListener(dataListener);

    }

    /**
     * Scans the top-level groups for four fixed group ids, each tied to one range of the time
     * filter: create, follow, obtain and modify. Inside such a group, only children with id 7 set
     * the range, and if several do, the last one wins. For example, a group with id -99999991 and
     * a child with id 7 sets the follow-time range to that child's start and end times.
     */
    private void applyTimeRanges(List<CustomerLabelRecord> labels) {
        CustomerTimeFilter filter = this.timeFilter;
        if (labels == null || filter == null) return;
        for (CustomerLabelRecord parent : labels) {
            final CustomerLabel p = parent.customerLabel;
            // 处理客户创建时间
            if (p != null && p.id == -99999990) {
                List<CustomerLabelRecord> createlist = parent.childCustomerLabels;
                if (createlist != null) {
                    for (CustomerLabelRecord child : createlist) {
                        CustomerLabel c = child.customerLabel;
                        if (c != null && c.id == 7) {
                            filter.getCustomerCreateTime().setRange(child.getStartTime(), child.getEndTime());
                        }
                    }
                }
            }

            // 处理客户跟进时间
            if (p != null && p.id == -99999991) {
                List<CustomerLabelRecord> followlist = parent.childCustomerLabels;
                if (followlist != null) {
                    for (CustomerLabelRecord child : followlist) {
                        CustomerLabel c = child.customerLabel;
                        if (c != null && c.id == 7) {
                            filter.getCustomerFollowTime().setRange(child.getStartTime(), child.getEndTime());
                        }
                    }
                }
            }

            // 处理客户领取时间
            if (p != null && p.id == -99999992) {
                List<CustomerLabelRecord> list = parent.childCustomerLabels;
                if (list != null) {
                    for (CustomerLabelRecord child : list) {
                        CustomerLabel c = child.customerLabel;
                        if (c != null && c.id == 7) {
                            filter.getCustomerObtainTime().setRange(child.getStartTime(), child.getEndTime());
                        }
                    }
                }
            }

            // 处理客户修改时间
            if (p != null && p.id == -99999993) {
                List<CustomerLabelRecord> list = parent.childCustomerLabels;
                if (list != null) {
                    for (CustomerLabelRecord child : list) {
                        CustomerLabel c = child.customerLabel;
                        if (c != null && c.id == 7) {
                            filter.getCustomerModifyTime().setRange(child.getStartTime(), child.getEndTime());
                        }
                    }
                }
            }
        }
    }

    /**
     * labels is cleared before the listener is removed, so any event still delivered returns at
     * the null check.
     */
    public void unbind() {
        labels = null;
        tagAdapter.getDataSource().removeDataChangeListener(dataListener);
    }

    /**
     * bindLabels runs first to store and snapshot the records; applyTimeRanges gets the caller's
     * list and returns at once when it is null.
     */
    public void setLabels(List<CustomerLabelRecord> labels) {
        bindLabels(labels);
        applyTimeRanges(labels);
    }

}
