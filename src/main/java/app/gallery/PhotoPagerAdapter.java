/*
 * ViewPager adapter that shows a list of ImageInfo as zoomable PhotoViews. Each page is inflated
 * fresh and shows a fixed placeholder and a visible progress bar, then loads the big-image URL; a
 * Glide listener hides the bar on success or failure. A tap on a photo calls the PhotoTapCallback
 * if one is set. setPrimaryItem records the current page view for getImageView and getCurrentView.
 * The page key is the inflated view itself, which isViewFromObject and destroyItem rely on.
 */
package app.gallery;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.viewpager.widget.PagerAdapter;

import com.briretra.baseproject.utils.MyImageLoader;
import com.briretra.baseproject.widgets.photoview.OnPhotoTapListener;
import com.briretra.baseproject.widgets.photoview.PhotoView;
import com.briretra.quickidphoto.R;
import com.briretra.quickidphoto.bean.ImageInfo;

import java.util.List;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class PhotoPagerAdapter extends PagerAdapter {
	/**
	 * A raw list whose elements must be ImageInfo, since instantiateItem casts them.
	 */
	private List images;
	/**
	 * Read when the tap happens, so a listener set later also applies to pages already built.
	 */
	private PhotoTapCallback tapListener;
	private View currentView;
	private Context context;

	public PhotoPagerAdapter(Context context, List images) {
		this.images = images;
		this.context = context;
	}

	@Override
	public int getCount() {
		return images.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// An identity check works because instantiateItem returns the page view as its key.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Inflated unattached, then added once by hand below; attaching here as well would add the
		// view twice.
		View view = LayoutInflater.from(context).inflate(R.layout.item_photoview,
				container, false);
		// The progress bar id comes from the base project's R, while the photo view id comes from
		// the app's R.
		final ProgressBar progressBar = (ProgressBar) view.findViewById(com.briretra.baseproject.R.id.pb);
		final PhotoView photoView = (PhotoView) view.findViewById(R.id.pv);
		final ImageInfo image = (ImageInfo) images.get(position);
		photoView.setOnPhotoTapListener(new OnPhotoTapListener() {
			@Override
			public void onPhotoTap(ImageView view, float x, float y) {
				if (tapListener != null) {
					tapListener.onTap();
				}
			}
		});
		showPlaceholder(image, photoView);
		progressBar.setVisibility(View.VISIBLE);
		// The placeholder and spinner are shown before this call, so they stay up until a listener
		// callback runs.
		MyImageLoader.loadImageWithProgress(image.getBigImageUrl(), photoView, new RequestListener() {
			@Override
			public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
				progressBar.setVisibility(View.GONE);
				// Returning false leaves Glide's normal failure handling of the target in place.
				return false;
			}

			@Override
			public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource,
					boolean isFirstResource) {
				// The resource is cast to Drawable before it is passed on.
				return hideProgressBar((Drawable) resource, model, target, dataSource,
						isFirstResource);
			}

			public boolean hideProgressBar(Drawable resource, Object model,
					Target target, DataSource dataSource, boolean isFirstResource) {
				progressBar.setVisibility(View.GONE);
				// Returning false lets Glide still set the loaded drawable on the PhotoView.
				return false;
			}
		});
		// The view is added to the container before it is returned, as PagerAdapter requires.
		container.addView(view);
		return view;
	}

	private void showPlaceholder(ImageInfo image, PhotoView imageView) {
		// Always the same placeholder resource, whichever image is being shown.
		imageView.setImageResource(R.drawable.pic_zhanwei_day);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// The object is the page view returned by instantiateItem.
		container.removeView((View) object);
	}

	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		super.setPrimaryItem(container, position, object);
		// Remembers the last object passed to setPrimaryItem as the current page.
		currentView = (View) object;
	}

	public ImageView getImageView() {
		// currentView is null until setPrimaryItem has run, so call this only after that.
		return (ImageView) currentView.findViewById(R.id.pv);
	}

	/**
	 * Null until setPrimaryItem has run at least once.
	 */
	public View getCurrentView() {
		return currentView;
	}

	/**
	 * Replaces any earlier listener; null turns taps off.
	 */
	public void setTapListener(PhotoTapCallback tapListener) {
		this.tapListener = tapListener;
	}

	public interface PhotoTapCallback {
		void onTap();
	}

}
