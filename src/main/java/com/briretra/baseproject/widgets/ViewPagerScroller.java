/*
 * Scroller whose scrolls always last mScrollDuration milliseconds (800 unless set), whatever
 * duration the caller asks for. initViewPagerScroll writes this instance by reflection into
 * ViewPager's private mScroller field, so the pager's animated page changes use it. A reflection
 * failure is only printed, and the pager keeps its own scroller.
 */
package com.briretra.baseproject.widgets;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

/**
 * Scroller that slows down ViewPager page changes; initViewPagerScroll puts it into the pager's
 * private mScroller field.
 */
public class ViewPagerScroller extends Scroller {

    private int mScrollDuration = 800; // 滑动时间(ms)

    public ViewPagerScroller(Context context) {
        super(context);
    }

    public ViewPagerScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public void setScrollDuration(int duration) {
        this.mScrollDuration = duration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The duration passed in is ignored in favour of mScrollDuration.
        super.startScroll(startX, startY, dx, dy, mScrollDuration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, mScrollDuration);
    }

    public void initViewPagerScroll(ViewPager viewPager) {
        try {
            // Relies on ViewPager declaring a field of exactly this name; if it is absent, the
            // exception is caught below.
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(viewPager, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
