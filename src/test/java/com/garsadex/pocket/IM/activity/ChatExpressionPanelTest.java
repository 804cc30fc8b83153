package com.garsadex.pocket.IM.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TableRow;

import com.garsadex.PocketBackup.R;
import com.garsadex.pocket.utils.ExpressionUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ChatExpressionPanelTest {

    @Test
    public void tappedExpressionsGoIntoTheInputAndTheDeleteKeyRemovesTheCharacterBeforeTheCursor() {
        ExpressionUtils.addRecentExpression(RuntimeEnvironment.getApplication(), "ok");
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class).setup().get();
        View panel = chat.findViewById(R.id.chat_expression_panel);
        assertEquals(View.GONE, panel.getVisibility());
        chat.findViewById(R.id.btn_chat_expression).performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());

        // The recent page: the expressions used lately, and the delete key last.
        TableRow row1 = chat.findViewById(R.id.tableRow1);
        View delete = ((TableRow) chat.findViewById(R.id.tableRow3)).getChildAt(7).findViewById(R.id.img_express);
        assertEquals("ok", row1.getChildAt(0).findViewById(R.id.img_express).getTag());
        assertEquals("del", delete.getTag());

        // All expressions: a tap puts it into the input at the cursor.
        EditText input = chat.findViewById(R.id.et_chat_input);
        input.setText("hi");
        input.setSelection(2);
        chat.findViewById(R.id.tab_all_expression).performClick();
        ShadowLooper.idleMainLooper();
        ViewGroup page = chat.findViewById(R.id.expression_page);
        GridView all = (GridView) page.getChildAt(1);
        assertEquals(View.VISIBLE, all.getVisibility());
        View cell = all.getAdapter().getView(ExpressionUtils.getAllNames().indexOf("smile"), null, all);
        cell.findViewById(R.id.img_express).performClick();
        assertEquals("hi[smile]", input.getText().toString());

        // Back on the recent page, the tapped one comes first; delete removes the expression, then "i".
        chat.findViewById(R.id.tab_recent_expression).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("smile", row1.getChildAt(0).findViewById(R.id.img_express).getTag());
        delete.performClick();
        assertEquals("hi", input.getText().toString());
        delete.performClick();
        assertEquals("h", input.getText().toString());
    }
}
