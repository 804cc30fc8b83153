/*
 * A ViewPager that can drop horizontal drags in either direction, judged against the point where
 * the touch went down.
 */
package com.garsadex.pocket.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MoveControlViewPager extends ViewPager {

    /**
     * X of the last ACTION_DOWN. Both touch methods record it, so it is set whichever one sees the
     * down first.
     */
    private float downX;
    private boolean blockLeftDrag;
    private boolean blockRightDrag;

    public MoveControlViewPager(Context context) {
        this(context, null);
    }

    public MoveControlViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Moves are compared with the down point, not with the previous move. With downX 100 and
        // left drags blocked, a move at 140 is consumed and never reaches ViewPager, while a move
        // at 80 is passed on.
        if ((blockLeftDrag && event.getAction() == MotionEvent.ACTION_MOVE && event.getX() > downX) ||
                (blockRightDrag && event.getAction() == MotionEvent.ACTION_MOVE && event.getX() < downX)) {
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
        }
        return super.onTouchEvent(event);
    }

    /**
     * 消费左划事件
     * 
     * @param toLeftDragEnable 是否允许左划
     */
    public void setToLeftDragEnable(boolean toLeftDragEnable) {
        // Stored inverted, so with both flags at their default of false, drags are allowed both
        // ways.
        this.blockLeftDrag = !toLeftDragEnable;
    }

    /**
     * 消费右划事件
     * 
     * @param toRightDragEnable 是否允许右划
     */
    public void setToRightDragEnable(boolean toRightDragEnable) {
        this.blockRightDrag = !toRightDragEnable;
    }
}
