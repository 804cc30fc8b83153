package com.garsadex.pocket.cloud.activity;

import android.os.Bundle;
import android.view.View;

import com.garsadex.pocket.IdResources;
import com.garsadex.pocket.widget.SideBar;

/**
 * A sectioned member list with the letter index at its side: touching a letter shows its section.
 */
public abstract class FilterGroupAndContactSideBarListActivity extends FilterGroupAndContactListActivity {

    private boolean restored;

    private SideBar sideBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        restored = savedInstanceState != null;
        super.onCreate(savedInstanceState);
    }

    /** Whether the screen was re-created from a saved state. */
    protected boolean isInstanceStateRestored() {
        return restored;
    }

    @Override
    public void onBindViews() {
        super.onBindViews();
        sideBar = (SideBar) findViewById(IdResources.callstat_member_side_bar);
        sideBar.setOnLetterTouchListener(new SideBar.OnLetterTouchListener() {
            @Override
            public void onLetterTouched(String letter) {
                int index = indexOfSection(letter);
                if (index >= 0) {
                    getListView().setSelection(index);
                }
            }
        });
    }

    public void showSideBar(boolean show) {
        sideBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
