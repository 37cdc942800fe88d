/*
 * Image view that can be dragged downward by touch and springs back on release. On a window focus
 * change it records its layout bounds once and sets the largest drop to a quarter of its height;
 * the touch listener installed in the constructor then moves the view by the accumulated vertical
 * drag, clamped between zero and that limit. On ACTION_UP it reports the accumulated drag to an
 * optional listener, and on both UP and CANCEL it restores the recorded bounds.
 */
package com.briretra.baseproject.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.briretra.baseproject.utils.LogUtil;

public class MoveImageView extends AppCompatImageView {

    private int mMarkY; //按下位置Y
    private int mDownHeight; //移动高度
    private int mMaxDrop;//下拉最大高度
    private boolean isMove;

    private int mViewLeft; //控件左边坐标
    private int mViewRight; //控件右边坐标
    private int mViewTop; //控件TOP坐标
    private int mViewBot; //控件BOT坐标

    private int mViewHeight;//控件高度

    private int mOffsetsY = 20;

    public MoveImageView(Context context) {
        this(context, null);
    }

    public MoveImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MoveImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LogUtil.e("MoveImageView.init");
        setMove();
    }

    /**
     * Runs its body only while mViewHeight is 0, so bounds are captured on the first focus change
     * after the view has a height and later layout changes are not picked up. A height of 400
     * gives a drop of 100; a height under 4 gives 0, which falls back to 50dp.
     */
    public void calculatedPosition() {
        if (mViewHeight != 0) {
            return;
        }
        mViewTop = getTop();
        mViewBot = getBottom();
        mViewLeft = getLeft();
        mViewRight = getRight();
        mMaxDrop = getHeight() / 4;
        mViewHeight = getHeight();
        LogUtil.e("MoveImageView.下拉高度：" + mMaxDrop + ",控件高度：" + getHeight());
        if (mMaxDrop == 0) {
            mMaxDrop = (int) dip2px(50f);
        }
        LogUtil.e("MoveImageView属性：上：" + mViewTop + ",下：" + mViewBot + ",左：" + mViewLeft + ",右：" + mViewRight + ",Y距离：" + mMaxDrop);
    }

    public float dip2px(Float dpValue) {
        if (dpValue != null){
            final float scale = getContext().getResources().getDisplayMetrics().density;
            // Adding 0.5 rounds when the result is cast to int: at density 3, 50dp gives 150.5,
            // stored as 150.
            return dpValue * scale + 0.5f;
        }
        return dpValue;
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        calculatedPosition();
    }

    @SuppressLint("ClickableViewAccessibility")
    public void setMove() {
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: //按下
                        mMarkY = (int) event.getRawY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // mMarkY is reset after every move, so each event adds only the distance
                        // since the previous one; mDownHeight itself is not clamped, so with a
                        // limit of 100 a drag to 130 followed by 20 back up still leaves the view
                        // at 100.
                        int moveY = (int) event.getRawY() - mMarkY;
                        mDownHeight += moveY;
                        if (mDownHeight >= mMaxDrop) {
                            v.layout(mViewLeft, mViewTop + mMaxDrop, mViewRight, mViewBot + mMaxDrop);
                        } else if (mDownHeight <= 0) {
                            v.layout(mViewLeft, mViewTop, mViewRight, mViewBot);
                        } else {
                            v.layout(mViewLeft, mViewTop + mDownHeight, mViewRight, mViewBot + mDownHeight);
                        }
                        mMarkY = (int) event.getRawY();
                        break;
                    case MotionEvent.ACTION_UP: //抬起
                    case MotionEvent.ACTION_CANCEL:
                        // CANCEL restores the view without notifying the listener; the listener
                        // receives the unclamped total, which may exceed the drop limit or be
                        // negative.
                        if (mOnRopDownListener != null && event.getAction() == MotionEvent.ACTION_UP) {
                            mOnRopDownListener.ropDown(mDownHeight);
                        }
                        v.layout(mViewLeft, mViewTop, mViewRight, mViewBot);
                        mDownHeight = 0;
                        isMove = false;
                        break;
                }
                // A clickable view's own touch handling takes the gesture; otherwise it is kept here.
                return !v.isClickable();
            }
        });

    }

    public interface OnRopDownListener {

        /**
         * 松手回调
         * @param mDownHeight
         */
        void ropDown(float mDownHeight);
    }

    private OnRopDownListener mOnRopDownListener;

    public void setOnRopDownListener(OnRopDownListener onRopDownListener) {
        this.mOnRopDownListener = onRopDownListener;
    }
}
