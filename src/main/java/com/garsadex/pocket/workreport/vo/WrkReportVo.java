package com.garsadex.pocket.workreport.vo;

import com.garsadex.pocket.utils.filenet.model.FileNetItem;
import com.garsadex.pocket.workflow.custom.item.ItemField;

import java.util.List;

/**
 * A work report: its id, its form's fields, its pictures and attachments.
 */
public class WrkReportVo {

	public long id;
	public List<ItemField> formFields;
	public List<FileNetItem> images;
	public List<FileNetItem> attachments;
}
