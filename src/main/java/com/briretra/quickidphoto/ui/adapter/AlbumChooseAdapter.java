/*
 * Shows the chosen images as a row of thumbnails loaded by path, each with a cancel control. Taps
 * on the thumbnail and on the cancel icon are passed to the adapter's child-click listener rather
 * than handled here.
 */
package com.briretra.quickidphoto.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briretra.baseproject.utils.MyImageLoader;
import com.briretra.quickidphoto.R;
import com.briretra.quickidphoto.bean.ChooseInfo;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class AlbumChooseAdapter extends BaseQuickAdapter<ChooseInfo, BaseViewHolder> {

    private final List datas;

    public AlbumChooseAdapter(@org.jetbrains.annotations.NotNull List<ChooseInfo> mDatas) {
        super(R.layout.item_list_album_choose, mDatas);
        Intrinsics.checkNotNullParameter(mDatas, "mDatas");
        this.datas = mDatas;
    }

    @Override
    protected void convert(@org.jetbrains.annotations.Nullable BaseViewHolder holder, @org.jetbrains.annotations.Nullable ChooseInfo item) {
        View space;
        ImageView iv;
        ImageView cancel;
        if (holder != null && item != null) {
            space = holder.getView(R.id.item_space_left);
            iv = holder.getView(R.id.item_image_view);
            cancel = holder.getView(R.id.item_cancel);

            // Only the first row shows the left spacer. Setting GONE for the rest is needed
            // because a recycled row may have shown it.
            if (holder.getAdapterPosition() == 0) {
                space.setVisibility(View.VISIBLE);
            } else {
                space.setVisibility(View.GONE);
            }

            MyImageLoader.loadImageNormal(item.getPath(), iv);
            // Registering item_cancel and item_image_view makes the library report taps on them
            // through OnItemChildClickListener.
            holder.addOnClickListener(R.id.item_cancel).addOnClickListener(R.id.item_image_view);
        }

    }

}
