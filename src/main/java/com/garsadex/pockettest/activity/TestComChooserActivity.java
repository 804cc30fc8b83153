package com.garsadex.pockettest.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;
import android.widget.Toast;

import com.garsadex.pocket.IdResources;
import com.garsadex.pocket.LayoutResources;
import com.garsadex.pocket.StringResources;
import com.garsadex.pocket.common.interfaces.ItemSelectListener;
import com.garsadex.pocket.roster.pojo.Contact;
import com.garsadex.pocket.roster.pojo.Group;
import com.garsadex.pocket.uin.common.chooserrefact.GroupsQueryChooserFragment;

import java.util.ArrayList;

/**
 * Tries the organisation chooser: it starts at the company's top level (group 0); a tapped group
 * opens on top (Back returns), a tapped contact is reported.
 */
public class TestComChooserActivity extends FragmentActivity implements ItemSelectListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutResources.activity_debug_chooser);
		((TextView) findViewById(IdResources.debug_title)).setText(StringResources.debug_title_chooser);
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(IdResources.debug_chooser_container, GroupsQueryChooserFragment.newInstance(0, new ArrayList<Contact>()))
					.commit();
		}
	}

	@Override
	public void onItemSelected(Object item) {
		if (item instanceof Group) {
			getSupportFragmentManager().beginTransaction()
					.replace(IdResources.debug_chooser_container,
							GroupsQueryChooserFragment.newInstance(((Group) item).serverId, new ArrayList<Contact>()))
					.addToBackStack(null)
					.commit();
		} else if (item instanceof Contact) {
			Toast.makeText(this, getString(StringResources.debug_chooser_picked, ((Contact) item).name), Toast.LENGTH_SHORT).show();
		}
	}
}
