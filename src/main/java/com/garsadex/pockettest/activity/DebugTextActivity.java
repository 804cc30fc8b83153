package com.garsadex.pockettest.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.garsadex.pocket.IdResources;
import com.garsadex.pocket.LayoutResources;

/**
 * A debug screen that shows one text under its title; the text is made on a background thread.
 */
public abstract class DebugTextActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutResources.activity_debug_text);
		((TextView) findViewById(IdResources.debug_title)).setText(getTitleRes());
		final TextView content = (TextView) findViewById(IdResources.debug_content);
		new Thread(new Runnable() {
			@Override
			public void run() {
				final String text = buildText();
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						content.setText(text);
					}
				});
			}
		}, getClass().getSimpleName()).start();
	}

	protected abstract int getTitleRes();

	/** The text to show; runs on a background thread. */
	protected abstract String buildText();
}
