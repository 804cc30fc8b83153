package com.garsadex.pocket.task.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garsadex.pocket.Sessions;
import com.garsadex.pocket.roster.pojo.Contact;
import com.garsadex.pocket.task.pojo.Task;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class TaskDaoImplTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = Sessions.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static Task task(long serverId, long parent, boolean mine, Task.TaskStatue status, long created, long finishId) {
        Task task = new Task();
        task.serverId = serverId;
        task.parentServerId = parent;
        task.isMyAccept = mine;
        task.taskStatue = status;
        task.createdTime = created;
        task.finishId = finishId;
        task.creator = new Contact();
        task.creator.serverId = 7000 + serverId;
        return task;
    }

    private static List<Long> serverIds(List<Task> tasks) {
        List<Long> ids = new ArrayList<>();
        for (Task task : tasks) {
            ids.add(task.serverId);
        }
        return ids;
    }

    @Test
    public void tasksAreStoredInBatchesAndQueriedOpenAndFinished() throws Exception {
        // The server has since finished task 3; the sync the open tasks start brings that in.
        server.state.put("task.1.1024", "[{\"server_id\":3,\"parent_server_id\":0,\"status\":\"TS_FINISHED\","
                + "\"accepted\":true,\"created_time\":300,\"finish_id\":90,\"modified\":5}]");
        List<Task> tasks = new ArrayList<>();
        for (long id = 1; id <= 45; id++) {
            boolean finished = id % 2 == 0;
            tasks.add(task(id, id > 40 ? 1 : 0, id != 5, finished ? Task.TaskStatue.TS_FINISHED : Task.TaskStatue.TS_HANDING,
                    id * 100, finished ? id : 0));
        }

        assertTrue(TaskDaoImpl.instance.batchInsertOrUpdate(false, tasks));

        long end = System.currentTimeMillis() + 10000;
        while (TaskDaoImpl.instance.queryByServerId(3).taskStatue != Task.TaskStatue.TS_FINISHED && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        List<Long> all = new ArrayList<>();
        for (long id = 1; id <= 45; id++) {
            all.add(id);
        }
        assertEquals(45, TaskDaoImpl.instance.queryByServerIds(all).size());

        List<Long> open = serverIds(TaskDaoImpl.instance.querySuccessMainPageUnFinishTask());
        assertEquals(18, open.size());
        assertEquals(Long.valueOf(39), open.get(0));
        assertTrue(!open.contains(3L) && !open.contains(5L) && !open.contains(41L));
        assertEquals(Long.valueOf(1), open.get(17));

        List<Task> page = TaskDaoImpl.instance.querySuccessMainTask(10, 0);
        assertEquals(10, page.size());
        assertEquals(3, page.get(0).serverId);
        assertEquals(40, page.get(1).serverId);
        assertEquals(7040, page.get(1).creator.serverId);
        List<Long> next = serverIds(TaskDaoImpl.instance.querySuccessMainTask(10, page.get(9).finishId));
        assertEquals(Long.valueOf(22), next.get(0));
    }
}
