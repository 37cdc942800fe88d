/*
 * Contract for a pager indicator that is itself a ViewPager page-change listener and can also bind
 * to a pager, jump to a page, forward page events to another listener and refresh after the
 * adapter's data changes.
 */
package com.briretra.baseproject.widgets;

import androidx.viewpager.widget.ViewPager;

public interface PageIndicator extends ViewPager.OnPageChangeListener {

    @Override
    void onPageScrollStateChanged(int state);

    @Override
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    @Override
    void onPageSelected(int position);

    /**
     * 绑定ViewPager对象
     * @param viewPager
     */
    void setViewPager(ViewPager viewPager);

    /**
     * 绑定ViewPager对象，并设置显示的初始页面
     * @param viewPager
     * @param initialPosition
     */
    void setViewPager(ViewPager viewPager, int initialPosition);

    /**
     * 设置跳转到某个指定的页面
     * @param item
     */
    void setCurrentItem(int item);

    /**
     * 设置ViewPager 的OnPageChangeListener监听器
     * @param listener
     */
    void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);

    /**
     * 通知PagerAdapter数据已经改变
     */
    void notifyDataSetChanged();
}
