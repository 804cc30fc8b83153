package com.garsadex.pocket.customer.wedget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.garsadex.pocket.customer.CustomerModel;
import com.garsadex.pocket.customer.pojo.CustomerLabelDoc.CustomerLabel;
import com.garsadex.pocket.customer.pojo.CustomerLabelDoc.CustomerLabelRecord;
import com.garsadex.pocket.customer.pojo.LabelWrapper;
import com.garsadex.pocket.m1.ViewPool;
import com.garsadex.pocket.utils.ItemEquality;
import com.garsadex.pocket.widget.PocketTextView;
import com.garsadex.pocket.widget.filterbar.FilterBar;
import com.garsadex.pocket.widget.filterbar.FilterSelection;
import com.garsadex.pocket.widget.filterbar.adapters.FilterItem;
import com.garsadex.pocket.widget.filterbar.adapters.TagSelectionAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

@RunWith(RobolectricTestRunner.class)
public class LabelBarTest {

    private final Application context = RuntimeEnvironment.getApplication();
    private final ItemEquality<Object> same = new ItemEquality<Object>() {
        @Override
        public boolean isEqual(Object a, Object b) {
            return Objects.equals(a, b);
        }
    };

    @Test
    public void tappingATagTogglesItInTheTreeSelection() {
        FilterItem vip = new FilterItem("重点", null);
        FilterItem normal = new FilterItem("普通", null);
        FilterItem group = new FilterItem("客户类型", Arrays.asList(vip, normal));
        FilterItem filter = new FilterItem("智能标签", Collections.singletonList(group));
        TreeLabelSelection selection = new TreeLabelSelection(same, new TreeLabelSelection.LabelConverter() {
            @Override
            public Object convert(LabelWrapper data) {
                return data.getChildren().toString();
            }
        });
        FilterBar bar = new FilterBar(context);
        bar.setSelection(filter, selection);
        LabelFilterAdapter adapter = new LabelFilterAdapter(context);
        adapter.setup(new ViewPool<PocketTextView>(new ViewPool.Factory<PocketTextView>() {
            @Override
            public PocketTextView create() {
                return new PocketTextView(context);
            }
        }), bar);

        View row = adapter.createView(0, filter, null, new FrameLayout(context));
        ViewGroup tags = (ViewGroup) ((ViewGroup) ((ViewGroup) row).getChildAt(0)).getChildAt(1);
        assertEquals(2, tags.getChildCount());
        assertEquals("普通", ((PocketTextView) tags.getChildAt(1)).getText().toString());

        assertTrue(adapter.matchesView(tags.getChildAt(1)));
        assertTrue(selection.contains(new LabelWrapper(normal)));
        assertTrue(adapter.matchesView(tags.getChildAt(0)));
        assertTrue(selection.contains(new LabelWrapper(vip)));
        assertTrue(adapter.matchesView(tags.getChildAt(1)));
        assertFalse(selection.contains(new LabelWrapper(normal)));
        assertTrue(selection.contains(new LabelWrapper(vip)));

        // abort goes back to the last commit, which had nothing.
        assertTrue(selection.abort());
        assertFalse(selection.hasAny());

        // A later toggle inside a committed tree leaves the commit as it was.
        assertTrue(adapter.matchesView(tags.getChildAt(0)));
        selection.commit();
        assertTrue(adapter.matchesView(tags.getChildAt(1)));
        selection.abort();
        assertTrue(selection.contains(new LabelWrapper(vip)));
        assertFalse(selection.contains(new LabelWrapper(normal)));
    }

    @Test
    public void reloadedLabelsKeepTheirSelectionAndTimeRangesApply() {
        CustomerLabelRecord vip = record(31, "重点客户", 1, null);
        CustomerLabelRecord normal = record(32, "普通客户", 1, null);
        CustomerLabelRecord type = record(3, "客户类型", 0, Arrays.asList(vip, normal));
        CustomerLabelRecord lastWeek = record(7, "自定义", 4, null);
        lastWeek.startTime = 1000;
        lastWeek.endTime = 2000;
        CustomerLabelRecord created = record(-99999990, "创建时间", 0, Collections.singletonList(lastWeek));

        FilterBar bar = new FilterBar(context);
        TagSelectionAdapter tagAdapter = new TagSelectionAdapter();
        CustomerModel model = new CustomerModel();
        CustomerLabelBinder binder = new CustomerLabelBinder(context, tagAdapter, bar, model);
        binder.setLabels(Arrays.asList(type, created));
        assertEquals(2, model.getLabelRecords().size());
        CustomerTimeFilter times = (CustomerTimeFilter) model.getTimeFilter();
        assertEquals(1000, times.getCustomerCreateTime().start);
        assertEquals(2000, times.getCustomerCreateTime().end);

        CustomerLabelRecord reloadedNormal = record(32, "普通客户", 1, null);
        CustomerLabelRecord renamed = record(31, "VIP", 1, null);
        tagAdapter.getDataSource().setItems(Collections.<Object>singletonList(
                record(3, "客户类型", 0, Arrays.asList(renamed, reloadedNormal))));
        // The group's selection, which the bar gives without one being registered, holds the kept label.
        FilterSelection selection = bar.getSelection(type);
        assertEquals(Collections.<Object>singletonList(reloadedNormal), selection.values());

        binder.unbind();
        tagAdapter.getDataSource().setItems(Collections.<Object>singletonList(type));
        assertEquals(1, selection.values().size());
    }

    static CustomerLabelRecord record(long id, String name, int type, List<CustomerLabelRecord> children) {
        CustomerLabelRecord record = new CustomerLabelRecord();
        record.customerLabel = new CustomerLabel();
        record.customerLabel.id = id;
        record.customerLabel.name = name;
        record.type = type;
        record.childCustomerLabels = children;
        return record;
    }
}
