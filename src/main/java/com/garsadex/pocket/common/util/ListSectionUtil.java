package com.garsadex.pocket.common.util;

import com.garsadex.pocket.cloud.vo.ListItem;
import com.garsadex.pocket.roster.pojo.Contact;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Puts member list rows under sections: groups under the department section, members under the
 * first letter of their name (A-Z, "#" for any other).
 */
public class ListSectionUtil {

	/** Sets each row's section; returns the sections in the order of the rows. */
	public static Object[] buildSections(List<ListItem> items, String departSection) {
		List<String> sections = new ArrayList<>();
		for (ListItem item : items) {
			String section = departSection;
			if (item.getType() == ListItem.TYPE_CONTACT) {
				String name = ((Contact) item.getData()).name;
				char first = name == null || name.isEmpty() ? '#' : name.toUpperCase(Locale.ROOT).charAt(0);
				section = first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#";
			}
			item.setSection(section);
			if (!sections.contains(section)) {
				sections.add(section);
			}
		}
		return sections.toArray();
	}
}
