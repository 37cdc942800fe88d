/*
 * Draws a round colour swatch over a checkerboard, so a translucent colour lets the pattern show
 * through. The checkerboard, cut to a circle, is rendered once per size into previewBitmap. Each
 * onDraw paints that bitmap and then draws the circle in circlePaint's current colour on top.
 * setColor only changes the paint and redraws, so a new colour needs no new bitmap.
 */
package com.briretra.quickidphoto.widgets.colorpicker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.briretra.quickidphoto.R;

public class ColorPreviewView extends View {

    private final Bitmap checkerBitmap;
    private Paint bitmapPaint;
    private final PorterDuffXfermode xfermode;
    private Paint circlePaint;
    private Bitmap previewBitmap;
    private RectF bounds;
    private int viewWidth, viewHeight;

    public ColorPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        checkerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bg_trans_02);
        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setColor(Color.argb(255, 255, 0, 0));
    }

    private void renderPreview() {
        // Needs a nonzero viewWidth and viewHeight, since Bitmap.createBitmap rejects zero sizes.
        previewBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_4444);
        Canvas newPaintCanvas = new Canvas(previewBitmap);
        int count = newPaintCanvas.saveLayerAlpha(bounds, 255, Canvas.ALL_SAVE_FLAG);
        newPaintCanvas.drawBitmap(checkerBitmap, 0, 0, bitmapPaint);
        Bitmap bitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_4444);
        Canvas newCircleCanvas = new Canvas(bitmap);
        // The mask is drawn opaque whatever alpha setColor gave the paint; the colour comes back below.
        int color = circlePaint.getColor();
        circlePaint.setAlpha(255);
        newCircleCanvas.drawCircle(viewWidth/2.0f, viewHeight/2.0f, viewWidth/2.0f, circlePaint);
        // DST_IN keeps the checkerboard only where the mask circle was drawn, leaving the corners
        // transparent.
        circlePaint.setXfermode(xfermode);
        newPaintCanvas.drawBitmap(bitmap, 0, 0, circlePaint);
        newPaintCanvas.restoreToCount(count);
        circlePaint.setXfermode(null);
        // Restores the colour and alpha that setColor gave, so onDraw paints the chosen colour.
        circlePaint.setColor(color);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawBitmap(previewBitmap, 0, 0, bitmapPaint);
        // The circle is drawn after the checker, so its alpha decides how much of the pattern
        // shows.
        canvas.drawCircle(viewWidth/2.0f, viewHeight/2.0f, viewWidth/2.0f, circlePaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Takes the spec sizes whatever the mode, so the view fills whatever its parent offers.
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(viewWidth, viewHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Uses the sizes stored by onMeasure rather than w and h, and redraws the checker circle
        // for the new size.
        bounds = new RectF(0, 0, viewWidth, viewHeight);
        renderPreview();
    }

    public void setColor(int color) {
        circlePaint.setColor(color);
        invalidate();
    }
}
