package com.garsadex.pocket.task.pojo;

import com.garsadex.pocket.common.pojo.IsDelete;
import com.garsadex.pocket.roster.pojo.Contact;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A task as stored on the device. Top-level tasks have parent_serverid 0; sub-tasks name their
 * parent's server id. The creator is kept as JSON (creator_json; see TaskFieldHelper).
 */
@DatabaseTable(tableName = "task")
public class Task {

	/**
	 * Where a task stands.
	 */
	public enum TaskStatue {
		TS_INIT, TS_HANDING, TS_FINISHED
	}

	@DatabaseField(columnName = "id", generatedId = true)
	public int id;

	@DatabaseField(columnName = "server_id", index = true)
	public long serverId;

	@DatabaseField(columnName = "parent_serverid")
	public long parentServerId;

	/** Whether the signed-in user is to carry the task out. */
	@DatabaseField(columnName = "is_my_accept")
	public boolean isMyAccept;

	@DatabaseField(columnName = "f_task_status")
	public TaskStatue taskStatue = TaskStatue.TS_INIT;

	@DatabaseField(columnName = "created_time")
	public long createdTime;

	/** The order in which tasks were finished; 0 while open. */
	@DatabaseField(columnName = "f_task_finish_id")
	public long finishId;

	@DatabaseField(columnName = "is_delete")
	public IsDelete isDelete = IsDelete.NO;

	@DatabaseField(columnName = "own_id")
	private long ownId;

	@DatabaseField(columnName = "client_id")
	public long clientId;

	/** The creator's server id, as text. */
	@DatabaseField(columnName = "created_by")
	public String createdBy;

	@DatabaseField(columnName = "creator_json")
	public String creatorJson;

	public Contact creator;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setOwnId(long ownId) {
		this.ownId = ownId;
	}
}
