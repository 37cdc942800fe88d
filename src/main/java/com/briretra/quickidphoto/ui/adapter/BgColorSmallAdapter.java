/*
 * Compact variant of the background colour swatches, with the same type codes and colour parsing.
 * Here the selection mark is one image recoloured by tint, and the spacer space3 sits between
 * items instead of after the last one.
 */
package com.briretra.quickidphoto.ui.adapter;

import android.content.res.ColorStateList;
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

public final class BgColorSmallAdapter extends BaseQuickAdapter<PhotoColor, BaseViewHolder> {

    private final List datas;

    public BgColorSmallAdapter(@org.jetbrains.annotations.NotNull List<PhotoColor> datas) {
        super(R.layout.item_bg_color_small, datas);
        Intrinsics.checkNotNullParameter(datas, "datas");
        this.datas = datas;
    }

    @Override
    protected void convert(@org.jetbrains.annotations.Nullable BaseViewHolder holder, @org.jetbrains.annotations.Nullable PhotoColor item) {
        if (holder != null && item != null) {
            AdvancedGradientCircleView itemColor = holder.getView(R.id.mItemColor);
            View itemFrame = holder.getView(R.id.mItemFrame);
            View itemSpace3 = holder.getView(R.id.mItemSpace3);
            ImageView itemColorSel = holder.getView(R.id.mItemColorSel);
            // Frame and tint are reset on every bind so a recycled row does not carry over the
            // outline or the #1B58FF tint of a white swatch.
            itemFrame.setVisibility(View.GONE);
            itemColorSel.setImageTintList(ColorStateList.valueOf(0xFFFFFFFF));
            // "0" is solid, "1" linear start to end, "2" radial start to end and "3" radial end to
            // start. Other codes leave the previous drawing, and an unreadable colour string makes
            // Color.parseColor throw.
            switch (item.getType()) {
                case "0":
                    itemColor.setSolidColor(Color.parseColor(StringsKt.trim(item.getStart_color()).toString()));
                    // Exact string match, so only the untrimmed, upper-case "#FFFFFF" shows the
                    // outline.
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

            // Every row but the last shows the spacer; with 4 colours, positions 0 to 2 show it
            // and position 3 does not.
            if (holder.getAdapterPosition() == datas.size() - 1) {
                itemSpace3.setVisibility(View.GONE);
            } else {
                itemSpace3.setVisibility(View.VISIBLE);
            }
            if (item.getSelected()) {
                itemColorSel.setVisibility(View.VISIBLE);
                // A white mark would vanish on a white swatch, so only that case is tinted
                // #1B58FF. Other selected swatches keep the white tint set above.
                if (Intrinsics.areEqual(item.getType(), "0") && Intrinsics.areEqual(item.getStart_color(), "#FFFFFF")) {
                    itemColorSel.setImageTintList(ColorStateList.valueOf(Color.parseColor("#1B58FF")));
                }
            } else {
                itemColorSel.setVisibility(View.GONE);
            }
        }
    }
}
