/*
 * Shows beauty options as an icon with a name, switching both the icon resource and the name
 * colour by the item's clicked flag.
 */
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

public final class BeautyTypeAdapter extends BaseQuickAdapter<BeautyType, BaseViewHolder> {

    private final List datas;

    public BeautyTypeAdapter(@org.jetbrains.annotations.NotNull List<BeautyType> datas) {
        super(R.layout.item_list_beauty, datas);
        Intrinsics.checkNotNullParameter(datas, "datas");
        this.datas = datas;
    }

    @Override
    protected void convert(@org.jetbrains.annotations.Nullable BaseViewHolder holder, @org.jetbrains.annotations.Nullable BeautyType item) {
        // A null holder or item leaves the row untouched.
        if (holder != null && item != null) {
            ImageView itemIcon = holder.getView(R.id.mItemIcon);
            TextView itemName = holder.getView(R.id.mItemName);
            itemName.setText(item.getName());
            // Both branches set the icon and the colour, so a recycled row never keeps the other
            // state. A clicked item takes its selected icon and color_bg_1A1A1A; the others take
            // their normal icon and color_font_9e9e9e.
            if (item.isClicked()) {
                itemIcon.setImageResource(item.getSelResId());
                itemName.setTextColor(ContextCompat.getColor(mContext, R.color.color_bg_1A1A1A));
            } else {
                itemIcon.setImageResource(item.getNorResId());
                itemName.setTextColor(ContextCompat.getColor(mContext, R.color.color_font_9e9e9e));
            }
        }
    }
}
