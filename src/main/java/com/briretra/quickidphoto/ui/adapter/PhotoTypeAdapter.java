/*
 * Lists photo types with a name, a hot tag and a size line. The tag is hidden only when is_hot
 * equals "0". The size line joins millimetre size, pixel size and the upper-cased third size field
 * when all three are non-empty. Otherwise it shows a fixed custom-size label.
 */
package com.briretra.quickidphoto.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briretra.baseproject.bean.photo.PhotoTypeBean;
import com.briretra.quickidphoto.R;

import java.util.List;
import java.util.Locale;
import java.util.Objects;

public final class PhotoTypeAdapter extends BaseQuickAdapter<PhotoTypeBean, BaseViewHolder> {

    private List datas;

     public PhotoTypeAdapter(List datas){
            super(R.layout.item_photo_type,datas);
            this.datas=datas;

      }

    @Override
    protected void convert(BaseViewHolder helper, PhotoTypeBean item) {
        if (helper == null || item == null) return;

        ImageView mIcon = helper.getView(R.id.photo_icon);
        TextView mTitle= helper.getView(R.id.photo_title);
        TextView mTag= helper.getView(R.id.photo_tag);
        TextView mInfo= helper.getView(R.id.photo_intro);
        mTitle.setText(item.getName());

        // Any value other than "0", null included, shows the tag.
        if(Objects.equals(item.is_hot(),"0")){
            mTag.setVisibility(View.GONE);
        }else{
            mTag.setVisibility(View.VISIBLE);
        }

        // All three size strings must be non-null here, because length is called on each. If any
        // of them is empty, the whole line falls back to the custom label.
        if((item.getSize_mm().length() > 0) &&(item.getSize_px().length()>0 &&item.getSize_rg().length() > 0)){
            String sizeMm = item.getSize_mm();
            String sizePx = item.getSize_px();
            // For example, sizes "25x35", "295x413" and "rgb" render as "25x35mm   |   295x413PX
            // |   RGB". The Locale.ROOT upper-casing keeps the result the same in every device
            // locale.
            String s = item.getSize_rg().toUpperCase(Locale.ROOT);
            mInfo.setText(sizeMm + "mm   |   " + sizePx + "PX   |   " + s);
        }else{
            mInfo.setText("个性化定制");
        }
    }
}
