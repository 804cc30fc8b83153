package com.garsadex.pocket.task.service;

import com.garsadex.pocket.BaseMoaApplication;
import com.garsadex.pocket.common.net.RequestExecutor;
import com.garsadex.pocket.log.AppLog;
import com.garsadex.pocket.protobuf.task.PB_TaskInfo;
import com.garsadex.pocket.protobuf.task.PB_TaskSyncReq;
import com.garsadex.pocket.protobuf.task.PB_TaskSyncRsp;
import com.garsadex.pocket.task.dao.TaskDaoImpl;
import com.garsadex.pocket.task.pojo.Task;
import com.garsadex.pocket.utils.prefs.PreferenceStore;
import com.squareup.wire.Wire;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Brings the device's tasks up to date with the server (module 42): on a new thread it asks for
 * the tasks changed since the version it last got and stores them. One sync runs at a time; a
 * sync asked for while one runs is dropped.
 */
public class TaskSyncManager {

	/** The server module of tasks. */
	public static final short MODULE_TASK = 42;

	/** Module 42: the tasks changed since a version. */
	public static final int CMD_SYNC = 1;

	private static final String KEY_VERSION = "task_sync_version";

	private static final AtomicBoolean running = new AtomicBoolean();

	public void sync() {
		if (!running.compareAndSet(false, true)) {
			return;
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					PreferenceStore prefs = BaseMoaApplication.getInstance().getPreferences();
					PB_TaskSyncReq req = new PB_TaskSyncReq();
					req.since = prefs.getLong(KEY_VERSION);
					byte[] body = RequestExecutor.exchange(MODULE_TASK, CMD_SYNC, req);
					PB_TaskSyncRsp rsp = new Wire().parseFrom(body, PB_TaskSyncRsp.class);
					List<Task> tasks = new ArrayList<>();
					if (rsp.tasks != null) {
						for (PB_TaskInfo info : rsp.tasks) {
							tasks.add(toTask(info));
						}
					}
					if (tasks.isEmpty() || TaskDaoImpl.instance.batchInsertOrUpdate(true, tasks)) {
						prefs.putLong(KEY_VERSION, rsp.version == null ? 0 : rsp.version);
					}
				} catch (IOException | SQLException e) {
					AppLog.error("TaskSyncManager", e);
				} finally {
					running.set(false);
				}
			}
		}).start();
	}

	private static Task toTask(PB_TaskInfo info) {
		Task task = new Task();
		task.serverId = info.server_id == null ? 0 : info.server_id;
		task.parentServerId = info.parent_server_id == null ? 0 : info.parent_server_id;
		task.taskStatue = info.status == null ? Task.TaskStatue.TS_INIT : Task.TaskStatue.valueOf(info.status);
		task.isMyAccept = info.accepted != null && info.accepted;
		task.createdTime = info.created_time == null ? 0 : info.created_time;
		task.finishId = info.finish_id == null ? 0 : info.finish_id;
		return task;
	}
}
