/*
 * Stand-in for the Matrix APM (performance monitoring) SDK, which can't be had: init() keeps the
 * application that the monitor would watch.
 */
package com.garsadex.matrix.core.init;

import android.app.Application;

public class MatrixInitializer {

    static Application application;

    public void init(Application app) {
        application = app;
    }
}
