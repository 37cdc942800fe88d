/*
 * Gives grid items a fixed inset on both sides and a vertical gap whose placement depends on the
 * constructor used. The three-argument one puts the gap above the first row and below every item.
 * The others put it only above rows after the first.
 */
package com.briretra.baseproject.widgets.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class EvenItemDecoration extends RecyclerView.ItemDecoration{

    /**水平间距*/
    private int mSpace = 10;
    /**列数*/
    private int mColumn = 3;
    /**竖直方向间距*/
    private int mTopSpace = 10;
    /**上部项间距的显示状态 true:显示 false:不显示*/
    private boolean isTopOpen = false;

    public EvenItemDecoration(){}

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        final int positon = parent.getChildAdapterPosition(view);

        // Both sides get mSpace, so adjacent columns end up 2*mSpace apart while the outer edges
        // get mSpace.
        outRect.left = mSpace;
        outRect.right = mSpace;

        // Example with mColumn 3 and mTopSpace 10: positions 0 to 2 get top 10 and bottom 10, and
        // position 3 gets top 0 and bottom 10, so every row gap is 10.
        if (isTopOpen){
            if (positon >= mColumn){
                outRect.top = 0;
            }else {
                outRect.top = mTopSpace;
            }
            outRect.bottom = mTopSpace;
        }else {
            if (positon >= mColumn){
                outRect.top = mTopSpace;
            }else {
                outRect.top = 0;
            }
        }

    }

    /**
     * 默认不显示上部项间距
     * @param mSpace 项之间的间距
     */
    public EvenItemDecoration(int mSpace) {
        this.mSpace = mSpace;
    }

    /**
     * 默认上部项间距使用 mSpace*2
     * @param mSpace 项之间的间距
     * @param mColumn 列数
     */
    public EvenItemDecoration(int mSpace,int mColumn) {
        this.mSpace = mSpace;
        this.mColumn = mColumn;
        // The doubled top space is stored but isTopOpen stays false, so it only separates rows
        // after the first.
        this.mTopSpace = mSpace * 2;
    }

    /**
     * 开启上部项间距显示
     * @param mSpace 项之间的间距
     * @param mTopSpace 上部项间距
     * @param mColumn 列数
     */
    public EvenItemDecoration(int mSpace,int mTopSpace,int mColumn) {
        this.mSpace = mSpace;
        this.mColumn = mColumn;
        this.mTopSpace = mTopSpace;
        isTopOpen = true;
    }
}
