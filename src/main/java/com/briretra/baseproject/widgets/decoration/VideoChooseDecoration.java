/*
 * Offsets grid items so that every column loses the same total horizontal inset, which keeps cell
 * widths equal while outer edges and inner gaps all come out near space.
 */
package com.briretra.baseproject.widgets.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class VideoChooseDecoration extends RecyclerView.ItemDecoration {

    private int space = 10;
    private int column = 3;

    public VideoChooseDecoration() {
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        final int positon = parent.getChildAdapterPosition(view);

        // Example with space 10 and column 3: integer division gives column_space 13, and columns
        // 1, 2 and 3 get left/right 10/3, 7/6 and 4/9, each summing to 13.
        int column_space = space * (column + 1) / column;

        int col = positon % column + 1;

        outRect.left = col * space - (col - 1) * column_space;
        outRect.right = col * column_space - col * space;
        // Every item, first row included, gets space above it.
        outRect.top = space;
    }

    public VideoChooseDecoration(int space,int column) {
        this.space = space;
        this.column = column;
    }
}
