package com.garsadex.pocket.utils.upload.diagnose;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garsadex.pocket.Sessions;
import com.garsadex.pocket.config.UploadClassType;
import com.garsadex.pocket.utils.FileDigest;
import com.garsadex.pocket.utils.upload.TaskManagerBase;
import com.garsadex.pocket.utils.upload.info.UploadInfo;
import com.garsadex.pocket.utils.upload.info.UploadProgress;
import com.garsadex.pocket.utils.upload.info.UploadState;
import com.tencent.bugly.crashreport.CrashReport;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class UploadTaskManagerTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private StandInServer server;
    private File bucket;
    private final List<UploadProgress> updates = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = Sessions.start();
        bucket = tmp.newFolder("bucket");
        System.setProperty("qiniu.bucket.dir", bucket.getPath());
    }

    @After
    public void tearDown() {
        System.clearProperty("qiniu.bucket.dir");
        server.stop();
    }

    private UploadInfo submit(File file, TaskManagerBase.UpdateListener listener) {
        UploadInfo info = new UploadInfo();
        info.path = file.getPath();
        info.key = FileDigest.getFileHash(file.getPath());
        info.size = file.length();
        info.classType = UploadClassType.AddressBook;
        UploadTaskManager.getInstance().addListener(info.key, listener);
        UploadTaskManager.getInstance().submit(info);
        return info;
    }

    private final TaskManagerBase.UpdateListener recorder = new TaskManagerBase.UpdateListener() {
        @Override
        public void onUpdate(Object key, UploadProgress progress) {
            UploadProgress copy = new UploadProgress();
            copy.state = progress.state;
            copy.percent = progress.percent;
            copy.errorCode = progress.errorCode;
            updates.add(copy);
        }
    };

    /** Runs the main looper until an upload ended (SUCCESS or FAILED). */
    private UploadProgress awaitEnd() throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            if (!updates.isEmpty() && updates.get(updates.size() - 1).state != UploadState.PROCESS) {
                return updates.get(updates.size() - 1);
            }
            Thread.sleep(5);
        }
        throw new AssertionError("upload did not end: " + updates);
    }

    private File file(String name, int size) throws Exception {
        File file = tmp.newFile(name);
        byte[] data = new byte[size];
        for (int i = 0; i < size; i++) {
            data[i] = (byte) (i * 31 + name.length());
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        }
        return file;
    }

    @Test
    public void aFileIsStoredUnderItsKeyWithProgressThenSuccess() throws Exception {
        File file = file("photo.jpg", 200 * 1024);
        UploadInfo info = submit(file, recorder);

        UploadProgress last = awaitEnd();
        assertEquals(UploadState.SUCCESS, last.state);
        assertEquals(UploadState.PROCESS, updates.get(0).state);
        assertTrue(updates.get(0).percent < 1f);
        assertEquals(1f, updates.get(updates.size() - 2).percent, 0f);
        assertArrayEquals(Files.readAllBytes(file.toPath()), Files.readAllBytes(new File(bucket, (String) info.key).toPath()));
    }

    @Test
    public void anEmptyFileFailsWithError2() throws Exception {
        submit(tmp.newFile("empty.jpg"), recorder);

        UploadProgress last = awaitEnd();
        assertEquals(UploadState.FAILED, last.state);
        assertEquals(2, last.errorCode);
        assertEquals(1, updates.size());
    }

    @Test
    public void aNetworkFailureIsReportedOncePerStatusAndHostInTenMinutes() throws Exception {
        File blocked = tmp.newFile("not-a-folder");
        System.setProperty("qiniu.bucket.dir", new File(blocked, "bucket").getPath());
        int posted = CrashReport.POSTED.size();

        submit(file("a.jpg", 10), recorder);
        UploadProgress first = awaitEnd();
        assertEquals(UploadState.FAILED, first.state);
        assertEquals(-1004, first.errorCode);
        assertEquals(posted + 1, CrashReport.POSTED.size());
        String report = CrashReport.POSTED.get(posted).getMessage();
        assertTrue(report, report.startsWith("QiniuUploadFailed: trace_id="));
        assertTrue(report, report.contains("status=-1004, host=upload.qiniup.com"));

        updates.clear();
        submit(file("b.jpg", 10), recorder);
        assertEquals(-1004, awaitEnd().errorCode);
        assertEquals(posted + 1, CrashReport.POSTED.size());
    }

    @Test
    public void cancellingStopsTheUpload() throws Exception {
        System.setProperty("qiniu.chunk.delay.ms", "200");
        File file = file("video.mp4", 1024 * 1024);
        submit(file, new TaskManagerBase.UpdateListener() {
            @Override
            public void onUpdate(Object key, UploadProgress progress) {
                recorder.onUpdate(key, progress);
                if (progress.state == UploadState.PROCESS && updates.size() == 1) {
                    UploadTaskManager.getInstance().isPending(key);
                }
            }
        });

        UploadProgress last = awaitEnd();
        System.clearProperty("qiniu.chunk.delay.ms");
        assertEquals(UploadState.FAILED, last.state);
        assertEquals(-2, last.errorCode);
        assertFalse(new File(bucket, FileDigest.getFileHash(file.getPath())).exists());
    }
}
