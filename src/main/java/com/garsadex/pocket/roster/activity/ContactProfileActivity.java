package com.garsadex.pocket.roster.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.garsadex.pocket.StringResources;
import com.garsadex.pocket.async.AsyncLoader;
import com.garsadex.pocket.async.TaskExecutors;
import com.garsadex.pocket.base.BaseFragmentActivity;
import com.garsadex.pocket.roster.pojo.Contact;
import com.garsadex.pocket.roster.service.RosterHelper;

/**
 * A member's profile (extra extra_contact_id; negative for a member who has left): the name from
 * the roster.
 */
public class ContactProfileActivity extends BaseFragmentActivity {

	public static final String EXTRA_CONTACT_ID = "extra_contact_id";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final TextView text = new TextView(this);
		setContentView(text);
		final long id = getIntent().getLongExtra(EXTRA_CONTACT_ID, -1);
		if (id < 0) {
			text.setText(StringResources.contact_has_left);
			return;
		}
		new AsyncLoader<Long, Contact>(this, TaskExecutors.defaultExecutor())
				.setBackgroundCallback(new AsyncLoader.BackgroundCallback<Long, Contact>() {
					@Override
					public Contact doInBackground(Object tag, Long... params) {
						return RosterHelper.instance.getContact(id);
					}
				})
				.setPostExecuteCallback(new AsyncLoader.PostExecuteCallback<Long, Contact>() {
					@Override
					public void onPostExecute(Object tag, Contact contact, Long... params) {
						text.setText(contact == null ? getString(StringResources.contact_has_left) : contact.name);
					}
				})
				.execute(id);
	}
}
