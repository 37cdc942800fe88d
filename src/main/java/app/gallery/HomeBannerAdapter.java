/*
 * Banner adapter for BannerItem entries. Each page is inflated from a layout that holds one
 * ImageView. Binding loads the item's banner URL together with an extra drawable resource, or a
 * bundled default image when the item has no banner info. For items flagged as ads this adapter
 * loads nothing into the ImageView.
 */
package app.gallery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.briretra.baseproject.utils.MyImageLoader;
import com.briretra.quickidphoto.R;
import com.briretra.quickidphoto.bean.BannerItem;

import java.util.List;

public class HomeBannerAdapter extends com.youth.banner.adapter.BannerAdapter {


    private Context context;

    public HomeBannerAdapter(Context context, List<BannerItem> datas) {
        super(datas);
        this.context = context;

    }

    /**
     * 返回item布局
     */
    @Override
    public HomeBannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // The view is inflated with attachToRoot false, because the banner's RecyclerView attaches
        // it itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_banner, parent, false);
        return new HomeBannerViewHolder(itemView);
    }

    /**
     * 绑定数据
     */
    @Override
    public void onBindView(Object holder, Object data, int position, int pageSize) {
        // The cast requires every list item to be a BannerItem.
        bindBannerItem((HomeBannerViewHolder) holder, (BannerItem) data, position, pageSize);
    }


    public void bindBannerItem(HomeBannerViewHolder holder, BannerItem data, int pos, int pageSize) {
        // Only non-ad items get an image here.
        if (!data.isAdItem()) {
            if (data.getBannerInfo() != null) {
                MyImageLoader.loadImageNormal(data.getBannerInfo().getUrl(), holder.imageView, R.drawable.pic_zhanwei_day);
            } else {
                MyImageLoader.loadImageNormal(R.drawable.icon_home_banner_default, holder.imageView);
            }
        }

    }

    /**
     * It is a non-static inner class, so each holder keeps a reference to its adapter instance.
     */
    public class HomeBannerViewHolder extends RecyclerView.ViewHolder {

        // Banner
        private final ImageView imageView;

        public HomeBannerViewHolder(View itemView) {
            super(itemView);
            // The view is found once when the holder is created, so binds skip the lookup.
            imageView = (ImageView) itemView.findViewById(R.id.banner_ad_view);
        }
    }



}
