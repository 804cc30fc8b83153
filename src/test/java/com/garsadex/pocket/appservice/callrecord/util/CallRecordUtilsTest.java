package com.garsadex.pocket.appservice.callrecord.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.garsadex.pocket.appservice.callrecord.entity.CallRecordEntry;
import com.garsadex.pocket.appservice.callservice.PhoneCallServiceStub;
import com.garsadex.pocket.common.callback.ResultCallback;
import com.garsadex.pocket.config.AppPaths;
import com.garsadex.pocket.config.UploadClassType;
import com.garsadex.pocket.utils.FileDigest;
import com.garsadex.pocket.utils.upload.info.UploadInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CallRecordUtilsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static CallRecordEntry entry(String number, long duration) {
        CallRecordEntry entry = new CallRecordEntry();
        entry.number = number;
        entry.duration = duration;
        return entry;
    }

    @Test
    public void hiddenRecordingIsUploadedFromAVisibleCopyAndUnsentNumbersAreFound() throws Exception {
        File hidden = folder.newFile(".r.amr");
        Files.write(hidden.toPath(), "recording".getBytes(StandardCharsets.UTF_8));

        UploadInfo info = CallRecordUtils.createRecordFileInfo(hidden.getPath());

        assertTrue(info.path, info.path.startsWith(AppPaths.callRecordDir) && info.path.endsWith(".amr"));
        assertNotEquals(hidden.getPath(), info.path);
        assertTrue(new File(info.path).isFile());
        assertEquals(9, info.size);
        assertEquals(FileDigest.getFileHash(hidden.getPath()), info.digest);
        assertEquals(4, info.fileType);
        assertEquals(UploadClassType.CallRecord, info.classType);

        List<CallRecordEntry> records = Arrays.asList(entry("8613800000000", 30), entry("13900000000", 5), entry("13700000000", 8));
        List<CallRecordEntry> unsent = CallRecordUtils.filterNoNumberRecords(records,
                Arrays.asList("13800000000", "13900000000"), Arrays.asList("8613800000000", "13700000000"));
        assertEquals(1, unsent.size());
        assertEquals("13800000000", unsent.get(0).number);
        assertEquals(30, unsent.get(0).duration);

        final List<ResultCallback.CallbackResult<?>> results = new ArrayList<>();
        new PhoneCallServiceStub().startRecording(RuntimeEnvironment.getApplication(), "13800000000", 1L, 0, new ResultCallback() {
            @Override
            public <T> void callback(CallbackResult<T> result) {
                results.add(result);
            }
        });
        assertEquals(1, results.size());
        assertTrue(results.get(0).failed);
        assertEquals("appservice unavailable", results.get(0).message);
    }
}
