/*
 * Lets the window draw under a translucent status bar and sizes a placeholder view to the status
 * bar's height, so the placeholder fills the space the bar covers.
 */
package com.garsadex.pocket.uin.common;

import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.garsadex.PocketBackup.R;
import com.garsadex.pocket.base.BaseImageCacheActivity;
import com.garsadex.pocket.log.Logger;

public class BaseNoStatusActivity extends BaseImageCacheActivity {
    protected View statusBar;
    
    public void setupStatusBar() {
        statusBar = (View) findViewById(R.id.statusBarBackground);
        
        // Fill the status bar height
        if (Build.VERSION.SDK_INT >= 19) {
            int height = getStatusBarHeight();
            if (statusBar != null && height > 0) {
                // Runs on API 19 and later, and only when the placeholder exists and the height is
                // known.
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                ViewGroup.LayoutParams lp = statusBar.getLayoutParams();
                lp.height = 0 + height;
            }
        }
    }
    
    @Override
    public int getStatusBarHeight() {
        int result = 0;
        try {
            // The height comes from the platform's status_bar_height dimension, and is 0 when it
            // is missing or the lookup throws, which also skips the setup.
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                result = getResources().getDimensionPixelSize(resourceId);
            }
        } catch (Exception | Error e) {
            Logger.log("BaseFragmentActivity", Log.getStackTraceString(e));
        }
        return result;
    }

}
