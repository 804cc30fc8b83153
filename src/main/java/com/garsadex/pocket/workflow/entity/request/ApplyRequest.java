package com.garsadex.pocket.workflow.entity.request;

import com.garsadex.pocket.picture.TransTypeJsonParser;

import java.util.ArrayList;
import java.util.Map;

/**
 * An application as it is sent: the form's values, the extra values (e.g. "copyTo"), who may see
 * it, and its pictures.
 */
public class ApplyRequest {

	public Map<String, Object> formParams;
	public Map<String, Object> extraParams;
	public int permission;
	public ArrayList<TransTypeJsonParser.TransTypePicture> pictures;
}
