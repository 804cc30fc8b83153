/*
 * Crop screen that loads the image file named by the intent, shows it scaled to the screen in an
 * ImageView driven by a Matrix, and lets the user drag with one finger or pinch-zoom with two.
 * Subclasses supply the views, the crop padding and the math for fitting, centering, dragging and
 * zooming. The image is placed on the first window focus, once the views have a measured size.
 * compressCropped turns the crop frame's place on screen into fractions of the shown bitmap and
 * applies them to the full-size file before compressing.
 */
package com.garsadex.pocket.uin.common;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.garsadex.PocketBackup.R;
import com.garsadex.pocket.MoaApplication;
import com.garsadex.pocket.base.BaseFragmentActivity;
import com.garsadex.pocket.bitmapfun.CacheDirectories;
import com.garsadex.pocket.utils.BitmapUtils;
import com.garsadex.pocket.utils.SubBitmapUtils;

import java.io.File;

public abstract class BaseImageCatchActivity extends BaseFragmentActivity implements View.OnTouchListener {
    /**
     * imageMatrix is the live transform, and savedMatrix is the snapshot taken when a gesture
     * starts, so each move is computed from that start rather than added up event by event.
     */
    protected Matrix imageMatrix = new Matrix();
    protected Matrix savedMatrix = new Matrix();
    protected PointF startPoint = new PointF();
    protected PointF midPoint = new PointF();
    /**
     * 0 means no gesture, 1 dragging, 2 zooming.
     */
    protected int touchMode = 0;
    /**
     * The finger spacing when the second finger landed; the current spacing is divided by it to
     * get the zoom factor.
     */
    protected float oldDistance = 1.0f;

    private String imagePath;
    private BitmapUtils.PictureSize originalSize;
    /**
     * The size of the decoded, screen-scaled bitmap, which can differ from the file's size;
     * dragging, zooming and cropping all work in these pixels.
     */
    private BitmapUtils.PictureSize bitmapSize;
    private boolean supportsNative;

    private DisplayMetrics displayMetrics;
    private Bitmap sourceBitmap;

    private ImageView imageView;
    private ImageView cropFrameView;
    private boolean imageShown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The path must be read before initViews, because loading the bitmap uses it.
        parseIntent(getIntent());


        // 初始化控件
        initViews();

