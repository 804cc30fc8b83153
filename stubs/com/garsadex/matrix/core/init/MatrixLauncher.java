/*
 * Stand-in for the Matrix APM (performance monitoring) SDK, which can't be had: start() needs
 * MatrixInitializer.init() first and records the application it started for; no monitoring runs.
 */
package com.garsadex.matrix.core.init;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

public class MatrixLauncher {

    private static final List<Application> STARTED = new ArrayList<>();

    public void start() {
        if (MatrixInitializer.application == null) {
            throw new IllegalStateException("Matrix is not initialized");
        }
        STARTED.add(MatrixInitializer.application);
    }

    public static List<Application> started() {
        return STARTED;
    }
}
