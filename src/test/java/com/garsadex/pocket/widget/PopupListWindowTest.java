package com.garsadex.pocket.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Color;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.garsadex.pocket.common.ResId;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PopupListWindowTest {

    @Test
    public void reportsTheTappedRowAndGreysDisabledRows() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Button anchor = new Button(activity);
        activity.setContentView(anchor);
        ShadowLooper.idleMainLooper();

        PopupListWindow popup = new PopupListWindow(activity, new String[] {"新建", "导入", "删除"});
        popup.setDisabledItems(Collections.singleton(2));
        final List<String> picked = new ArrayList<>();
        popup.setOnItemSelectListener(new PopupListWindow.OnItemSelectListener() {
            @Override
            public void onItemSelected(int position, String item) {
                picked.add(position + ":" + item);
            }
        });
        popup.showBelow(anchor);
        ShadowLooper.idleMainLooper();

        ListView list = (ListView) popup.getContentView().findViewById(android.R.id.list);
        assertEquals(3, list.getChildCount());
        list.performItemClick(list.getChildAt(1), 1, 0);
        assertEquals(Collections.singletonList("1:导入"), picked);

        int enabled = ((TextView) list.getChildAt(1).findViewById(ResId.txt_content)).getCurrentTextColor();
        int disabled = ((TextView) list.getChildAt(2).findViewById(ResId.txt_content)).getCurrentTextColor();
        assertEquals(255, Color.alpha(enabled));
        assertEquals(76, Color.alpha(disabled));
        assertEquals(Color.rgb(222, 222, 222), disabled | 0xFF000000);
    }
}
