package com.garsadex.pocket.widget.dialog;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MoaSelectDialogTest {

    @Test
    public void reportsTheTappedItem() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> picked = new ArrayList<>();
        MoaSelectDialog dialog = new MoaSelectDialog(activity, "操作", Arrays.asList("复制", "转发", "删除"),
                new MoaSelectDialog.OnItemSelectListener() {
                    @Override
                    public void onItemSelected(int index, String text) {
                        picked.add(index + ":" + text);
                    }
                });
        dialog.show();
        ShadowLooper.idleMainLooper();

        ListView list = dialog.getDialog().getListView();
        assertEquals(3, list.getChildCount());
        list.performItemClick(list.getChildAt(1), 1, 0);

        assertEquals(Collections.singletonList("1:转发"), picked);
    }
}
