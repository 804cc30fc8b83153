package com.garsadex.pocket.workflow.parsejson;

import com.garsadex.pocket.workflow.pojo.WorkflowEntity;

import java.util.List;

/**
 * The workflow server's answer to a list query: a return code ("0" is success), its message, and
 * one workflow list per queried type.
 */
public class WorkFlowData {

	public String retCode;

	public String retMsg;

	public List<List<WorkflowEntity>> datas;
}
