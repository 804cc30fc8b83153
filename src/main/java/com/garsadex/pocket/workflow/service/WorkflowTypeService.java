package com.garsadex.pocket.workflow.service;

import com.garsadex.pocket.async.TaskExecutors;
import com.garsadex.pocket.common.net.JsonCall;
import com.garsadex.pocket.common.protocol.CommandCodes;
import com.garsadex.pocket.log.AppLog;
import com.garsadex.pocket.workflow.pojo.WorkflowTypeEntity;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.sql.SQLException;
import java.util.List;

/**
 * The company's workflow types: fetched from the server (module 72) and kept on the device, where
 * they are looked up.
 */
public class WorkflowTypeService {

	/** Module 72: the workflow types the signed-in user may use. */
	public static final int CMD_TYPES = 120;

	private static final String TAG = "WorkflowTypeService";

	private static final WorkflowTypeService instance = new WorkflowTypeService();

	private volatile boolean refreshed;

	public static WorkflowTypeService getInstance() {
		return instance;
	}

	/** The kept types of the defined type offered in the scene (e.g. "apply"). */
	public List<WorkflowTypeEntity> queryTypes(String definedType, String scene) throws SQLException {
		return WorkflowTypeDao.getInstance().query(definedType, scene);
	}

	/**
	 * Fetches at most max types in the background and keeps them in place of the kept ones. Without
	 * force it does nothing once they were fetched.
	 */
	public void refresh(final int max, boolean force) {
		if (refreshed && !force) {
			return;
		}
		TaskExecutors.defaultExecutor().execute(new Runnable() {
			@Override
			public void run() {
				try {
					List<WorkflowTypeEntity> types = JsonCall.call(CommandCodes.MODULE_WORKFLOW, CMD_TYPES, max,
							new TypeToken<List<WorkflowTypeEntity>>() {
							}.getType());
					WorkflowTypeDao.getInstance().replaceAll(types);
					refreshed = true;
				} catch (IOException | SQLException e) {
					AppLog.error(TAG, e);
				}
			}
		});
	}
}
