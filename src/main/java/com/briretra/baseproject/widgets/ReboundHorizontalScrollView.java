/*
 * Lets a horizontal scroll view's content be dragged past its left or right end, then animates it
 * back on release. dispatchTouchEvent sees each touch before the normal scrolling. While the
 * scroll sits at an end and the finger moves outward, it shifts the single child with translationX
 * instead of scrolling. mStartX and mPulling carry state between the events of one gesture.
 */
package com.briretra.baseproject.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

/**
 * HorizontalScrollView that can be pulled past its left or right edge (the content follows at half
 * the finger distance) and springs back when released.
 */
public class ReboundHorizontalScrollView extends HorizontalScrollView {

    private static final float MOVE_FACTOR = 0.5f; // 超出边界后内容移动距离为手指的一半
    private static final long BACK_DURATION = 300;

    private View mContentView;
    private float mStartX;
    private boolean mPulling;

    public ReboundHorizontalScrollView(Context context) {
        super(context);
    }

    public ReboundHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            // Only the first child is moved; with no child the view behaves as a plain
            // HorizontalScrollView.
            mContentView = getChildAt(0);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mContentView == null) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mStartX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mStartX;
                // A pull applies at the left end when the finger moves right (dx > 0), or at the
                // right end when it moves left. A 40 px drag becomes 20 px of offset.
                if ((!canScrollHorizontally(-1) && dx > 0) || (!canScrollHorizontally(1) && dx < 0)) {
                    mPulling = true;
                    mContentView.setTranslationX(dx * MOVE_FACTOR);
                    // Returning true keeps this MOVE away from the normal scroll handling while
                    // pulling.
                    return true;
                }
                if (mPulling) {
                    mPulling = false;
                    mContentView.setTranslationX(0);
                }
                // Outside a pull, the start point follows the finger, so a later pull is measured
                // from where the end was reached rather than from the DOWN.
                mStartX = ev.getX();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mPulling) {
                    mPulling = false;
                    mContentView.animate().translationX(0).setDuration(BACK_DURATION).start();
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
