/*
 * Runs an IM data repair on a loader background thread when the loader is built with REPAIR_MODE.
 * The load always yields null.
 */
package com.garsadex.pocket.main.activity;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

import com.garsadex.pocket.IM.repair.IMDataRepairer;

/**
 * loader,用于修复数据错误
 */
public class RepairDataLoader extends AsyncTaskLoader<Object> {
    /**
     * Public and not final; mode is compared with its current value when the load runs.
     */
    public static int REPAIR_MODE = 1;

    private int mode;

    public RepairDataLoader(Context context, int mode) {
        super(context);
        this.mode = mode;
    }

    @Override
    protected void onStartLoading() {
        // Each start forces a fresh load, so the repair runs again every time the loader is
        // started.
        super.forceLoad();
    }

    @Override
    public Object loadInBackground() {
        if (mode == REPAIR_MODE) {
            IMDataRepairer repair = new IMDataRepairer();
            repair.repair();
        }
        return null;
    }
}
