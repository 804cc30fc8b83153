package com.garsadex.pocket.common;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Gives the title bar the window of the screen it is drawn on.
 */
public interface WindowProvider {

	View findById(int id);

	Window getTheWindow();

	WindowManager getTheWindowManager();
}
