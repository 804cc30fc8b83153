package com.garsadex.pocket.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CustomerDetailTagItemTest {

    @Test
    public void aLongPressReportsTheTagTextAndThePressedViewsId() {
        LinearLayout row = new LinearLayout(RuntimeEnvironment.getApplication());
        row.setId(7);
        TextView label = new TextView(RuntimeEnvironment.getApplication());
        label.setId(8);
        label.setText("重点客户");
        row.addView(label);
        row.setTag(8);
        final List<String> reported = new ArrayList<>();
        CustomerDetailTagItem listener = new CustomerDetailTagItem();
        listener.setLongClickTagCallback(new CustomerDetailTagItem.LongClickTagCallback() {
            @Override
            public void onLongClickCallback(String tag, int id) {
                reported.add(tag + "#" + id);
            }
        });
        row.setOnLongClickListener(listener);

        assertTrue(row.performLongClick());
        assertEquals("[重点客户#7]", reported.toString());
    }
}
