/*
 * Reads and writes Task rows through ORMLite. Each query builds a Where on the Task dao, adds the
 * shared WhereFilter default conditions, runs, and then hands the loaded tasks to TaskFieldHelper
 * to fill derived fields. The insert and update overrides run TaskFieldHelper.prepareForSave and
 * stamp the current own id and client id from MoaApplication before the row is written. Batch
 * saves go through BatchHandler in groups of 20, and a successful batch that contains an open task
 * starts one TaskSyncManager sync. Several methods carry moacache annotations that name Task and
 * the "UnFinishTask" key, and clearUnFinishTaskCache clears that key directly.
 */
package com.garsadex.pocket.task.dao;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.garsadex.moacache.CacheRegistry;
import com.garsadex.moacache.annotation.CacheCondition;
import com.garsadex.moacache.annotation.CacheData;
import com.garsadex.moacache.annotation.CacheFunt;
import com.garsadex.pocket.MoaApplication;
import com.garsadex.pocket.database.DaoFactory;
import com.garsadex.pocket.common.QueryHelper;
import com.garsadex.pocket.common.dao.BaseDao;
import com.garsadex.pocket.common.dao.WhereFilter;
import com.garsadex.pocket.common.pojo.IsDelete;
import com.garsadex.pocket.common.service.BatchProcessor;
import com.garsadex.pocket.log.Logger;
import com.garsadex.pocket.task.service.TaskSyncManager;
import com.garsadex.pocket.task.pojo.Task;

import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.Callable;

public class TaskDaoImpl extends BaseDao<Task> {
    /**
     * Shared instance, created eagerly when the class loads.
     */
    public static TaskDaoImpl instance = new TaskDaoImpl();

    @CacheFunt(key = "UnFinishTask", module = Task.class, pattern = 1)
    public List<Task> querySuccessMainPageUnFinishTask() {
        Logger.log("TaskDaoImpl", "querySuccessMainPageUnFinishTask");
        List<Task> allTask = null;
        try {
            long t = System.currentTimeMillis();
            QueryBuilder<?, Integer> qb = DaoFactory.getDao(Task.class).queryBuilder();
            Where<?, Integer> where = qb.where();
            where.eq("parent_serverid", 0)
                    .and()
                    .eq("is_my_accept", true)
                    .and()
                    .ne("f_task_status", Task.TaskStatue.TS_FINISHED);
            WhereFilter.addDefaultConditions(where);
            qb.orderBy("created_time", false);
            allTask = (List<Task>) qb.query();
            // This timestamp is taken after the query, so the printed time covers only the
            // fillFields loop.
            long time = System.currentTimeMillis();
            if (allTask != null && allTask.size() > 0) {
                for (Task task : allTask) {
                    TaskFieldHelper.fillFields(task);
                }
            }
            System.out.println("querySuccessMainPageUnFinishTask-->json对象装换时间:" + (System.currentTimeMillis() - time));
        } catch (Exception e) {
            Logger.log("TaskDaoImpl", "querySuccessMainTask exception:" + e.toString());
        }
        return allTask;
    }

