/*
 * Fixes the pager's height to the measured height of one registered page view, and can switch
 * touch paging off. Page views are registered by position through putView; onMeasure looks up the
 * view under maxChildIndex, and the scrollable flag gates both touch methods.
 */
package com.garsadex.pocket.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.HashMap;

public class HightFitViewPager extends ViewPager{
	/**
	 * Page views keyed by position. Calling putView with a position already present replaces the
	 * earlier view.
	 */
	private HashMap<Integer, View> childViews;
	private int maxChildIndex, measuredHeight;
	/**
	 * Defaults to false, so touch paging stays off until setScrollble(true) is called.
	 */
	private boolean scrollable;
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 用指定child的高度作为整个ViewPager的高度
		View child = childViews.get(maxChildIndex);
		if(child != null){
			child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0,
				MeasureSpec.UNSPECIFIED));
			measuredHeight = child.getMeasuredHeight();
		}
		// If no view is registered at maxChildIndex, the height from the last successful
		// measure is reused, or 0 before any.
		heightMeasureSpec = MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
	
	
	public void putView(View v, int pos){
		childViews.put(pos, v);
	}
	
	public HightFitViewPager(Context context) {
		this(context, null);
	}

	public HightFitViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		childViews = new HashMap<Integer, View>();
	}

	@Override
    public boolean onTouchEvent(MotionEvent event) {
        // When not scrollable, the event is reported as handled without ever reaching ViewPager,
        // so drags never turn pages.
        return scrollable?super.onTouchEvent(event):true;
    }

	@Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning false while not scrollable leaves every touch to the child views.
        return scrollable && super.onInterceptTouchEvent(event);
    }
	
	 public void setScrollble(boolean scrollble){
        this.scrollable=scrollble;
	 }

}
