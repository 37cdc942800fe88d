/*
 * Lists photo sizes to choose from. Each row gives the name, a pixel and millimetre summary or a
 * fixed customization label, and a mark that follows the item's choose flag, as the text colours
 * do.
 */
package com.briretra.quickidphoto.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briretra.baseproject.bean.photo.PhotoTypeBean;
import com.briretra.quickidphoto.R;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ImportSizeAdapter extends BaseQuickAdapter<PhotoTypeBean, BaseViewHolder> {

    private List datas;

    public ImportSizeAdapter(@org.jetbrains.annotations.NotNull List<PhotoTypeBean> datas) {
        super(R.layout.item_import_size, datas);
        Intrinsics.checkNotNullParameter(datas, "datas");
        this.datas = datas;
    }

    @Override
    protected void convert(@org.jetbrains.annotations.Nullable BaseViewHolder holder, @org.jetbrains.annotations.Nullable PhotoTypeBean item) {
        // A null holder or item leaves the row as it was.
        if (holder != null && item != null) {
            TextView name = holder.getView(R.id.size_name);
            TextView intro = holder.getView(R.id.size_intro);
            ImageView chooseView = holder.getView(R.id.size_choose_view);

            name.setText(item.getName());

            // The summary needs all three size strings non-empty, including size_rg, which is not
            // shown. For example, px "295x413" and mm "25x35" give "295x413px   |   25x35mm", and
            // any empty one gives the fixed label.
            if (item.getSize_mm().length() > 0 && item.getSize_px().length() > 0 && item.getSize_rg().length() > 0) {
                intro.setText(item.getSize_px() + "px   |   " + item.getSize_mm() + "mm");
            } else {
                intro.setText("个性化定制");
            }
            // Both branches set both colours and the icon, so a recycled row never keeps the other
            // state. Chosen rows use color_font_1B58FF and icon_import_size_sel.
            if (item.isChoose()) {
                name.setTextColor(ContextCompat.getColor(mContext, R.color.color_font_1B58FF));
                intro.setTextColor(ContextCompat.getColor(mContext, R.color.color_font_1B58FF));
                chooseView.setImageResource(R.drawable.icon_import_size_sel);
            } else {
                name.setTextColor(ContextCompat.getColor(mContext, R.color.color_font_333));
                intro.setTextColor(ContextCompat.getColor(mContext, R.color.color_font_888));
                chooseView.setImageResource(R.drawable.icon_import_size_nor);
            }
        }
    }
}
