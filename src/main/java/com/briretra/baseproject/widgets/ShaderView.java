/*
 * Magnifier view that draws a bitmap at its top-left and, over it, a circular lens of radius 120
 * showing the bitmap scaled 1.5 times around the last touched point. Every touch event stores the
 * point and redraws, and returning true keeps the rest of the gesture coming here.
 */
package com.briretra.baseproject.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.briretra.baseproject.R;

public class ShaderView extends View {

    private final Path mPath = new Path();

    private Paint mCirclePaint;

    private final Matrix matrix = new Matrix();

    private static final int RADIUS = 120;

    private static final float FACTOR = 1.5f;

    private int mCurrentX;

    private int mCurrentY;

    private Bitmap bitmap;

    public ShaderView(Context context) {
        this(context, null);
    }

    public ShaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
        // 圆形路径
        mPath.addCircle(RADIUS, RADIUS, RADIUS, Path.Direction.CCW);
        // 图像对应的缩放矩阵
        matrix.setScale(FACTOR, FACTOR);
        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_video_loading);
    }

    private void initPaint() {
        mCirclePaint = new Paint();
        mCirclePaint.setColor(Color.WHITE);
        mCirclePaint.setAntiAlias(true);
    }

    /**
     * The second translate puts the scaled touch point at the circle's centre: a touch at (100,
     * 100) maps to 150 in the scaled bitmap, and the offset 120 - 150 = -30 moves it to 120. The
     * circle itself stays at a fixed place, not at the touch.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 绘制原始图像
        canvas.drawBitmap(bitmap, 0, 0, null);
        // 将画布的中心点移动到圆形坐标
        canvas.translate(300, 300);
        // 剪切的为圆形
        canvas.clipPath(mPath);
        // 画布左移
        canvas.translate(RADIUS - mCurrentX * FACTOR, RADIUS - mCurrentY * FACTOR);
        // 绘制放大的图像
        canvas.drawBitmap(bitmap, matrix, mCirclePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mCurrentX = (int) event.getX();
        mCurrentY = (int) event.getY();
        invalidate();
        return true;
    }

}
