/*
 * Fills the whole view rectangle with a solid colour, a top-to-bottom linear gradient or a
 * centre-out radial gradient. At construction it reads colours and mode from the same styleable
 * attributes that the circle view declares. The colour setters store new values and call
 * invalidate, and onDraw rebuilds the paint from them on each pass. Size comes from standard View
 * measuring, since nothing here overrides onMeasure.
 */
package com.briretra.quickidphoto.widgets;

import gradient.GradientType;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.briretra.quickidphoto.R;

public class AdvancedGradientRectView extends View {

    /**
     * Chooses the onDraw branch; gradients are drawn only when startColor and endColor differ.
     */
    private GradientType gradientType;
    private Paint paint;
    private int startColor;
    private int endColor;

    public AdvancedGradientRectView(Context context) {
        super(context);
        initAttributes(null);
    }

    public AdvancedGradientRectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public AdvancedGradientRectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    private void initAttributes(AttributeSet attrs) {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        if (attrs != null) {
            // The attribute indices belong to the circle view's styleable, so both views accept
            // the same XML attributes and the same 0/1/2 type values.
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.AdvancedGradientCircleView);
            startColor = a.getColor(R.styleable.AdvancedGradientCircleView_startColor, Color.BLACK);
            // endColor falls back to startColor, so a missing endColor produces a solid fill.
            endColor = a.getColor(R.styleable.AdvancedGradientCircleView_endColor, startColor);
            int gradientTypeInt = a.getInt(R.styleable.AdvancedGradientCircleView_gradientType, 0);
            // Value 1 gives radial and 2 gives linear; 0 and anything else give solid.
            switch (gradientTypeInt) {
                case 1:
                    gradientType = GradientType.RADIAL;
                    break;
                case 2:
                    gradientType = GradientType.LINEAR;
                    break;
                default:
                    gradientType = GradientType.SOLID;
                    break;
            }
            a.recycle();
        } else {
            // Views created from code with no attributes begin as solid black.
            startColor = Color.BLACK;
            endColor = Color.BLACK;
            gradientType = GradientType.SOLID;
        }
    }

    public void setLinearColors(int startColor, int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
        this.gradientType = GradientType.LINEAR;
        invalidate();
    }

    public void setRadialColors(int startColor, int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
        this.gradientType = GradientType.RADIAL;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final int cx = getWidth() / 2;
        final int cy = getHeight() / 2;


        if (gradientType == GradientType.RADIAL && startColor != endColor) {
            // The radius is half the longer side. For example, a 400x200 view has radius 200 from
            // centre (200,100), so endColor reaches the left and right edges while the corners are
            // clamped to endColor.
            RadialGradient gradient = new RadialGradient(cx, cy, Math.max(getWidth(), getHeight()) / 2, startColor, endColor, Shader.TileMode.CLAMP);
            paint.setShader(gradient);
        } else if (gradientType == GradientType.LINEAR && startColor != endColor) {
            // The gradient spans the full height at the horizontal centre, giving startColor at
            // the top edge and endColor at the bottom.
            LinearGradient gradient = new LinearGradient(cx, 0, cx, getHeight(), startColor, endColor, Shader.TileMode.CLAMP);
            paint.setShader(gradient);
        } else {
            paint.setColor(startColor);
            // The shader is cleared because the reused paint would otherwise keep an earlier
            // gradient and ignore setColor.
            paint.setShader(null);
        }

        // The rectangle covers the view's full current bounds, so the fill tracks any resize.
        RectF rect = new RectF(0, 0, getWidth(), getHeight());
        canvas.drawRect(rect, paint);
    }

    /**
     * Equal colours force the solid branch in onDraw.
     */
    public void setSolidColor(int color) {
        this.startColor = color;
        this.endColor = color;
        this.gradientType = GradientType.SOLID;
        invalidate();
    }
}
