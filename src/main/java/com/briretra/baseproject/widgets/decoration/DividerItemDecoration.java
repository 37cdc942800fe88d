/*
 * Adds vertical spacing to list items: the first item gets a gap above and below it, and every
 * later item only below, so neighbours and both ends are one gap apart.
 */
package com.briretra.baseproject.widgets.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.briretra.baseproject.utils.DisplayUtil;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Spacing in dp, converted with DisplayUtil.dip2px against the parent's context on each
     * getItemOffsets call.
     */
    private int mSpaceDp;

    public DividerItemDecoration(int spaceDp) {
        this.mSpaceDp = spaceDp;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        final int positon = parent.getChildAdapterPosition(view);
        if (positon == 0){
            outRect.top = DisplayUtil.dip2px(parent.getContext(), mSpaceDp);
        }
        outRect.bottom = DisplayUtil.dip2px(parent.getContext(), mSpaceDp);
    }
}
