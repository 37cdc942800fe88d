/*
 * Banner adapter whose items are drawable resource ids. onCreateHolder inflates the item layout
 * into a BannerViewHolder, which looks up its ImageView once. onBindView casts each item to Number
 * and passes the id on to MyImageLoader.
 */
package app.gallery;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.briretra.baseproject.utils.MyImageLoader;
import com.briretra.quickidphoto.R;

import java.util.List;

public final class BannerAdapter extends com.youth.banner.adapter.BannerAdapter {
    public BannerAdapter(List<Integer> datas) {
        super(datas);
    }

    @Override
    public void onBindView(Object holder, Object data, int position, int size) {
        // The base adapter hands data over as Object, so every item in the list must be a Number.
        bindBanner((BannerViewHolder) holder, ((Number) data).intValue(), position, size);
    }

    public void bindBanner(BannerViewHolder holder, int imageRes, int position, int size) {
        MyImageLoader.loadImageNormal(imageRes, holder.getImageView());
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_config_banner, parent, false);
        return new BannerViewHolder(view);
    }

    public static final class BannerViewHolder extends RecyclerView.ViewHolder {
        private final ImageView imageView;

        public BannerViewHolder(View itemView) {
            super(itemView);
            // The lookup happens once per holder, so later binds reuse the stored view.
            this.imageView = (ImageView) itemView.findViewById(R.id.mBannerView);
        }

        public final ImageView getImageView() {
            return this.imageView;
        }
    }
}
