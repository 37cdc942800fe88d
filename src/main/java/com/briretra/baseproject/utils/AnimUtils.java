/*
 * Builds and starts the app's view animations from one shared instance that holds no state. Each
 * call creates new animators. The slide and resize animations report their end through
 * OnAnimCompleteListener, which may be null. They use the Android animator framework, so they need
 * a thread with a Looper, normally the UI thread.
 */
package com.briretra.baseproject.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import com.chad.library.adapter.base.animation.BaseAnimation;

/**
 * The app's view animations.
 */
public class AnimUtils {
    private static final AnimUtils INSTANCE = new AnimUtils();

    public interface OnAnimCompleteListener {
        void onAnimCompleted();
    }

    private AnimUtils() {
    }

    public static AnimUtils getInstance() {
        return INSTANCE;
    }

    /**
     * Spins the view endlessly (a loading ring); the caller pauses the returned animator.
     */
    public ObjectAnimator rotationAnim(View view) {
        ObjectAnimator anim = ObjectAnimator.ofFloat(view, "rotation", 0f, 360f);
        anim.setDuration(1000);
        // Each infinite repeat restarts at 0 degrees, and the linear interpolator keeps every
        // one-second turn at constant speed, so the spin shows no visible seam.
        anim.setRepeatCount(ValueAnimator.INFINITE);
        anim.setInterpolator(new LinearInterpolator());
        anim.start();
        return anim;
    }

    /**
     * Load animation of list items: each row fades in while growing from 80 % to full size.
     */
    public BaseAnimation adapterAnim() {
        // A lambda is returned, so the animators are created for each view it is given.
        return view -> new Animator[]{
                ObjectAnimator.ofFloat(view, "alpha", 0f, 1f),
                ObjectAnimator.ofFloat(view, "scaleX", 0.8f, 1f),
                ObjectAnimator.ofFloat(view, "scaleY", 0.8f, 1f)};
    }

    /**
     * Slides the view down by its height, hides it and tells the listener.
     */
    public void translationDownAnim(final View view, final OnAnimCompleteListener listener) {
        // getHeight is 0 for a view that has not been laid out yet, and the slide then moves
        // nothing before the view is hidden.
        ObjectAnimator anim = ObjectAnimator.ofFloat(view, "translationY", 0f, view.getHeight());
        anim.setDuration(300);
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.GONE);
                // The offset is reset after hiding, so the view sits in its own place when it is
                // made visible again.
                view.setTranslationY(0f);
                if (listener != null) listener.onAnimCompleted();
            }
        });
        anim.start();
    }

    /**
     * Resizes the view from (width, height) to (targetWidth, targetHeight).
     */
    public void startSizeAnimation(final View view, final int width, final int height, final int targetWidth,
                                   final int targetHeight, final OnAnimCompleteListener listener) {
        ValueAnimator anim = ValueAnimator.ofFloat(0f, 1f);
        anim.setDuration(300);
        anim.addUpdateListener(animation -> {
            float f = (float) animation.getAnimatedValue();
            // getLayoutParams is null for a view without a parent, so the view must already be in
            // a layout.
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            // Linear blend from start to target: going from 100 to 300, f = 0.5 gives 100 + 200 *
            // 0.5 = 200; the cast truncates any fraction.
            lp.width = (int) (width + (targetWidth - width) * f);
            lp.height = (int) (height + (targetHeight - height) * f);
            // Setting the params back on each frame requests the new layout.
            view.setLayoutParams(lp);
        });
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (listener != null) listener.onAnimCompleted();
            }
        });
        anim.start();
    }
}
