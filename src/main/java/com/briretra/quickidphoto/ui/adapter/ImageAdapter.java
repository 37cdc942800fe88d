/*
 * Shows one album group's images in a grid of imageSize-pixel squares. Each selected image gets a
 * counter overlay giving its place in the ChooseInfo list from AppSettings. The selected flag is
 * read from each AlbumImage, which AlbumAdapter toggles before calling notifyDataSetChanged.
 */
package com.briretra.quickidphoto.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briretra.baseproject.utils.MyImageLoader;
import com.briretra.quickidphoto.AppSettings;
import com.briretra.quickidphoto.R;
import com.briretra.quickidphoto.bean.ChooseInfo;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import com.briretra.quickidphoto.helper.image.AlbumImage;

public final class ImageAdapter extends BaseQuickAdapter<AlbumImage, BaseViewHolder> {

    /**
     * Width and height in pixels for every image and its counter.
     */
    private final int imageSize;

    public ImageAdapter(@org.jetbrains.annotations.NotNull List<AlbumImage> mDatas, final int imageSize) {
        super(R.layout.item_album_image, mDatas);
        Intrinsics.checkNotNullParameter(mDatas, "mDatas");
        this.imageSize = imageSize;
    }

    @Override
    protected void convert(@org.jetbrains.annotations.Nullable BaseViewHolder holder, @org.jetbrains.annotations.Nullable AlbumImage item) {
        if (holder != null && item != null) {
            ImageView iv = holder.getView(R.id.item_image);
            TextView tv = holder.getView(R.id.item_count);
            // One params object of imageSize by imageSize pixels is shared by the image and the
            // counter, so the counter covers the image exactly, below the top spacer.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(imageSize, imageSize);
            lp.addRule(RelativeLayout.BELOW, R.id.item_space_top);
            iv.setLayoutParams(lp);
            tv.setLayoutParams(lp);
            MyImageLoader.loadImageNormal(item.getPath(), iv);
            Boolean flag = item.getSelected();
            // A null selected flag throws here rather than being treated as false.
            Intrinsics.checkNotNull(flag);
            if (flag) {
                tv.setVisibility(View.VISIBLE);
                // Show the 1-based position of this image among the chosen ones
                List chooseInfoList = AppSettings.getInstance().getAdItems();
                int position = 0;
                int size = chooseInfoList.size();
                // Index 0 is never taken as a match, and no match leaves position 0, so both show
                // 1. A path found at index 3 stops the loop and shows 4.
                for (int i = 0; i < size; ++i) {
                    if (Intrinsics.areEqual(item.getPath(), ((ChooseInfo)chooseInfoList.get(i)).getPath()) && i != 0) {
                        position = i;
                        break;
                    }
                }
                position += 1;
                tv.setText(String.valueOf(position));
            } else {
                // Hidden for unselected images so a recycled row drops its old number.
                tv.setVisibility(View.GONE);
            }
        }
    }
}
