package com.garsadex.pocket.widget.dialog;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentActivity;
import android.text.Layout;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LoadingDialogTest {

    @Test
    public void thePromptIsCentredInTheFullScreenLoadingView() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LoadingDialogFragment fragment = LoadingDialogFragment.newInstance("正在加载");
        fragment.show(activity.getSupportFragmentManager(), "loading");
        activity.getSupportFragmentManager().executePendingTransactions();
        ShadowLooper.idleMainLooper();

        ViewGroup content = fragment.getDialog().findViewById(android.R.id.content);
        TextView prompt = (TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(1);
        assertEquals("正在加载", prompt.getText().toString());
        Layout text = prompt.getLayout();
        assertEquals(prompt.getWidth() / 2f, text.getLineLeft(0) + text.getLineWidth(0) / 2, 1f);
    }
}
