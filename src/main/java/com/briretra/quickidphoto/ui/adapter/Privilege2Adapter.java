/*
 * Binds privilege rows: each PrivilegeInfo's name goes into the content text and its icon is
 * loaded into the icon view through MyImageLoader.
 */
package com.briretra.quickidphoto.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briretra.baseproject.bean.pay.PrivilegeInfo;
import com.briretra.baseproject.utils.MyImageLoader;
import com.briretra.quickidphoto.R;

import java.util.List;

public class Privilege2Adapter extends BaseQuickAdapter<PrivilegeInfo, BaseViewHolder> {
    public Privilege2Adapter(List list) {
        super(R.layout.item_privilege2, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, PrivilegeInfo item) {
        holder.setText(R.id.item_content,item.getName());
        ImageView mImageView = holder.getView(R.id.item_icon);
        // The icon is loaded on every bind, so a recycled row's image is replaced with this item's
        // icon.
        MyImageLoader.loadImageNormal(item.getIcon(),mImageView);
    }
}
