package com.garsadex.pocket.bitmapfun;

import android.app.Activity;
import android.content.Context;

/**
 * Builds an ImageWorker.
 */
public class ImageWorkerBuilder {

    private final Context context;
    private Activity activity;

    public ImageWorkerBuilder(Context context) {
        this.context = context;
    }

    /** Results are dropped once this activity is finishing. */
    public ImageWorkerBuilder setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public ImageWorker build() {
        return new ImageWorker(context, activity);
    }
}
