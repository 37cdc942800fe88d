package com.briretra.baseproject.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.youth.banner.indicator.BaseIndicator;

/**
 * Banner indicator drawing one rounded rectangle per page; with one page or none it keeps the base
 * measurement and draws nothing.
 */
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
        int count = config.d();
        if (count <= 1) {
            return;
        }
        // Width is count items of config.k() plus count - 1 gaps of config.e(); e.g. 3, 10 and 5
        // give 40.
        setMeasuredDimension((int) (config.k() * count + config.e() * (count - 1)), config.c());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = config.d();
        if (count <= 1) {
            return;
        }

        // centerX advances by k() + e() per item, so each shape stays centred in its slot whatever
        // its own width.
        float centerX = config.k() / 2f;
        for (int index = 0; index < count; index++) {
            mPaint.setColor(config.a() == index ? config.j() : config.g());
            float normalRadius = config.a() == index ? config.k() : config.h();
            normalRadius/=2f;
            RectF rectF = new RectF(centerX-normalRadius,0,normalRadius+centerX,config.c());
            centerX+=config.k()+config.e();
            canvas.drawRoundRect(rectF,config.i(),config.i(),mPaint);
        }
    }
}
