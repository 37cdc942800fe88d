/*
 * Builds a white horizontal bar from layout_navigation_bar with five tabs and forwards a click on
 * any of them, by view id, to one OnTagClickListener method. Only home and mine carry a selected
 * state. selectTab marks the one whose index matches and clears the other, and the constructor
 * starts with home selected. Clicks made before a listener is set are dropped.
 */
package com.briretra.quickidphoto.widgets;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.briretra.quickidphoto.R;

/**
 * The main screen's bottom bar. Each tab reports its click to the listener; the selected look
 * follows the pager through selectTab, whose position is the page index (0 home, 1 mine).
 */
public class MyNavigationBar extends LinearLayout implements View.OnClickListener {

    /**
     * Index 0 is home and 1 is mine, so a selectTab position refers to this array and not to the
     * five tabs in the bar.
     */
    private final View[] pageTabs;
    private OnTagClickListener listener;

    public MyNavigationBar(Context context) {
        this(context, null);
    }

    public MyNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setBackgroundColor(Color.WHITE);
        // A 56dp minimum height is 168px at density 3.
        setMinimumHeight((int) (56 * getResources().getDisplayMetrics().density));
        // Passing true attaches the inflated tabs straight to this bar, which is why findViewById
        // below finds them on this view.
        LayoutInflater.from(context).inflate(R.layout.layout_navigation_bar, this, true);
        int[] ids = {R.id.nav_home, R.id.nav_camera, R.id.nav_vip, R.id.nav_share, R.id.nav_mine};
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }
        // Camera, vip and share are left out of this array, so selectTab never marks them.
        pageTabs = new View[]{findViewById(R.id.nav_home), findViewById(R.id.nav_mine)};
        selectTab(0);
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.listener = listener;
    }

    /**
     * A position outside 0..1, such as 2, clears both tabs.
     */
    public void selectTab(int position) {
        for (int i = 0; i < pageTabs.length; i++) {
            pageTabs[i].setSelected(i == position);
        }
    }

    @Override
    public void onClick(View v) {
        if (listener == null) return;
        int id = v.getId();
        if (id == R.id.nav_home) {
            listener.onHomeClick();
        } else if (id == R.id.nav_camera) {
            listener.onCameraClick();
        } else if (id == R.id.nav_vip) {
            listener.onVipClick();
        } else if (id == R.id.nav_share) {
            listener.onShareClick();
        } else if (id == R.id.nav_mine) {
            listener.onMineClick();
        }
    }

    /**
     * There is one callback per tab. The bar holds a single listener, and a later
     * setOnTagClickListener call replaces it.
     */
    public interface OnTagClickListener {
        void onHomeClick();

        void onCameraClick();

        void onVipClick();

        void onShareClick();

        void onMineClick();
    }
}
