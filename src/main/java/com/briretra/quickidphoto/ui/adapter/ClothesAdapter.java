/*
 * Rows of clothing options in the item_choose_clothes layout. Binding puts no data into the views
 * and only registers item_image and item_close as child-click targets, so taps on them reach the
 * OnItemChildClickListener set on this adapter.
 */
package com.briretra.quickidphoto.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briretra.quickidphoto.R;
import com.briretra.quickidphoto.bean.album.ServiceType;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ClothesAdapter extends BaseQuickAdapter<ServiceType, BaseViewHolder> {

    private List datas;

    public ClothesAdapter(@org.jetbrains.annotations.NotNull List<ServiceType> datas) {
        super(R.layout.item_choose_clothes, datas);
        Intrinsics.checkNotNullParameter(datas, "datas");
        this.datas = datas;
    }

    @Override
    protected void convert(@org.jetbrains.annotations.Nullable BaseViewHolder holder, @org.jetbrains.annotations.Nullable ServiceType item) {
        // A null holder or item skips click registration for that row.
        if (holder != null && item != null) {
            holder.addOnClickListener(R.id.item_image)
              .addOnClickListener(R.id.item_close);
        }
    }
}
