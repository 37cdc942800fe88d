/*
 * Paints a light grey fill with a square grid of thin lines spaced 20dp apart. The spacing and
 * line width are fixed once in the constructor from the screen density, and onDraw redraws the
 * whole grid from the view's current size on each pass.
 */
package com.briretra.quickidphoto.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Background of the custom size screen: light grey with a grid of thin lines every 20dp, over
 * which the photo frame is shown.
 */
public class GridBackgroundView extends View {

    private final Paint mLinePaint = new Paint();
    private final float mCellSize;

    public GridBackgroundView(Context context) {
        this(context, null);
    }

    public GridBackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // At density 3 this gives cells 60px wide.
        mCellSize = 20 * density;
        mLinePaint.setColor(Color.parseColor("#DDDDDD"));
        // The line is half the density wide but never thinner than 1px, so density 3 gives 1.5px
        // and density 1.5 gives 1px.
        mLinePaint.setStrokeWidth(Math.max(1f, density / 2));
        setBackgroundColor(Color.parseColor("#F2F2F2"));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // Starting at 0 and testing with <= draws the left and top edge lines, and also the far
        // edge when the size is an exact multiple of the cell: a 1080px width with 60px cells
        // gives 19 vertical lines.
        for (float x = 0; x <= width; x += mCellSize) {
            canvas.drawLine(x, 0, x, height, mLinePaint);
        }
        for (float y = 0; y <= height; y += mCellSize) {
            canvas.drawLine(0, y, width, y, mLinePaint);
        }
    }
}
