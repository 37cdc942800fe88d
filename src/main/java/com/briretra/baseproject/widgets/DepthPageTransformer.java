package com.briretra.baseproject.widgets;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * Page transformer: the page moving out to the left slides normally, the page coming from the
 * right fades in and grows from 75 % as if rising from below.
 */
public class DepthPageTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.75f;

    @Override
    public void transformPage(@NonNull View view, float position) {
        int pageWidth = view.getWidth();
        if (position < -1) { // 完全在左侧，不可见
            view.setAlpha(0f);
        } else if (position <= 0) { // 向左滑出的页面：默认滑动
            view.setAlpha(1f);
            view.setTranslationX(0f);
            view.setScaleX(1f);
            view.setScaleY(1f);
        } else if (position <= 1) { // 从右侧进入的页面：淡入并放大
            view.setAlpha(1 - position);
            // 抵消默认的滑动，让页面停在原处
            view.setTranslationX(pageWidth * -position);
            float scaleFactor = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position));
            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);
        } else { // 完全在右侧，不可见
            view.setAlpha(0f);
        }
    }
}
