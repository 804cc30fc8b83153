package com.garsadex.pocket.workflow.pojo;

import com.garsadex.PocketBackup.R;
import com.garsadex.pocket.workflow.manager.param.TemplateItem;

import java.util.ArrayList;

/**
 * A workflow template the server offers: its id, name and the JSON of its option settings.
 */
public class ProcessTemplate {

	public int id;
	public String name;
	public String optionSettingJson;

	/** One grid cell per template, in list order, with the generic template icon. */
	public static ArrayList<TemplateItem> toTemplateItems(ArrayList<ProcessTemplate> templates) {
		ArrayList<TemplateItem> items = new ArrayList<TemplateItem>();
		for (ProcessTemplate template : templates) {
			TemplateItem item = new TemplateItem();
			item.id = String.valueOf(template.id);
			item.name = template.name;
			item.iconId = R.drawable.template_normal;
			items.add(item);
		}
		return items;
	}
}
