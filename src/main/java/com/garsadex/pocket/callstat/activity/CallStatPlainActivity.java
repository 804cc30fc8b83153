package com.garsadex.pocket.callstat.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.garsadex.pocket.IdResources;
import com.garsadex.pocket.LayoutResources;

import java.util.TreeSet;

/**
 * A plain screen: its title and, one per line, the extras it was started with (or a text of its
 * own), with a button for the screens that act.
 */
public abstract class CallStatPlainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutResources.activity_callstat_plain);
        ((TextView) findViewById(IdResources.callstat_plain_title)).setText(getScreenTitle());
        ((TextView) findViewById(IdResources.callstat_plain_content)).setText(describeExtras());
    }

    protected abstract CharSequence getScreenTitle();

    /** Shows the screen's button with this text; a tap runs action. */
    protected void showAction(CharSequence text, View.OnClickListener action) {
        Button button = (Button) findViewById(IdResources.callstat_plain_action);
        button.setText(text);
        button.setOnClickListener(action);
        button.setVisibility(View.VISIBLE);
    }

    protected CharSequence describeExtras() {
        StringBuilder text = new StringBuilder();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            for (String key : new TreeSet<>(extras.keySet())) {
                if (text.length() > 0) {
                    text.append('\n');
                }
                text.append(key).append(": ").append(extras.get(key));
            }
        }
        return text;
    }
}
