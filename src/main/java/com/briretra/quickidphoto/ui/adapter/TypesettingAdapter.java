/*
 * Lists saved photos in item_typesetting rows, loading each image from its link and marking the
 * row with the selected or the normal icon according to isClicked. The data list goes to
 * BaseQuickAdapter and is also kept in items.
 */
package com.briretra.quickidphoto.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briretra.baseproject.utils.MyImageLoader;
import com.briretra.quickidphoto.R;
import com.briretra.quickidphoto.bean.photo.SavePhotoItem;

import java.util.List;

public final class TypesettingAdapter extends BaseQuickAdapter<SavePhotoItem,BaseViewHolder> {
    private final List items;
    public TypesettingAdapter(List<SavePhotoItem> datas) {
        super(R.layout.item_typesetting, datas);
        this.items = datas;
    }

    @Override
    protected void convert(BaseViewHolder holder, SavePhotoItem item) {
        if (holder!=null && item != null){
            ImageView itemImage = holder.getView(R.id.item_image);
            ImageView itemClickView = holder.getView(R.id.item_click_view);
            MyImageLoader.loadImageNormal(item.getImageLink(),itemImage);
            // The icon is set in both branches so that a recycled row never keeps the previous
            // item's selection mark.
            if (item.isClicked()){
                itemClickView.setImageResource(R.drawable.icon_save_iamge_list_sel);
            }else {
                itemClickView.setImageResource(R.drawable.icon_save_iamge_list_nor);
            }
        }
    }
}
