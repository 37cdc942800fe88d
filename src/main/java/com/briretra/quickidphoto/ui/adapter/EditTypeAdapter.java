/*
 * Shows home edit types as rows with the type name and an icon loaded from the item's icon string
 * into item_edit_view.
 */
package com.briretra.quickidphoto.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briretra.baseproject.bean.HomeEditType;
import com.briretra.baseproject.utils.MyImageLoader;
import com.briretra.quickidphoto.R;

import java.util.List;

public class EditTypeAdapter extends BaseQuickAdapter<HomeEditType, BaseViewHolder> {

    public EditTypeAdapter(List<HomeEditType> datas) {
        super(R.layout.item_edit_type, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeEditType item) {
        // No null check is made, so holder and item must both be non-null.
        helper.setText(R.id.item_edit_name,item.getType_name());
        ImageView bgImage = helper.getView(R.id.item_edit_logo);
        ImageView imageView = helper.getView(R.id.item_edit_view);
        MyImageLoader.loadImageNormal(item.getIcon(),imageView);
    }
}
