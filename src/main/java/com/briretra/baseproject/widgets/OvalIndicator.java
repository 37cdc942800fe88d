/*
 * Banner indicator that draws one rounded rectangle per page, the current one in the selected
 * colour and width and the rest in the normal ones. Every item gets a slot as wide as the selected
 * width, so the total width does not change with the current page; with one page or none it keeps
 * the base measurement and draws nothing.
 */
package com.briretra.baseproject.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.youth.banner.indicator.BaseIndicator;

public class OvalIndicator extends BaseIndicator {


    public OvalIndicator(Context context) {
        this(context, null);
    }

    public OvalIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OvalIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int count = config.getIndicatorSize();
        if (count <= 1) {
            return;
        }
        // Width is count items of config.getSelectedWidth() plus count - 1 gaps of
        // config.getIndicatorSpace(); e.g. 3, 10 and 5 give 40.
        setMeasuredDimension((int) (config.getSelectedWidth() * count + config.getIndicatorSpace() * (count - 1)), config.getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = config.getIndicatorSize();
        if (count <= 1) {
            return;
        }

        // centerX advances by getSelectedWidth() + getIndicatorSpace() per item, so each shape
        // stays centred in its slot whatever its own width.
        float centerX = config.getSelectedWidth() / 2f;
        for (int index = 0; index < count; index++) {
            mPaint.setColor(config.getCurrentPosition() == index ? config.getSelectedColor() : config.getNormalColor());
            // Holds the full width until halved below; with selected width 10, normal 6 and space
            // 5, centres fall at 5, 20 and 35, and a normal item centred at 20 spans 17 to 23.
            float halfWidth = config.getCurrentPosition() == index ? config.getSelectedWidth() : config.getNormalWidth();
            halfWidth/=2f;
            RectF rectF = new RectF(centerX-halfWidth,0,halfWidth+centerX,config.getHeight());
            centerX+=config.getSelectedWidth()+config.getIndicatorSpace();
            canvas.drawRoundRect(rectF,config.getRadius(),config.getRadius(),mPaint);
        }
    }
}
