package com.garsadex.pocket.utils.upload.diagnose;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garsadex.pocket.DeviceInfo;
import com.garsadex.pocket.Sessions;
import com.garsadex.pocket.base.BaseFragmentActivity;
import com.garsadex.pocket.common.callback.ResultCallback;
import com.garsadex.pocket.storage.AppPaths;
import com.garsadex.pocket.utils.FileDigest;
import com.garsadex.pocket.utils.upload.info.UploadProgress;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class UploadLogManagerTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private StandInServer server;
    private File bucket;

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

    @Test
    public void theLogFolderIsZippedAndUploadedUnderItsLogName() throws Exception {
        File logDir = new File(AppPaths.logDir);
        logDir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(logDir, "2026-01-05_log.txt"))) {
            out.write("10:00 I/login: ok\n".getBytes(StandardCharsets.UTF_8));
        }
        new File(logDir, "db").mkdirs();
        new File(logDir, "db/moa.db").createNewFile();
        List<ResultCallback.CallbackResult<?>> results = upload();

        assertEquals(1, results.size());
        assertFalse(results.get(0).isError);
        assertEquals(1, results.get(0).status);
        File zip = new File(AppPaths.logDir + ".zip");
        String key = FileDigest.getUploadKey(zip.getPath());
        File[] stored = bucket.listFiles();
        assertEquals(1, stored.length);
        String name = stored[0].getName();
        assertTrue(name, name.matches("\\d{14}_Android_1_0_1024_" + DeviceInfo.getDeviceId() + "_" + key));
        assertEquals(name, ((UploadProgress) results.get(0).data).key);
        assertArrayEquals(Files.readAllBytes(zip.toPath()), Files.readAllBytes(stored[0].toPath()));
        List<String> entries = new ArrayList<>();
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(stored[0]))) {
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                entries.add(entry.getName());
            }
        }
        assertTrue(entries.toString(), entries.contains("2026-01-05_log.txt"));
        assertTrue(entries.toString(), entries.contains("device_info.txt"));
        assertFalse(new File(logDir, "db").exists());
    }

    @Test
    public void aChangedLogZipIsUploadedUnderItsNewHash() throws Exception {
        File log = new File(AppPaths.logDir, "2026-01-06_log.txt");
        log.getParentFile().mkdirs();
        Files.write(log.toPath(), "10:00 I/login: ok\n".getBytes(StandardCharsets.UTF_8));
        upload();
        Files.write(log.toPath(), "10:00 I/login: ok\n10:05 I/logout: ok\n".getBytes(StandardCharsets.UTF_8));

        assertFalse(upload().get(0).isError);
        String hash = FileDigest.getFileHash(AppPaths.logDir + ".zip");
        File[] stored = bucket.listFiles((dir, name) -> name.endsWith("_" + hash));
        assertEquals(1, stored.length);
    }

    private static List<ResultCallback.CallbackResult<?>> upload() throws InterruptedException {
        BaseFragmentActivity activity = Robolectric.buildActivity(BaseFragmentActivity.class).setup().get();
        final List<ResultCallback.CallbackResult<?>> results = new ArrayList<>();
        UploadLogManager.uploadLogsAsync(activity, new ResultCallback() {
            @Override
            public <T> void callback(CallbackResult<T> result) {
                results.add(result);
            }
        });
        long end = System.currentTimeMillis() + 10000;
        while (results.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(5);
            ShadowLooper.idleMainLooper();
        }
        return results;
    }

    @Test
    public void theTrackerPinsTheFirstResultAndIgnoresLaterMismatches() {
        long id = UploadTaskTracker.beginTask();
        assertTrue(UploadTaskTracker.verifyResult(id, "Fh8xVqod2MQ1mocfI4S4KpRL6D98"));
        assertFalse(UploadTaskTracker.verifyResult(id, "FnlG4SU2Z_ghcP3XyEzFCZmJf6ct"));

        UploadTaskTracker.succeedTask(id, "FnlG4SU2Z_ghcP3XyEzFCZmJf6ct");
        UploadTaskTracker.failTransport(id, "FnlG4SU2Z_ghcP3XyEzFCZmJf6ct", "timeout");
        assertEquals(UploadTaskTracker.TaskStatus.PENDING, UploadTaskTracker.getSnapshot(id).status);

        UploadTaskTracker.succeedTask(id, "Fh8xVqod2MQ1mocfI4S4KpRL6D98");
        UploadTaskTracker.TaskSnapshot snapshot = UploadTaskTracker.getSnapshot(id);
        assertEquals(UploadTaskTracker.TaskStatus.SUCCESS, snapshot.status);
        assertEquals("transport_success", snapshot.message);
        UploadTaskTracker.failTask(id, "late");
        assertEquals(UploadTaskTracker.TaskStatus.SUCCESS, UploadTaskTracker.getSnapshot(id).status);
    }
}
