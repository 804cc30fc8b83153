package com.garsadex.pocket.workflow.pojo;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A workflow type of the company as kept on the device for the signed-in user: its process, the
 * kind of matter it is defined for (definedType, e.g. "7" for attendance changes), where it is
 * offered (scene, e.g. "apply"), and whether an application of the user's is awaiting approval.
 */
@DatabaseTable(tableName = "workflow_type")
public class WorkflowTypeEntity {

	@DatabaseField(columnName = "id", generatedId = true)
	public int id;

	@DatabaseField(columnName = "process_define_id")
	public String processDefineId;

	@DatabaseField(columnName = "defined_type")
	public String definedType;

	@DatabaseField(columnName = "scene")
	public String scene;

	@DatabaseField(columnName = "pending")
	public boolean pending;

	@DatabaseField(columnName = "own_id")
	public long ownId;

	@DatabaseField(columnName = "client_id")
	public long clientId;
}
