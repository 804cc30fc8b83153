package com.garsadex.pocket.mine.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.garsadex.pocket.base.BaseFragmentActivity;

/**
 * The page that tells a setting was saved; the text comes in the "name" extra.
 */
public class CommonSucessAction extends BaseFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		text.setGravity(Gravity.CENTER);
		text.setText(getIntent().getStringExtra("name"));
		setContentView(text);
	}
}
