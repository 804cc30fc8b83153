package com.garsadex.pocket.uin.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that takes the shape of its picture: in fix mode 0 its width is kept and its height
 * follows the picture's ratio, in fix mode 1 the other way round.
 */
public class AutoFitImageView extends ImageView {

	private int fixMode;

	private Bitmap bitmap;

	public AutoFitImageView(Context context) {
		super(context);
	}

	public AutoFitImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setFixMode(int fixMode) {
		this.fixMode = fixMode;
		requestLayout();
	}

	/** Shows the picture (null shows none). */
	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
		setImageBitmap(bitmap);
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (bitmap == null || bitmap.getWidth() == 0 || bitmap.getHeight() == 0) {
			return;
		}
		if (fixMode == 0) {
			int width = getMeasuredWidth();
			setMeasuredDimension(width, width * bitmap.getHeight() / bitmap.getWidth());
		} else {
			int height = getMeasuredHeight();
			setMeasuredDimension(height * bitmap.getWidth() / bitmap.getHeight(), height);
		}
	}
}