    @CacheData(dataIndex = 1, dataType = 1, module = Task.class, pattern = 2)
    public void delMainTask(List<Long> delIds) throws SQLException {
        try {
            if (delIds == null) {
                Logger.log("TaskDaoImpl", "batchDel delIds == null");
                return;
            } else {
                DeleteBuilder<?, Integer> deleteBuilder = DaoFactory.getDao(Task.class).deleteBuilder();
                Where where = deleteBuilder.where();
                where.or(where.in("server_id", delIds), where.in("parent_serverid", delIds));
                WhereFilter.addDefaultConditions(where);
                deleteBuilder.delete();
            }
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Saves one batch inside a single callBatchTasks call. The batch reports true only if every
     * non-null task saved with a positive id. A per-task exception is logged and marks the batch
     * as failed, but the loop continues with the remaining tasks. Null entries are skipped and do
     * not affect the result.
     */
    private class BatchHandler extends BatchProcessor<Task> {
        @Override
        public boolean handleBatch(final List<Task> tasks) {
            boolean flag = false;
            try {
                flag = DaoFactory.getDao(Task.class).callBatchTasks(new Callable<Boolean>() {
                    @Override
                    public Boolean call() throws Exception {
                        return runBatchHandle();
                    }

                    public Boolean runBatchHandle() throws Exception {
                        boolean flag = true;
                        for (Task task : tasks) {

                            if (task == null) continue;

                            long ret = 0;
                            try {
                                ret = TaskDaoImpl.this.insertOrUpdate(task, task.serverId);

                            } catch (Exception e) {
                                Logger.log("TaskDaoImpl", "batchHandle exception:" + e.toString());
                            }
                            // ret stays 0 when insertOrUpdate throws, so a thrown save counts as a
                            // failure here.
                            if (ret <= 0)
                                flag = false;
                        }
                        return flag;
                    }
                });
            } catch (Exception e) {
                flag = false;
                e.printStackTrace();
            }
            return flag;
        }

    }

    @Override
    public long update(Dao<?, Integer> dao, Task data, Task originData) throws SQLException {
        long ret = -1;
        if (data == null || originData == null) {
            return ret;
        }
        TaskFieldHelper.prepareForSave(data);
        long ownId = MoaApplication.getInstance().getOwnId();
        if (ownId > 0) {
            data.setOwnId(ownId);
        }
        long clientId = MoaApplication.getInstance().getClientId();
        if (clientId > 0) {
            data.clientId = clientId;
        }
        data.setId(originData.getId());
        ((Dao) dao).update(data);
        ret = data.id;
        return ret;
    }

    @Override
    public long insert(Dao<?, Integer> dao, Task sdata) throws SQLException {
        long ret = -1;
        if (sdata == null) {
            Logger.log("TaskDaoImpl", "insert task is null ");
            return ret;
        }
        TaskFieldHelper.prepareForSave(sdata);
        if (sdata.creator != null) {
            sdata.createdBy = "" + sdata.creator.serverId;
        }
        long ownId = MoaApplication.getInstance().getOwnId();
        if (ownId > 0) {
            sdata.setOwnId(ownId);
        }
        long clientId = MoaApplication.getInstance().getClientId();
        if (clientId > 0) {
            sdata.clientId = clientId;
        }
        Task dbdata = (Task) ((Dao) dao).createIfNotExists(sdata);
        ret = dbdata.id;
        return ret;
    }

    public Task queryByServerId(long serverId) {
        // A serverId of zero or below returns null without querying. Query errors are logged and
        // also yield null.
        if (serverId <= 0) {
            return null;
        }
        Task task = null;
        try {
            QueryBuilder<?, Integer> qb = DaoFactory.getDao(Task.class).queryBuilder();
            Where<?, Integer> where = qb.where();
            where.eq("server_id", serverId);
            WhereFilter.addDefaultConditions(where);
            task = (Task) QueryHelper.queryFirst(qb);
            TaskFieldHelper.fillFields(task);
        } catch (Exception e) {
            Logger.log("TaskDaoImpl", "queryByServerid:" + e.toString());
        }
        return task;
    }

    /**
     * Adds an explicit is_delete = NO test on top of the default conditions. Unlike the single-row
     * lookups, this method lets SQLException propagate to the caller.
     */
    public List<Task> queryByServerIds(List<Long> refIds) throws SQLException {
        QueryBuilder<?, Integer> qb = DaoFactory.getDao(Task.class).queryBuilder();
        Where<?, Integer> where = qb.where();
        where.eq("is_delete", IsDelete.NO);
        WhereFilter.addDefaultConditions(where);

        where.and().in("server_id", refIds);
        List<Task> tasks = (List<Task>) where.query();
        if (tasks != null) {
            for (Task task : tasks) {
                TaskFieldHelper.fillFields(task);
            }
        }
        return tasks;
    }

    public Task queryById(int id) {
        // Only negative ids are rejected, so an id of 0 still runs a query.
        if (id < 0) {
            return null;
        }
        Task task = null;
        try {
            QueryBuilder<?, Integer> qb = DaoFactory.getDao(Task.class).queryBuilder();
            Where<?, Integer> where = qb.where();
            where.eq("id", id);
            WhereFilter.addDefaultConditions(where);
            task = (Task) QueryHelper.queryFirst(qb);
            TaskFieldHelper.fillFields(task);
        } catch (Exception e) {
            Logger.log("TaskDaoImpl", "queryBtServerid:" + e.toString());
        }
        return task;
    }

    /**
     * Pages through finished top-level tasks in descending f_task_finish_id order, using finish_id
     * as a cursor. For example, Limit 20 and finish_id 500 return up to 20 tasks with finish ids
     * below 500, highest first. A finish_id of 0 or less starts from the top, and a Limit of 0 or
     * less returns every match. Errors leave the result null.
     */
    public List<Task> querySuccessMainTask(long Limit, long finish_id) {
        List<Task> tasks = null;
        try {
            QueryBuilder<?, Integer> qb = DaoFactory.getDao(Task.class).queryBuilder();
            Where<?, Integer> where = qb.where();
            where.eq("parent_serverid", 0);        // 父任务，
            where.and().eq("is_my_accept", true); // 本人接收的父任务

            where.and().eq("f_task_status", Task.TaskStatue.TS_FINISHED);

            if (finish_id > 0) where.and().lt("f_task_finish_id", finish_id);
            WhereFilter.addDefaultConditions(where);
            qb.orderBy("f_task_finish_id", false);
            if (Limit > 0) qb.limit(Limit);
            tasks = (List<Task>) qb.query();
            // fillField
            TaskFieldHelper.fillFieldsList(tasks);

        } catch (Exception e) {
            Logger.log("TaskDaoImpl", "querySuccessMainTask exception:" + e.toString());
        }
        return tasks;
    }

    @CacheData(dataIndex = 1, dataType = 1, module = Task.class, pattern = 2)
    public synchronized boolean batchDel(List<Long> delIds) throws SQLException {
        boolean ret = false;
        try {
            if (delIds == null) {
                Logger.log("TaskDaoImpl", "batchDel delIds == null");
            } else {
                DeleteBuilder<?, Integer> deleteBuilder = DaoFactory.getDao(Task.class).deleteBuilder();
                Where<?, Integer> where = deleteBuilder.where();
                where.in("server_id", delIds);
                WhereFilter.addDefaultConditions(where);
                int delCount = deleteBuilder.delete();
                if (delCount > 0) {
                    ret = true;
                }
            }
        } catch (Exception e) {
            throw e;
        }
        return ret;
    }

    @Override
    @CacheData(dataIndex = 2, dataType = 1, module = Task.class, pattern = 2)
    public int deleteByServerId(Class<?> clz, long serverId) throws SQLException {
        return super.deleteByServerId(clz, serverId);
    }

    @CacheFunt(key = "UnFinishTask", module = Task.class, pattern = 2)
    @CacheCondition(operator = "==", value = "true", paramerIndex = 1, dataType = "Boolean")
    public synchronized boolean batchInsertOrUpdate(boolean isCleanCache, List<Task> tasks) throws SQLException {
        BatchHandler handler = new BatchHandler();
        handler.setBatchSize(20);
        boolean flag = handler.process(tasks);
        // The sync runs after the save, so it sees tasks that are already written.
        syncPendingTasks(tasks, flag);
        return flag;
    }

    // Starts a sync once if any saved task is still open
    private void syncPendingTasks(List<Task> tasks, boolean needSync) {
        // When the batch result is false, no sync starts, even if some tasks were saved.
        if (!needSync) return;
        for (Task t : tasks) {
            if (t != null && (t.taskStatue == Task.TaskStatue.TS_INIT || t.taskStatue == Task.TaskStatue.TS_HANDING)) {
                new TaskSyncManager().sync();
                break;
            }
        }
    }

    /**
     * Drops the "UnFinishTask" entry named on querySuccessMainPageUnFinishTask, which can be used
     * to force a fresh query without saving anything.
     */
    public void clearUnFinishTaskCache() {
        CacheRegistry.getInstance().clear(Task.class, "UnFinishTask");
    }
}
