/*
 * Shows saved photos as a grid or list of images, each with a check icon. The clicked flag on each
 * SavePhotoItem picks the selected or normal icon, so the host toggles selection by changing the
 * flag and notifying the adapter.
 */
package com.briretra.quickidphoto.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briretra.baseproject.utils.MyImageLoader;
import com.briretra.quickidphoto.R;
import com.briretra.quickidphoto.bean.photo.SavePhotoItem;

import java.util.List;

public final class SingleImageAdapter extends BaseQuickAdapter<SavePhotoItem, BaseViewHolder> {
    /**
     * Stored but not read in convert. The base adapter's data drives the rows.
     */
    private final List datas;

     public SingleImageAdapter(List datas){
            super(R.layout.item_single_image,datas);
            this.datas=datas;

      }

    @Override
    protected void convert(BaseViewHolder helper, SavePhotoItem item) {
        if (helper == null || item == null) return;
        ImageView img = helper.getView(R.id.item_image);
        ImageView mClickView = helper.getView(R.id.item_click_view);
        MyImageLoader.loadImageNormal(item.getImageLink(),img);
        // Both icons are set explicitly, so a recycled row never keeps another item's check state.
        if( item.isClicked()){

            mClickView.setImageResource(R.drawable.icon_save_iamge_list_sel);
        }else{

            mClickView.setImageResource(R.drawable.icon_save_iamge_list_nor);
        }
    }
}
