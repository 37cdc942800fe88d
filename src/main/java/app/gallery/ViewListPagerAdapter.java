/*
 * Pages through a fixed list of views built beforehand. instantiateItem adds the view at a
 * position to the container and returns that same view as the page key, and destroyItem removes it
 * again. A null list gives zero pages.
 */
package app.gallery;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class ViewListPagerAdapter extends PagerAdapter {
    private List views;

    public ViewListPagerAdapter(List views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views != null ? views.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView((View) views.get(position));
        return views.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the list's view rather than the object passed in; the two are the same view,
        // since instantiateItem returned it.
        container.removeView((View) views.get(position));
    }
}
