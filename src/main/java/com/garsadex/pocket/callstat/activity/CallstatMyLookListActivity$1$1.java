package com.garsadex.pocket.callstat.activity;

import android.view.View;

/**
 * Click listener with an empty handler; clicks reaching it have no effect.
 */
class CallstatMyLookListActivity$1$1 implements View.OnClickListener {
    @Override
    public void onClick(View view) {
    }
}
