/*
 * Draws a filled circle centred in a square view, painted with one solid colour, a top-to-bottom
 * linear gradient or a centre-out radial gradient. Colours and mode come from XML attributes at
 * construction, or later from the colour setters, which store them and call invalidate so onDraw
 * rebuilds the paint. onMeasure shrinks the view to a square and stores half its side in radius,
 * which onDraw then uses for both the circle and the radial gradient, so measuring must happen
 * before drawing. The custom size setters feed onMeasure through requestLayout.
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
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.briretra.quickidphoto.R;

public class AdvancedGradientCircleView extends View {
    /**
     * Selects which branch onDraw takes; a gradient mode still draws solid when startColor equals
     * endColor.
     */
    private GradientType gradientType;
    private Paint paint;
    private int startColor;
    private int endColor;

    /**
     * Written only by onMeasure as half the square side; it stays 0 until the first measure pass,
     * so an unmeasured view draws nothing visible.
     */
    private int radius;

    /**
     * Together with customHeight, -1 means unset; onMeasure uses the pair only when both are
     * positive, so setting just one has no effect.
     */
    private int customWidth = -1;
    private int customHeight = -1;

    public AdvancedGradientCircleView(Context context) {
        super(context);
        initAttributes(null);
    }

    public AdvancedGradientCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public AdvancedGradientCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    private void initAttributes(AttributeSet attrs) {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.AdvancedGradientCircleView);
            startColor = a.getColor(R.styleable.AdvancedGradientCircleView_startColor, Color.BLACK);
            // Defaulting endColor to startColor means omitting endColor in XML makes onDraw fall
            // back to a solid fill even when a gradient type is chosen.
            endColor = a.getColor(R.styleable.AdvancedGradientCircleView_endColor, startColor);
            int gradientTypeInt = a.getInt(R.styleable.AdvancedGradientCircleView_gradientType, 0);
            // Attribute value 1 maps to radial and 2 to linear; 0 and any other value give solid.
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
            // The TypedArray is recycled once every value has been copied into fields, since it
            // must not be read afterwards.
            a.recycle();
        } else {
            // A view built from code without attributes starts as solid black.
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

        // The gradient is rebuilt on every draw from the current centre and radius, so it follows
        // size changes without extra state.
        if (gradientType == GradientType.RADIAL && startColor != endColor) {
            RadialGradient gradient = new RadialGradient(cx, cy, radius, startColor, endColor, Shader.TileMode.CLAMP);
            paint.setShader(gradient);
        } else if (gradientType == GradientType.LINEAR && startColor != endColor) {
            // The gradient runs over the full view height at the horizontal centre, so the
            // circle's top edge shows startColor and its bottom edge endColor.
            LinearGradient gradient = new LinearGradient(cx, 0, cx, getHeight(), startColor, endColor, Shader.TileMode.CLAMP);
            paint.setShader(gradient);
        } else {
            paint.setColor(startColor);
            // The paint is reused between draws, so a shader left from an earlier gradient would
            // override the solid colour unless it is cleared here.
            paint.setShader(null);
        }

        canvas.drawCircle(cx, cy, radius, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int desiredWidth;
        int desiredHeight;

        // Custom sizes skip measureDimension entirely, so they are used even if the parent's spec
        // is smaller.
        if (customWidth > 0 && customHeight > 0) {
            desiredWidth = customWidth;
            desiredHeight = customHeight;
        } else {
            // Both axes start from the smaller suggested minimum, which keeps the requested shape
            // square.
            desiredWidth = Math.min(getSuggestedMinimumWidth(), getSuggestedMinimumHeight());
            desiredHeight = Math.min(getSuggestedMinimumWidth(), getSuggestedMinimumHeight());

            desiredWidth = measureDimension(desiredWidth, widthMeasureSpec);
            desiredHeight = measureDimension(desiredHeight, heightMeasureSpec);
        }

        // Example: EXACTLY 300 wide and EXACTLY 200 high give size 200, a 200x200 view and radius
        // 100.
        int size = Math.min(desiredWidth, desiredHeight);
        setMeasuredDimension(size, size);
        radius = size / 2;
    }

    /**
     * Applies the parent's spec to a wanted size: UNSPECIFIED keeps it, AT_MOST caps it at the
     * spec size and EXACTLY replaces it with the spec size; an unknown mode keeps it.
     */
    private int measureDimension(int desiredSize, int measureSpec) {
        int result = desiredSize;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        switch (specMode) {
            case MeasureSpec.UNSPECIFIED:
                result = desiredSize;
                break;
            case MeasureSpec.AT_MOST:
                result = Math.min(desiredSize, specSize);
                break;
            case MeasureSpec.EXACTLY:
                result = specSize;
                break;
        }
        return result;
    }

    /**
     * requestLayout reruns onMeasure, which also recomputes radius; customHeight must be positive
     * too for this to matter.
     */
    public void setCustomWidth(int width) {
        this.customWidth = width;
        requestLayout();
    }

    public void setCustomHeight(int height) {
        this.customHeight = height;
        requestLayout();
    }

    /**
     * Setting both colours equal makes onDraw take the solid branch no matter what the mode is.
     */
    public void setSolidColor(int color) {
        this.startColor = color;
        this.endColor = color;
        this.gradientType = GradientType.SOLID;
        invalidate();
    }


}
