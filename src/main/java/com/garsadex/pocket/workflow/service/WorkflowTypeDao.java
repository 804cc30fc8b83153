package com.garsadex.pocket.workflow.service;

import com.garsadex.pocket.MoaApplication;
import com.garsadex.pocket.common.dao.WhereFilter;
import com.garsadex.pocket.database.DaoFactory;
import com.garsadex.pocket.workflow.pojo.WorkflowTypeEntity;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The signed-in user's workflow types kept on the device (table workflow_type).
 */
public class WorkflowTypeDao {

	private static final WorkflowTypeDao instance = new WorkflowTypeDao();

	public static WorkflowTypeDao getInstance() {
		return instance;
	}

	/**
	 * The type of the defined type on which an application of the user's awaits approval; null
	 * when there is none.
	 */
	public WorkflowTypeEntity findByDefinedType(String definedType) throws SQLException {
		Where<WorkflowTypeEntity, Integer> where = dao().queryBuilder().where().eq("defined_type", definedType)
				.and().eq("pending", true);
		WhereFilter.addDefaultConditions(where);
		return where.queryForFirst();
	}

	/** The types of the defined type offered in the scene. */
	public List<WorkflowTypeEntity> query(String definedType, String scene) throws SQLException {
		Where<WorkflowTypeEntity, Integer> where = dao().queryBuilder().where().eq("defined_type", definedType)
				.and().eq("scene", scene);
		WhereFilter.addDefaultConditions(where);
		return where.query();
	}

	/** Puts these types in place of the user's kept ones. */
	public void replaceAll(final List<WorkflowTypeEntity> types) throws SQLException {
		final Dao<WorkflowTypeEntity, Integer> dao = dao();
		final MoaApplication app = MoaApplication.getInstance();
		try {
			dao.callBatchTasks(new Callable<Void>() {
				@Override
				public Void call() throws Exception {
					DeleteBuilder<WorkflowTypeEntity, Integer> delete = dao.deleteBuilder();
					delete.where().eq("own_id", app.getOwnId()).and().eq("client_id", app.getClientId());
					delete.delete();
					for (WorkflowTypeEntity type : types) {
						type.ownId = app.getOwnId();
						type.clientId = app.getClientId();
						dao.create(type);
					}
					return null;
				}
			});
		} catch (SQLException e) {
			throw e;
		} catch (Exception e) {
			throw new SQLException(e);
		}
	}

	private static Dao<WorkflowTypeEntity, Integer> dao() throws SQLException {
		return DaoFactory.getDao(WorkflowTypeEntity.class);
	}
}
