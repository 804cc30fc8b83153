package com.garsadex.pocket.bitmapfun;

import android.app.Activity;
import android.content.Context;
import android.widget.ListAdapter;

/**
 * An ImageWorker for the pictures of a list's items; it keeps the adapter whose items it shows.
 */
public class ListImageLoader extends ImageWorker {

    private ListAdapter itemSource;

    public ListImageLoader(Context context, Activity activity) {
        super(context, activity);
    }

    public void setItemSource(ListAdapter itemSource) {
        this.itemSource = itemSource;
    }

    public ListAdapter getItemSource() {
        return itemSource;
    }
}
