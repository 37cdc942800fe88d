/*
 * Shows video thumbnails in cells of one fixed size, each with a duration label and a chosen
 * overlay. convert formats the duration with TimeUtils.toTime, loads a frame from the file path
 * with MyImageLoader, and shows the choose icon together with its background only for a clicked
 * VideoInfo.
 */
package com.briretra.quickidphoto.ui.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briretra.baseproject.bean.media.VideoInfo;
import com.briretra.baseproject.utils.MyImageLoader;
import com.briretra.baseproject.utils.TimeUtils;
import com.briretra.quickidphoto.R;

import java.util.List;

public class VideoAdapter extends BaseQuickAdapter<VideoInfo,BaseViewHolder> {
    private int itemWidth;
    private int itemHeight;

    public VideoAdapter(List<VideoInfo> list, int itemWidth, int itemHeight) {
        super(R.layout.item_list_video, list);
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
    }

    @Override
    protected void convert(BaseViewHolder holder, VideoInfo info) {
        holder.setText(R.id.item_video_time, TimeUtils.toTime(info.getDuration()));
        ImageView itemVideoPic = holder.getView(R.id.item_video_pic);
        ImageView itemVideoChoose = holder.getView(R.id.item_video_choose);
        View itemChooseBg = holder.getView(R.id.item_choose_bg);
        RelativeLayout itemRootLayout = holder.getView(R.id.item_root_layout);
        // New layout params are set on every bind, so each cell takes the itemWidth and itemHeight
        // given to the constructor whatever size the layout file declares.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(itemWidth, itemHeight);
        itemRootLayout.setLayoutParams(layoutParams);

        MyImageLoader.loadVideoImage(info.getPath(), itemVideoPic);
        // Both views are switched together in each branch so a recycled cell doesn't keep the
        // overlay of an earlier item.
        if (info.isClicked()){
            itemVideoChoose.setVisibility(View.VISIBLE);
            itemChooseBg.setVisibility(View.VISIBLE);
        }else {
            itemVideoChoose.setVisibility(View.GONE);
            itemChooseBg.setVisibility(View.GONE);
        }
    }
}
