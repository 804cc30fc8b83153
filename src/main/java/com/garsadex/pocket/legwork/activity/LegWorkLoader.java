/*
 * A background thread that reads one leg work by id from LegWorkDao and hands the outcome to the
 * activity. A missing record shows a prompt chosen by the single-locate mode and then closes the
 * activity. A record with null content goes to EmptyWorkRunnable, and any other record goes to
 * LegWorkLoadRunnable; both are posted to the UI thread. A database error also closes the
 * activity.
 */
package com.garsadex.pocket.legwork.activity;

import com.garsadex.pocket.StringResources;
import com.garsadex.pocket.legwork.dao.LegWorkDao;
import com.garsadex.pocket.legwork.pojo.LegWork;

import java.sql.SQLException;

class LegWorkLoader extends Thread {
    final boolean keepState;
    final int legWorkId;
    final NewLegworkActivity activity;

    LegWorkLoader(final NewLegworkActivity activity, final int legWorkId, final boolean keepState) {
        this.activity = activity;
        this.legWorkId = legWorkId;
        this.keepState = keepState;
    }

    @Override
    public void run() {
        super.run();
        try {
            LegWork lgObj = new LegWorkDao().findById(legWorkId);
            if (lgObj == null) {
                if (activity.isSingleLocate()) {
                    activity.showActionPrompt2(StringResources.legwork_draft_not_exist);
                } else {
                    activity.showActionPrompt2(StringResources.signin_legwork_not_exist);
                }
                // The activity is finished after the prompt call on both missing-record paths.
                activity.finish();
            } else if (lgObj.content == null) {
                activity.runOnUiThread(new EmptyWorkRunnable(this));
            } else {
                activity.runOnUiThread(new LegWorkLoadRunnable(this, lgObj));
            }
        } catch (SQLException e) {
            e.printStackTrace();
            activity.finish();
        }
    }
}
