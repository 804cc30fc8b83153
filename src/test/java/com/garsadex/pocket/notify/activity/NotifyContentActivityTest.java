package com.garsadex.pocket.notify.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.garsadex.PocketBackup.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class NotifyContentActivityTest {

    @Test
    public void aLongPressOnTheTextCopiesItsPlainText() {
        Intent intent = new Intent()
                .putExtra(NotifyContentActivity.EXTRA_TITLE, "放假通知")
                .putExtra(NotifyContentActivity.EXTRA_CONTENT, "<b>国庆</b>放假七天<br>请安排好工作<img src=\"banner\">");
        NotifyContentActivity screen = Robolectric.buildActivity(NotifyContentActivity.class, intent).setup().get();

        screen.findViewById(R.id.rtv_notify_content).performLongClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("复制", shadowOf(dialog).getItems()[0].toString());
        shadowOf(dialog).clickOnItem(0);

        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("国庆放假七天\n请安排好工作", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
