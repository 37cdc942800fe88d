/*
 * Draws a 270° arc whose start angle is driven by an endlessly repeating animator, giving a
 * spinning loading ring. Each animator frame stores the angle and invalidates, and onDraw sizes
 * the stroke and oval from the current view size. The animator runs only while the view is
 * attached and shown: attach and visibility changes go through updateAnimation, and detaching
 * cancels it.
 */
package com.briretra.baseproject.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.briretra.baseproject.R;

/**
 * Loading animation view: a theme-coloured arc that turns while the view is shown.
 */
public class MyLottieView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private final ValueAnimator mAnimator = ValueAnimator.ofFloat(0f, 360f);
    private float mAngle;

    public MyLottieView(Context context) {
        this(context, null);
    }

    public MyLottieView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
        // One full turn, 0 to 360, per second at constant speed, repeated forever.
        mAnimator.setDuration(1000);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.addUpdateListener(animation -> {
            mAngle = (float) animation.getAnimatedValue();
            invalidate();
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is a tenth of the shorter side, and the oval is inset by that amount so the
        // stroke stays inside the view. A 100×100 view gives a 10 px stroke and an oval from 10 to
        // 90.
        float stroke = Math.min(getWidth(), getHeight()) / 10f;
        mPaint.setStrokeWidth(stroke);
        mOval.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        canvas.drawArc(mOval, mAngle, 270f, false, mPaint);
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        updateAnimation();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        mAnimator.cancel();
        super.onDetachedFromWindow();
    }

    private void updateAnimation() {
        if (isAttachedToWindow() && isShown()) {
            // Checked so a running animation is not restarted from 0° on every visibility change.
            if (!mAnimator.isStarted()) {
                mAnimator.start();
            }
        } else {
            mAnimator.cancel();
        }
    }
}
