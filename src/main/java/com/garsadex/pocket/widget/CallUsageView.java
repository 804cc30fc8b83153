package com.garsadex.pocket.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.garsadex.pocket.StringResources;

/**
 * Shows how much cloud phone call time is left; hidden while that is unknown.
 */
public class CallUsageView extends TextView {

    public CallUsageView(Context context) {
        this(context, null);
    }

    public CallUsageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The minutes left, or null to hide the view. */
    public void setUsage(Long minutes) {
        if (minutes == null) {
            setVisibility(View.GONE);
        } else {
            setText(getContext().getString(StringResources.callstat_usage_left, minutes));
            setVisibility(View.VISIBLE);
        }
    }
}
