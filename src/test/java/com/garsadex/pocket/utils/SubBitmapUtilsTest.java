package com.garsadex.pocket.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.garsadex.pocket.MoaApplication;
import com.garsadex.pocket.bitmapfun.CacheDirectories;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SubBitmapUtilsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** A JPEG whose top half is red and bottom half blue. */
    private String jpeg(String name, int width, int height) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.RED);
        canvas.clipRect(0, height / 2, width, height);
        canvas.drawColor(Color.BLUE);
        File file = tmp.newFile(name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return file.getPath();
    }

    private static BitmapUtils.PictureSize sizeOf(File file) {
        Bitmap bitmap = BitmapUtils.decodeFile(file.getPath());
        return new BitmapUtils.PictureSize(bitmap.getWidth(), bitmap.getHeight());
    }

    private static void assertSize(BitmapUtils.PictureSize expected, File file) {
        BitmapUtils.PictureSize actual = sizeOf(file);
        assertEquals(expected.toString(), actual.toString());
    }

    @Test
    public void aBatchIsCachedScaledAndThumbnailedByTheSizeRules() throws Exception {
        String wide = jpeg("wide.jpg", 2000, 1000);
        String tall = jpeg("tall.jpg", 100, 1000);
        MoaApplication app = MoaApplication.getInstance();

        Map<String, BitmapUtils.CompResult[]> results = SubBitmapUtils.compressBatch(Arrays.asList(wide, tall), 1, true);

        BitmapUtils.CompResult[] w = results.get(wide);
        assertEquals(CacheDirectories.getDiskCacheDir(app, "http_original"), w[0].resultFile.getParentFile());
        assertTrue(w[0].resultFile.getName().startsWith("cache_IMAGE"));
        assertEquals(new File(wide).length(), w[0].resultFile.length());
        assertEquals(FileDigest.getFileHash(wide), w[0].hash);
        // 2000x1000 is 2:1, so its long side is fitted to 1280.
        assertEquals(CacheDirectories.getDiskCacheDir(app, "compression"), w[1].resultFile.getParentFile());
        assertSize(new BitmapUtils.PictureSize(1280, 640), w[1].resultFile);
        assertEquals(CacheDirectories.getDiskCacheDir(app, "thumbs"), w[2].resultFile.getParentFile());
        assertSize(SubBitmapUtils.scaleWithDefaultSize(2000, 1000), w[2].resultFile);

        // A tall narrow picture is scaled to the minimum width and its middle cut to the rule height.
        BitmapUtils.CompResult[] t = results.get(tall);
        BitmapUtils.PictureSize thumbSize = SubBitmapUtils.scaleWithDefaultSize(100, 1000);
        assertTrue(thumbSize.toString(), thumbSize.height < thumbSize.width * 10);
        assertSize(thumbSize, t[2].resultFile);
        Bitmap thumb = BitmapUtils.decodeFile(t[2].resultFile.getPath());
        int x = thumb.getWidth() / 2;
        assertTrue(Color.red(thumb.getPixel(x, 2)) > 200);
        assertTrue(Color.blue(thumb.getPixel(x, thumb.getHeight() - 3)) > 200);
    }

    @Test
    public void compressTo640FitsTheLongSideTo640() throws Exception {
        assertSize(new BitmapUtils.PictureSize(640, 320), SubBitmapUtils.compressTo640(jpeg("big.jpg", 3000, 1500)).resultFile);
    }
}
