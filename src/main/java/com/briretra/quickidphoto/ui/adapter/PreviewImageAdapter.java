/*
 * Binds a list of image URL strings, loading each one into the row's image view through
 * MyImageLoader and skipping null URLs.
 */
package com.briretra.quickidphoto.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briretra.baseproject.utils.MyImageLoader;
import com.briretra.quickidphoto.R;

public final class PreviewImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder holder, String url) {

        if (holder == null || url == null)return;

        ImageView imageView = holder.getView(R.id.item_avatar);

        MyImageLoader.loadImageNormal(url, imageView);
    }

    /**
     * Protected on a final class, so instances can only be made inside this package. It starts
     * with no data and passes layout id 0 to the base adapter.
     */
    protected PreviewImageAdapter() {
        super(0);
    }
}
