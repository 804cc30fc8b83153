/*
 * Shows a hint in two steps through the activity's support LoaderManager. startLoading runs a
 * loader that yields a Boolean. If it is true, a hint is opened from the set title and message
 * ids. If it is false, a second loader runs and yields a Contact, whose name is spliced into the
 * hint text along with an action that opens a chat with that contact. Each loader is destroyed as
 * soon as its result arrives.
 */
package com.garsadex.pocket.uin.common;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import com.garsadex.pocket.AppNavigator;
import com.garsadex.pocket.AppResources;
import com.garsadex.pocket.IM.ChatLauncher;
import com.garsadex.pocket.base.BaseFragmentActivity;
import com.garsadex.pocket.common.activity.BaseActivity;
import com.garsadex.pocket.logging.AppLog;
import com.garsadex.pocket.roster.pojo.Contact;

public class HintNotBuy implements LoaderManager.LoaderCallbacks {

    private BaseFragmentActivity activity;
    private int titleResId;
    private int messageResId;
    private int secondResId;
    /**
     * Loader ids. onCreateLoader builds a HintNotBuyLoader for either one and returns null for any
     * other id.
     */
    final int loaderPermission = 1;
    final int loaderContact = 2;

    /**
     * Result of the first loader, read again when the contact arrives.
     */
    private boolean hasPermission;

    public HintNotBuy(BaseFragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * The ids are read only when a hint is shown, so set them before startLoading.
     */
    public void setTextResIds(int titleResId, int messageResId, int secondResId) {
        this.titleResId = titleResId;
        this.messageResId = messageResId;
        this.secondResId = secondResId;
    }

    public void startLoading() {
        activity.getSupportLoaderManager().initLoader(loaderPermission, null, this);
    }

    @Override
    public Loader onCreateLoader(int loaderId, Bundle bundle) {
        Loader loader = null;
        if (loaderId == loaderPermission || loaderId == loaderContact) {
            loader = new HintNotBuyLoader(activity, null, loaderId, this);
        }
        return loader;
    }

    @Override
    public void onLoadFinished(Loader objectsLoader, Object data) {
        // A null result from either loader is logged and ends the flow, and that loader is left in
        // place.
        if (data == null) {
            AppLog.log("error", " data is null, loader.id = " + objectsLoader.getId());
            return;
        }

        switch (objectsLoader.getId()) {
        case loaderPermission:
            if (activity == null) {
                AppLog.log("error", " FragmentActivity is null");
                return;
            }
            activity.getSupportLoaderManager().destroyLoader(loaderPermission);
            // data must be a Boolean here, or the cast throws.
            hasPermission = (Boolean) data;
            if (hasPermission) {
                String title = activity.getString(titleResId);
                String content = activity.getString(messageResId);
                String action = activity.getString(AppResources.ResString.mass_texting_buy_suggestion_with_permission);

                // No ChatOpenAction or contact goes with this hint.
                AppNavigator.Hints.openHint(activity, title, content, action, -1, 0, null, null);
            } else {
                activity.getSupportLoaderManager().initLoader(loaderContact, null, this);
            }
            break;
        case loaderContact:
            if (activity == null) {
                AppLog.log("error", " FragmentActivity is null");
                return;
            }
            activity.getSupportLoaderManager().destroyLoader(loaderContact);
            if (data instanceof Contact) {
                Contact contact = (Contact) data;
                if (!hasPermission) {
                    String prefix = activity.getString(AppResources.ResString.mass_texting_buy_suggestion_1) + " ";
                    String suffix = activity.getString(AppResources.ResString.mass_texting_buy_suggestion_2);
                    String finalSuffix = activity.getString(AppResources.ResString.mass_texting_buy_suggestion_3);
                    String contactPower = contact.name + suffix;
                    // contactPower starts right after prefix inside content, so prefix.length()
                    // and contactPower.length() locate it. With prefix "A " and contactPower
                    // "Lix", the span covers characters 2 to 4.
                    String content = prefix + contactPower + finalSuffix;

                    String title = activity.getString(titleResId);
                    String action = activity.getString(secondResId);
                    AppNavigator.Hints.openHint(activity, title, action, content, prefix.length(), contactPower.length(),
                            new ChatOpenAction(), contact);
                }
            }
            break;
        }
    }

    @Override
    public void onLoaderReset(Loader objectsLoader) {
    }

    public static class ChatOpenAction implements HintFragment.HintAction {
        @Override
        public void openChat(BaseActivity activity, Object o) {
            // o is the Contact passed to openHint alongside this action; CLEAR_TOP is the only
            // flag given to the chat launcher.
            new ChatLauncher().startChat(activity, (Contact) o, new int[] {
                Intent.FLAG_ACTIVITY_CLEAR_TOP });
        }
    }
}
