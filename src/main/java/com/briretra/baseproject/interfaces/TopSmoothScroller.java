/*
 * Smooth scroller for RecyclerView that lines the target item's leading edge up with the list's
 * start on both axes, rather than scrolling only until the item is visible.
 */
package com.briretra.baseproject.interfaces;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

public class TopSmoothScroller extends LinearSmoothScroller {

    public TopSmoothScroller(Context context) {
        super(context);
    }

    @Override
    protected int getHorizontalSnapPreference() {
        return SNAP_TO_START;
    }

    @Override
    protected int getVerticalSnapPreference() {
        return SNAP_TO_START;
    }
}
