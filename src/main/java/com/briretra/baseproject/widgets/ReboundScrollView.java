/*
 * Lets a vertical scroll view's content be dragged past its top or bottom, then animates it back
 * on release. dispatchTouchEvent sees each touch before the normal scrolling. While the scroll
 * sits at an end and the finger moves outward, it shifts the single child with translationY
 * instead of scrolling. mStartY and mPulling carry state between the events of one gesture.
 */
package com.briretra.baseproject.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * ScrollView that can be pulled past its top or bottom edge (the content follows at half the
 * finger distance) and springs back when released.
 */
public class ReboundScrollView extends ScrollView {

    private static final float MOVE_FACTOR = 0.5f; // 超出边界后内容移动距离为手指的一半
    private static final long BACK_DURATION = 300;

    private View mContentView;
    private float mStartY;
    private boolean mPulling;

    public ReboundScrollView(Context context) {
        super(context);
    }

    public ReboundScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            // Only the first child is moved; with no child the view behaves as a plain ScrollView.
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
                mStartY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mStartY;
                // A pull applies at the top when the finger moves down (dy > 0), or at the bottom
                // when it moves up. A 60 px drag becomes 30 px of offset.
                if ((!canScrollVertically(-1) && dy > 0) || (!canScrollVertically(1) && dy < 0)) {
                    mPulling = true;
                    mContentView.setTranslationY(dy * MOVE_FACTOR);
                    // Returning true keeps this MOVE away from the normal scroll handling while
                    // pulling.
                    return true;
                }
                if (mPulling) {
                    mPulling = false;
                    mContentView.setTranslationY(0);
                }
                // Outside a pull, the start point follows the finger, so a later pull is measured
                // from where the edge was reached.
                mStartY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mPulling) {
                    mPulling = false;
                    mContentView.animate().translationY(0).setDuration(BACK_DURATION).start();
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
