/*
 * Draws a spinner of twelve rounded bars around the center of the bounds and turns it in 30-degree
 * steps. start adds this object as the animator's update listener. Each update snaps the animated
 * value to a multiple of 30, stores it in rotationAngle and invalidates, so draw repaints at that
 * angle. The bar path is cached and rebuilt only when the bounds' size changes.
 */
package app.drawable;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;

public class LoadingDrawable extends ColoredDrawable implements Animatable, ValueAnimator.AnimatorUpdateListener {

    /**
     * Size the cached path was built for; both start at 0, so the first draw at a non-zero size
     * builds it.
     */
    protected int lastWidth = 0;
    protected int lastHeight = 0;

    protected int rotationAngle = 0;
    protected Path path = new Path();

    protected ValueAnimator animator;

    public LoadingDrawable() {
        super();

        // Runs from 30 to 3600 over 10 s, about ten turns; a null interpolator makes the change
        // linear.
        animator = ValueAnimator.ofInt(30, 3600);
        animator.setDuration(10000);
        animator.setInterpolator(null);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
    }

    @Override
    public void draw(Canvas canvas) {
        final Rect drawableBounds = getBounds();

        int width = drawableBounds.width();
        int height = drawableBounds.height();

        // One bar is a capsule 6 radii long, ending at the right edge and centered vertically; for
        // example, width 220 gives radius 10 and a bar from x 160 to 220.
        float radius = Math.max(1, width / 22F);

        if (lastWidth != width || lastHeight != height) {
            path.reset();
            path.addCircle(width - radius, height / 2F, radius, Path.Direction.CW);
            path.addRect(width - radius * 5, height / 2F - radius, width - radius, height / 2F + radius, Path.Direction.CW);
            path.addCircle(width - radius * 5, height / 2F, radius, Path.Direction.CW);
            lastWidth = width;
            lastHeight = height;
        }

        // Saved and restored around the rotations so they do not carry over to later drawing on
        // the same canvas.
        canvas.save();

        canvas.rotate(rotationAngle, width / 2F, height / 2F);

        // Each pass turns another 30 degrees about the center, so twelve passes cover 360 degrees;
        // the first bar lands at rotationAngle + 30, and alpha rises with i.
        for (int i = 0; i < 12; i++) {
            paint.setAlpha((i + 5) * 17);
            canvas.rotate(30, width / 2F, height / 2F);
            canvas.drawPath(path, paint);
        }

        canvas.restore();
    }

    @Override
    public void start() {
        // The guard keeps this object from being added as an update listener twice.
        if (!animator.isRunning()) {
            animator.addUpdateListener(this);
            animator.start();
        }
    }

    @Override
    public void stop() {
        // Listeners are removed before cancel, so no further updates reach onAnimationUpdate;
        // rotationAngle keeps its last value.
        if (animator.isRunning()) {
            animator.removeAllListeners();
            animator.removeAllUpdateListeners();
            animator.cancel();
        }
    }

    @Override
    public boolean isRunning() {
        return animator.isRunning();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // 按 30 度取整，使旋转按格跳动
        rotationAngle = ((int) valueAnimator.getAnimatedValue()) / 30 * 30;
        // Integer division does the snapping, for example 95 / 30 * 30 = 90.
        invalidateSelf();
    }
}
