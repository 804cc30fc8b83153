package com.garsadex.pocket.roster.activity.chooser.param;

import android.app.Activity;

import com.garsadex.pocket.roster.pojo.Contact;
import com.garsadex.pocket.roster.pojo.Group;

import java.util.ArrayList;
import java.util.List;

/**
 * How the member chooser opens. Screens of several versions fill it under different names: the
 * request id is requestCode or requestType; "everyone" is offered by canSelectAll, lockAll or
 * selectAllVisible and starts picked by selectAll or allSelected; one member at a time by
 * singleSelect or singleChoice. The chooser reads each group of names in one place.
 */
public class ChooserParam {

	/** What kind of chooser (20: members and groups). */
	public final int type;

	public final String title;

	public int requestCode;
	public int requestType;

	public boolean canSelectAll;
	public boolean lockAll;
	public boolean selectAllVisible;

	public boolean selectAll;
	public boolean allSelected;

	public boolean singleSelect;
	public boolean singleChoice;
	public boolean multiSelect;

	public boolean showGroupTab;
	public boolean showCompanyTab;
	public boolean contactOnly;
	public boolean groupOnly;
	public boolean showRecent;
	public boolean postResultEvent;

	/** At most this many members (0: no limit). */
	public int maxSelect;

	public List<Group> selectedGroups = new ArrayList<>();
	public List<Contact> selectedContacts = new ArrayList<>();

	/** Members and groups already there, which the chooser leaves out. */
	public List<Group> existingGroups = new ArrayList<>();
	public List<Contact> existingContacts = new ArrayList<>();

	/** The screen the choice is handed to instead of an event, or null. */
	public Class<? extends Activity> targetClass;

	public ChooserParam(Activity activity, int type, String title) {
		this.type = type;
		this.title = title;
	}

	/** The request id, under whichever name it was given. */
	public int getRequestId() {
		return requestCode != 0 ? requestCode : requestType;
	}

	public boolean isAllOffered() {
		return canSelectAll || lockAll || selectAllVisible;
	}

	public boolean isAllPicked() {
		return selectAll || allSelected;
	}

	public boolean isSingle() {
		return singleSelect || singleChoice;
	}
}
