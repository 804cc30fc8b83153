package com.garsadex.pocket.uin.common;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BaseFragmentTest {

    @Test
    public void whatSaveStateKeptComesBackWhenTheScreenIsRecreated() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        Note note = new Note();
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, note, "note").commitNow();
        note.text = "draft";

        controller.recreate();
        Note recreated = (Note) controller.get().getSupportFragmentManager().findFragmentByTag("note");
        assertEquals("draft", recreated.text);
    }

    /** A fragment that keeps its text in the state bundle. */
    public static class Note extends BaseFragment {

        String text;

        @Override
        protected View createContentView(LayoutInflater inflater, boolean isStateSaved) {
            return new View(inflater.getContext());
        }

        @Override
        protected void saveState(Bundle savedArguments) {
            savedArguments.putString("text", text);
        }

        @Override
        protected void restoreState(Bundle savedArguments) {
            text = savedArguments.getString("text");
        }
    }
}
