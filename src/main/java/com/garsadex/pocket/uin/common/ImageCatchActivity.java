package com.garsadex.pocket.uin.common;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.os.Bundle;
import android.widget.ImageView;

import com.garsadex.pocket.IdResources;
import com.garsadex.pocket.LayoutRes;

/**
 * The plain crop screen: the picture at extra_image_path fitted whole and centred under a square
 * crop frame in the middle, dragged and pinch-zoomed freely.
 */
public class ImageCatchActivity extends BaseImageCatchActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base looks the views up in its onCreate, so the layout is set first.
        setContentView(LayoutRes.activity_image_catch);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected ImageView getImageView() {
        return (ImageView) findViewById(IdResources.img_catch_image);
    }

    @Override
    protected ImageView getCropFrameView() {
        return (ImageView) findViewById(IdResources.img_catch_frame);
    }

    /** The whole frame is cropped. */
    @Override
    protected int getCropPadding() {
        return 0;
    }

    /** Scales the picture to fit the container whole. */
    @Override
    protected void fitImage(Matrix matrix, int containerWidth, int containerHeight, int bitmapWidth, int bitmapHeight) {
        float scale = Math.min(containerWidth / (float) bitmapWidth, containerHeight / (float) bitmapHeight);
        matrix.setScale(scale, scale);
    }

    /** Moves the fitted picture to the middle of the container. */
    @Override
    protected void centerImage(Matrix matrix, int containerWidth, int containerHeight, int bitmapWidth, int bitmapHeight) {
        float scale = getScale(matrix);
        setTranslation(matrix, (containerWidth - bitmapWidth * scale) / 2, (containerHeight - bitmapHeight * scale) / 2);
    }

    /** Moves the picture with the finger. */
    @Override
    protected void applyDrag(Matrix matrix, float currentX, float shiftX, float currentY, float shiftY, int viewWidth, int viewHeight, float scale) {
        setTranslation(matrix, currentX + shiftX, currentY + shiftY);
    }

    /** Zooms the picture about the point between the fingers. */
    @Override
    protected void applyZoom(Matrix matrix, float scale, float scaleFactor, PointF imageCenter, float translateX, float translateY, int viewWidth, int viewHeight) {
        matrix.postScale(scaleFactor, scaleFactor, imageCenter.x, imageCenter.y);
    }
}
