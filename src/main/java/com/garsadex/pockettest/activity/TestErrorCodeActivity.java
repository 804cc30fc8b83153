package com.garsadex.pockettest.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garsadex.pocket.IdResources;
import com.garsadex.pocket.LayoutResources;
import com.garsadex.pocket.StringResources;
import com.garsadex.pocket.common.UIErrorHandleUtil;

/**
 * Shows the message the app gives the member for an error code that is typed in.
 */
public class TestErrorCodeActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutResources.activity_debug_error_code);
		final EditText code = (EditText) findViewById(IdResources.debug_error_code);
		final TextView message = (TextView) findViewById(IdResources.debug_error_message);
		findViewById(IdResources.debug_error_show).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					int errorCode = Integer.parseInt(code.getText().toString().trim());
					message.setText(new UIErrorHandleUtil().getErrorMessage(TestErrorCodeActivity.this, errorCode));
				} catch (NumberFormatException e) {
					message.setText(StringResources.debug_error_not_number);
				}
			}
		});
	}
}
