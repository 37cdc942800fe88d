/*
 * Shows background colour swatches in an AdvancedGradientCircleView, drawn by the item's type code
 * as a solid fill, a linear gradient or a radial gradient. Each swatch can carry a selection mark,
 * and a trailing spacer follows the last item. Colours come from the item's start and end strings,
 * trimmed before parsing.
 */
package com.briretra.quickidphoto.ui.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briretra.baseproject.bean.photo.PhotoColor;
import com.briretra.quickidphoto.R;
import com.briretra.quickidphoto.widgets.AdvancedGradientCircleView;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

public final class BgColorAdapter extends BaseQuickAdapter<PhotoColor, BaseViewHolder> {

    private final List datas;

    public BgColorAdapter(@org.jetbrains.annotations.NotNull List<PhotoColor> datas) {
        super(R.layout.item_bg_color, datas);
        Intrinsics.checkNotNullParameter(datas, "datas");
        this.datas = datas;
    }

    @Override
    protected void convert(@org.jetbrains.annotations.Nullable BaseViewHolder holder, @org.jetbrains.annotations.Nullable PhotoColor item) {
        if (holder != null && item != null) {
            AdvancedGradientCircleView itemColor = holder.getView(R.id.mItemColor);
            View itemFrame = holder.getView(R.id.mItemFrame);
            ImageView itemClickView = holder.getView(R.id.mItemClickView);
            View space1 = holder.getView(R.id.mItemSpace1);
            View space2 = holder.getView(R.id.mItemSpace2);
            View space3 = holder.getView(R.id.mItemSpace3);
            // Reset first so a recycled row does not keep the white-swatch outline.
            itemFrame.setVisibility(View.GONE);
            // Type "0" is solid, "1" is linear from start to end, "2" is radial from start to end
            // and "3" is radial with end and start swapped. Any other code leaves the circle as
            // the recycled row drew it. Color.parseColor throws IllegalArgumentException on a
            // string it cannot read.
            switch (item.getType()) {
                case "0":
                    itemColor.setSolidColor(Color.parseColor(StringsKt.trim(item.getStart_color()).toString()));
                    // Compared untrimmed and case-sensitive, so " #FFFFFF" or "#ffffff" paints
                    // white but shows no outline.
                    if (Intrinsics.areEqual(item.getStart_color(), "#FFFFFF")) {
                        itemFrame.setVisibility(View.VISIBLE);
                    } else {
                        itemFrame.setVisibility(View.GONE);
                    }
                    break;
                case "1":
                    itemColor.setLinearColors(Color.parseColor(StringsKt.trim(item.getStart_color()).toString()), Color.parseColor(StringsKt.trim(item.getEnd_color()).toString()));
                    break;
                case "2":
                    itemColor.setRadialColors(Color.parseColor(StringsKt.trim(item.getStart_color()).toString()), Color.parseColor(StringsKt.trim(item.getEnd_color()).toString()));
                    break;
                case "3":
                    itemColor.setRadialColors(Color.parseColor(StringsKt.trim(item.getEnd_color()).toString()), Color.parseColor(StringsKt.trim(item.getStart_color()).toString()));
                    break;
            }

            if (item.getSelected()) {
                itemClickView.setVisibility(View.VISIBLE);
                // A white solid swatch gets the icon_edit_color_nor mark, and every other selected
                // swatch gets icon_edit_color_sel.
                if (Intrinsics.areEqual(item.getType(), "0") && Intrinsics.areEqual(item.getStart_color(), "#FFFFFF")) {
                    itemClickView.setImageResource(R.drawable.icon_edit_color_nor);
                } else {
                    itemClickView.setImageResource(R.drawable.icon_edit_color_sel);
                }
            } else {
                itemClickView.setVisibility(View.GONE);
            }
            // Only the last position shows space3; for example, with 6 colours that is position 5.
            // It is compared against the same list the adapter was built with.
            if (holder.getAdapterPosition() == datas.size() - 1) {
                space3.setVisibility(View.VISIBLE);
            } else {
                space3.setVisibility(View.GONE);
            }
        }

    }
}
