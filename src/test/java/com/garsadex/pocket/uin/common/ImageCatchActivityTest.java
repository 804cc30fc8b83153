package com.garsadex.pocket.uin.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import com.garsadex.pocket.MoaApplication;
import com.garsadex.pocket.R;
import com.garsadex.pocket.bitmapfun.CacheDirectories;
import com.garsadex.pocket.utils.BitmapUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageCatchActivityTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void theAreaUnderTheFrameOfTheDraggedPictureIsCroppedIntoTheOriginalsFolder() throws Exception {
        // A 640x480 picture, red on its left half and blue on its right.
        Bitmap picture = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picture);
        canvas.drawColor(Color.RED);
        canvas.clipRect(320, 0, 640, 480);
        canvas.drawColor(Color.BLUE);
        File file = tmp.newFile("picture.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }

        ImageCatchActivity activity = Robolectric.buildActivity(ImageCatchActivity.class,
                new Intent().putExtra("extra_image_path", file.getPath())).setup().windowFocusChanged(true).get();
        // The picture is fitted at 320x240 and centred; the 240x240 frame covers its middle. A drag
        // 40 px to the left puts the frame over the picture's right three quarters.
        View image = activity.findViewById(R.id.img_catch_image);
        image.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 200, 0));
        image.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 60, 200, 0));

        BitmapUtils.CompResult result = activity.compressCropped();
        assertEquals(CacheDirectories.getDirectory(MoaApplication.getInstance(), "http_original"), result.resultFile.getParentFile());
        Bitmap cropped = BitmapUtils.decodeFile(result.resultFile.getPath());
        assertEquals(480, cropped.getWidth());
        assertEquals(480, cropped.getHeight());
        // Red up to a third of the way across, blue after.
        assertTrue(Color.red(cropped.getPixel(144, 240)) > 200);
        assertTrue(Color.blue(cropped.getPixel(192, 240)) > 200);
    }
}
