package com.garsadex.pocket.uin.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.garsadex.PocketBackup.R;
import com.garsadex.pocket.widget.TitleBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    /** A plain screen on the frame: a back button, a title, and no data to show. */
    public static class EmptyScreen extends BaseActivity {
        @Override
        public int getLayoutId() {
            return android.R.layout.simple_list_item_1;
        }

        @Override
        public Object[] getTitleBarItems() {
            return new Object[]{ImageButton.class, R.drawable.new_back_btn, TitleBar.SEPARATOR};
        }

        @Override
        public String getTitleText() {
            return "客户列表";
        }

        @Override
        protected void initData() {
            showEmptyView();
        }
    }

    @Test
    public void showsTitleAndEmptyViewAndBackFinishes() {
        EmptyScreen screen = Robolectric.buildActivity(EmptyScreen.class).setup().get();

        assertEquals("客户列表", ((TextView) screen.findViewById(R.id.view_title_center)).getText().toString());
        TextView empty = (TextView) screen.findViewById(R.id.frame_empty);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(screen.getString(R.string.no_data), empty.getText().toString());
        assertFalse(screen.getContentView().isShown());

        assertFalse(screen.isFinishing());
        screen.findViewById(R.id.view_title_left).performClick();
        assertTrue(screen.isFinishing());
    }
}