        // 事件
        initListeners();

    }

    protected void parseIntent(Intent intent) {
        imagePath = intent.getStringExtra("extra_image_path");
    }

    public void setImagePath(String path) {
        imagePath = path;
    }

    protected abstract ImageView getImageView();

    protected abstract ImageView getCropFrameView();

    protected abstract int getCropPadding();

    protected abstract void fitImage(Matrix matrix, int containerWidth, int containerHeight, int bitmapWidth, int bitmapHeight);

    protected abstract void centerImage(Matrix matrix, int containerWidth, int containerHeight, int bitmapWidth, int bitmapHeight);

    protected abstract void applyDrag(Matrix matrix, float currentX, float shiftX, float currentY, float shiftY, int viewWidth, int viewHeight, float scale);

    protected abstract void applyZoom(Matrix matrix, float scale, float scaleFactor, PointF imageCenter, float translateX, float translateY, int viewWidth, int viewHeight);

    private void initViews() {
        imageView = getImageView();
        cropFrameView = getCropFrameView();

        initDisplayMetrics();
        // Display metrics are filled first because they bound the decode size.
        loadBitmap();
    }

    private void initListeners() {
    }

    private void initDisplayMetrics() {
        if (displayMetrics == null) {
            displayMetrics = new DisplayMetrics();
        }
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
    }

    private void loadBitmap() {
        originalSize = SubBitmapUtils.getImageSize(imagePath);
        // The file is decoded down toward the screen's pixel size.
        sourceBitmap = SubBitmapUtils.loadScaledBitmap(imagePath, displayMetrics.widthPixels, displayMetrics.heightPixels);
        // On a failed decode the screen shows a toast, finishes and asks for garbage collection on
        // a separate thread; bitmapSize is left unset.
        if (sourceBitmap == null) {
            showToast(R.string.imageloaderror);
            finish();
            // 手动触发gc
            new Thread() {
                // 重写run方法
                public void run() {
                    super.run();
                    System.gc();
                }
            }.start();

            return;
        }

        bitmapSize = new BitmapUtils.PictureSize(sourceBitmap.getWidth(), sourceBitmap.getHeight());
        supportsNative = SubBitmapUtils.shouldDecodeFromNative(imagePath);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Only the first call places the image, so later focus changes leave the user's pan and
        // zoom alone.
        if (imageShown) {
            return;
        }

        fitBitmap(sourceBitmap);
    }

    public void fitBitmap(Bitmap bm) {
        Rect rect = new Rect();
        // The container size is the view's visible rectangle on screen, which is only known after
        // layout.
        imageView.getGlobalVisibleRect(rect);
        int containerWidth = rect.right - rect.left;
        int containerHeight = rect.bottom - rect.top;

        int bitmapWidth = bm.getWidth();
        int bitmapHeight = bm.getHeight();

        // Fitting runs before centering, and both act on the same matrix.
        fitImage(imageMatrix, containerWidth, containerHeight, bitmapWidth, bitmapHeight);
        centerImage(imageMatrix, containerWidth, containerHeight, bitmapWidth, bitmapHeight);

        imageView.setImageBitmap(sourceBitmap);
        imageView.setOnTouchListener(this);
        imageView.setImageMatrix(imageMatrix);

        imageShown = true;
    }

    protected boolean canCrop() {
        return true;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:// 按下屏幕
                // Each gesture starts from the matrix the view currently shows, copied into both
                // the working and the saved matrix.
                imageMatrix.set(imageView.getImageMatrix());
                savedMatrix.set(imageMatrix);
                startPoint.set(event.getX(), event.getY());
                touchMode = 1;
                break;
            case MotionEvent.ACTION_MOVE:// 移动
                if (touchMode == 1) {
                    // Resetting to the saved matrix makes shiftX and shiftY total offsets from the
                    // press point, not per-event deltas.
                    imageMatrix.set(savedMatrix);
                    float[] imageTranslation = getTranslation(imageMatrix);
                    float scale = getScale(imageMatrix);
                    float originalX = imageTranslation[0];
                    float originalY = imageTranslation[1];
                    float shiftX = event.getX() - startPoint.x;
                    float shiftY = event.getY() - startPoint.y;
                    applyDrag(imageMatrix, originalX, shiftX, originalY, shiftY, bitmapSize.width, bitmapSize.height, scale);
                } else if (touchMode == 2) {
                    float newDistance = spacing(event);
                    // Spans of 10 pixels or less are ignored. Example: fingers 200 apart at
                    // pointer down and 300 now give a factor of 1.5, applied along with the scale
                    // the saved matrix had.
                    if (newDistance > 10f) {
                        imageMatrix.set(savedMatrix);
                        float newScale = newDistance / oldDistance;
                        float newScale2 = getScale(imageMatrix);

                        float[] imageTranslation = getTranslation(imageMatrix);
                        float originalX = imageTranslation[0];
                        float originalY = imageTranslation[1];
                        applyZoom(imageMatrix, newScale2, newScale, midPoint, originalX, originalY, bitmapSize.width, bitmapSize.height);
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:// 由多点变成单点
                // Lifting one of the two fingers ends the gesture entirely, and dragging resumes
                // only after a fresh press.
                touchMode = 0;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:// 多点
                oldDistance = spacing(event);
                // Zoom starts only when the two fingers are more than 10 pixels apart, and the
                // saved matrix and midpoint are taken at that moment.
                if (oldDistance > 10f) {
                    Log.d("Infor", "oldDist" + oldDistance);
                    savedMatrix.set(imageMatrix);
                    computeMidpoint(midPoint, event);
                    touchMode = 2;
                }
                break;
            default:
                break;
        }

        imageView.setImageMatrix(imageMatrix);

        return false;
    }

    private float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    private void computeMidpoint(PointF point, MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }

    protected final float getScale(Matrix m) {
        float scale = 1;
        if (m != null) {
            float[] values = new float[9];
            m.getValues(values);
            // values[0] is the x scale, and 1 is returned for a null matrix.
            scale = values[0];
        }
        return scale;
    }

    protected final float[] getTranslation(Matrix m) {
        float[] translation = new float[]{0,0};
        if (m != null) {
            float[] values = new float[9];
            m.getValues(values);
            // Indices 2 and 5 are the x and y translation; a null matrix yields zeros.
            translation[0] = values[2];
            translation[1] = values[5];
        }
        return translation;
    }

    protected final void setTranslation(Matrix m, float x, float y) {
        float[] values = new float[9];
        m.getValues(values);
        values[Matrix.MTRANS_X] = x;
        values[Matrix.MTRANS_Y] = y;
        m.setValues(values);
    }

    protected BitmapUtils.CompResult compressCropped() {
        Matrix m = imageView.getImageMatrix();
        float[] values = new float[9];
        m.getValues(values);

        float xScale = values[0];
        float yScale = values[4];

        float xTranslation = values[2];
        float yTranslation = values[5];

        Rect imageRect = new Rect();
        Rect cropRect = new Rect();

        imageView.getGlobalVisibleRect(imageRect);
        cropFrameView.getGlobalVisibleRect(cropRect);

        // The crop frame, inset by the padding on each side, is measured relative to the image
        // view. Example: with the image view at top 100, the crop frame from (40,300) to (680,940)
        // and padding 20, actualLeft is 60, actualTop is 220, and width and height are both 600.
        int actualLeft = cropRect.left - imageRect.left + getCropPadding();
        int actualTop = cropRect.top - imageRect.top + getCropPadding();
        int actualWidth = cropRect.right - cropRect.left - 2 * getCropPadding();
        int actualHeight = cropRect.bottom - cropRect.top - 2 * getCropPadding();

        // The displayed bitmap size is the decoded size times the current scale, so 720 wide at
        // scale 1.0 stays 720 and scaleX becomes 600/720, about 0.83.
        int bitmapWidth = (int) (xScale * bitmapSize.width);
        int bitmapHeight = (int) (yScale * bitmapSize.height);

        float scaleX = actualWidth / (float) bitmapWidth;
        float scaleY = actualHeight / (float) bitmapHeight;

        // Subtracting the translation moves the offset into bitmap space: a translation of -30
        // gives 60+30 = 90, and 90/720 is 0.125 of the width.
        int croppedBitmapLeft = (int) (actualLeft - xTranslation);
        int croppedBitmapTop = (int) (actualTop - yTranslation);

        float cropBitmapXOffset = croppedBitmapLeft / (float) bitmapWidth;
        float cropBitmapYOffset = croppedBitmapTop / (float) bitmapHeight;

        BitmapUtils.ScaleInfo info = computeScaleInfo(imagePath, cropBitmapXOffset, scaleX, cropBitmapYOffset, scaleY);

        // The output goes to the http_original cache directory, which is created if it does not
        // exist.
        File userFile = CacheDirectories.getDirectory(MoaApplication.getInstance(), "http_original");
        if (!userFile.exists()) {
            userFile.mkdirs();
        }

        BitmapUtils.CompressParams params = new BitmapUtils.CompressParams(info);
        // The compression quality is 93, and the file's rotation in degrees and its path travel
        // along with the scale info.
        params.quality = 93;
        params.destDir = userFile.getAbsolutePath();

        params.imgDegree = SubBitmapUtils.readPictureDegree(imagePath);

        params.imgPath = imagePath;

        BitmapUtils.CompResult compRes = SubBitmapUtils.smartCompress(params);

        return compRes;
    }

    private BitmapUtils.ScaleInfo computeScaleInfo(String imgPath, float xOffset, float xFactor, float yOffset, float yFactor) {

        // The fractions are applied to the file's own size: 0.125 and 0.83 of a 2880-pixel width
        // give an offset of 360 and a width of about 2400.
        BitmapUtils.PictureSize size = SubBitmapUtils.readImageSize(imgPath,true);

        int newXOffset = (int)((float)size.width * xOffset);
        int newXScaledWidth = (int)((float)size.width * xFactor);
        int newYOffset = (int)((float)size.height * yOffset);
        int newYScaledHeight = (int)((float)size.height * yFactor);

        // A fixed 720 by 1280 size is passed here, not the device's display metrics.
        BitmapUtils.PictureSize screenSize = new BitmapUtils.PictureSize(720, 1280);

        BitmapUtils.ScaleInfo newInfo = SubBitmapUtils.getScaleInfo(newXOffset,newXScaledWidth,newYOffset,newYScaledHeight, screenSize);

        return newInfo;
    }
}
