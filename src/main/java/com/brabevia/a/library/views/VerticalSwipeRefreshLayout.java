/*
 * Records where a touch went down. On each move it compares horizontal and vertical travel, and
 * declines to intercept once the horizontal travel passes the system touch slop and exceeds the
 * vertical. A child, such as a horizontal list, then keeps the drag. Every other event goes to
 * SwipeRefreshLayout's own interception.
 */
package com.brabevia.a.library.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * A SwipeRefreshLayout that leaves mostly horizontal drags to its children.
 */
public class VerticalSwipeRefreshLayout extends SwipeRefreshLayout {

    private final int mTouchSlop;
    private float mStartX;
    private float mStartY;

    public VerticalSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public VerticalSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mStartX = ev.getX();
            mStartY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            float dx = Math.abs(ev.getX() - mStartX);
            float dy = Math.abs(ev.getY() - mStartY);
            // With a slop of 8, a move of dx 20, dy 5 stays with the child, while dx 6, dy 30
            // falls through to super.
            if (dx > mTouchSlop && dx > dy) {
                return false;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }
}
