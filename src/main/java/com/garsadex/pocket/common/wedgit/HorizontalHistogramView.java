package com.garsadex.pocket.common.wedgit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A horizontal bar split in coloured parts, each as wide as its share of the values.
 */
public class HorizontalHistogramView extends View {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private List<PieChartHelper.PieItem> items = new ArrayList<PieChartHelper.PieItem>();

	public HorizontalHistogramView(Context context) {
		super(context);
	}

	public HorizontalHistogramView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setPieItems(List<PieChartHelper.PieItem> items) {
		this.items = new ArrayList<PieChartHelper.PieItem>(items);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float total = 0;
		for (PieChartHelper.PieItem item : items) {
			total += Math.max(0, item.value);
		}
		if (total <= 0) {
			return;
		}
		float x = 0;
		for (PieChartHelper.PieItem item : items) {
			float w = getWidth() * Math.max(0, item.value) / total;
			paint.setColor(item.color);
			canvas.drawRect(x, 0, x + w, getHeight(), paint);
			x += w;
		}
	}
}
