package com.garsadex.pocket.mine.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.garsadex.pocket.Sessions;
import com.garsadex.pocket.base.BaseFragmentActivity;
import com.garsadex.pocket.common.callback.ResultCallback;
import com.garsadex.pocket.utils.BitmapUtils;
import com.garsadex.pocket.utils.FileDigest;
import com.garsadex.pocket.utils.PathPic;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoginSelfSettingHelperTest {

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
    public void aContactPhotoIsCompressedAndUploadedWithItsThumbnail() throws Exception {
        Bitmap picture = Bitmap.createBitmap(1600, 1200, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.rgb(30, 140, 60));
        File file = tmp.newFile("camera.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        BaseFragmentActivity activity = Robolectric.buildActivity(BaseFragmentActivity.class).setup().get();
        final List<ResultCallback.CallbackResult<?>> results = new ArrayList<>();

        new LoginSelfSettingHelper().uploadContactPhotoWithCallback(new PathPic(file.getPath()), activity, true, null, "self_setting",
                new ResultCallback() {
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

        assertEquals(1, results.size());
        assertFalse(results.get(0).isError);
        String key = (String) results.get(0).data;
        Intent data = shadowOf(activity).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(key, data.getStringExtra(PhotoUploadListener.EXTRA_PHOTO_KEY));
        File photo = new File(data.getStringExtra(PhotoUploadListener.EXTRA_PHOTO_PATH));
        File thumb = new File(data.getStringExtra(PhotoUploadListener.EXTRA_PHOTO_THUMB));
        assertEquals(FileDigest.getFileHash(photo.getPath()), key);
        assertArrayEquals(Files.readAllBytes(photo.toPath()), Files.readAllBytes(new File(bucket, key).toPath()));
        assertTrue(new File(bucket, FileDigest.getFileHash(thumb.getPath())).isFile());
        Bitmap uploaded = BitmapUtils.decodeFile(new File(bucket, key).getPath());
        assertEquals(640, uploaded.getWidth());
        assertEquals(480, uploaded.getHeight());
        Bitmap small = BitmapUtils.decodeFile(thumb.getPath());
        assertEquals(160, small.getWidth());
        assertEquals(120, small.getHeight());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aPictureThatCannotBeCompressedLeavesNoProgressDialog() throws Exception {
        File file = tmp.newFile("notes.jpg");
        Files.write(file.toPath(), "not a picture".getBytes("UTF-8"));
        BaseFragmentActivity activity = Robolectric.buildActivity(BaseFragmentActivity.class).setup().get();

        new LoginSelfSettingHelper().uploadContactPhoto(new PathPic(file.getPath()), activity, false, null, "self_setting", null);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        new LoginSelfSettingHelper().uploadContactPhotoWithCallback(new PathPic(file.getPath()), activity, false, null, "self_setting", null);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(activity.isFinishing());
    }
}
