package com.briretra.quickidphoto.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briretra.quickidphoto.R;
import com.briretra.quickidphoto.bean.album.BeautyType;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Row of beauty options. Clicked items use the selected icon and dark text, all others the normal
 * icon and grey text.
 */
public final class BeautyTypeAdapter extends BaseQuickAdapter<BeautyType, BaseViewHolder> {

    private final List datas;

    public BeautyTypeAdapter(@org.jetbrains.annotations.NotNull List<BeautyType> datas) {
        super(R.layout.item_list_beauty, datas);
        Intrinsics.checkNotNullParameter(datas, "datas");
        this.datas = datas;
    }

    @Override
    protected void convert(@org.jetbrains.annotations.Nullable BaseViewHolder p0, @org.jetbrains.annotations.Nullable BeautyType p1) {
        if (p0 != null && p1 != null) {
            ImageView itemIcon = p0.getView(R.id.mItemIcon);
            TextView itemName = p0.getView(R.id.mItemName);
            itemName.setText(p1.getName());
            // Both branches set both icon and color, so a recycled view never keeps the other
            // state.
            if (p1.isClicked()) {
                itemIcon.setImageResource(p1.getSelResId());
                itemName.setTextColor(ContextCompat.getColor(mContext, R.color.color_bg_1A1A1A));
            } else {
                itemIcon.setImageResource(p1.getNorResId());
                itemName.setTextColor(ContextCompat.getColor(mContext, R.color.color_font_9e9e9e));
            }
        }
    }
}
