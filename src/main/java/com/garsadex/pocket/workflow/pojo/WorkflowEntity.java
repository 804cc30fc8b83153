package com.garsadex.pocket.workflow.pojo;

/**
 * A workflow (an application and its approval) in a list.
 */
public class WorkflowEntity {
}
