/*
 * Shows a swipeable guide of three full-screen images with a row of dot indicators, and opens
 * MainActivity, closing itself, when the user taps the open view or drags on the last page without
 * moving on. onCreate wires it in a fixed order. initViews binds the pager, dot container and open
 * view. initViewPager builds one ImageView per image and attaches the adapter, the transformer and
 * this activity as the page listener. initIndicators then adds one dot per page. onPageSelected
 * keeps the selected dot enabled and shows the open view only on the last page, while
 * onPageScrollStateChanged tracks drag, settle and idle states in settledSinceDrag to decide when
 * to leave.
 */
package com.briretra.quickidphoto.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import app.gallery.ViewListPagerAdapter;
import kotlin.jvm.internal.Intrinsics;

import com.briretra.baseproject.utils.DisplayUtil;
import com.briretra.baseproject.widgets.DepthPageTransformer;
import com.briretra.quickidphoto.R;

import java.util.ArrayList;
import java.util.List;

public final class GuideActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener {

    /**
     * Set in initViews from the layout; each later read checks for null and throws
     * UninitializedPropertyAccessException if initViews has not run.
     */
    private ViewPager viewPager;
    private LinearLayout indicatorGroup;
    private TextView openView;

    /**
     * Filled by initViewPager with one ImageView per image id; its size decides how many dots
     * initIndicators creates, so it must be filled first.
     */
    private List<View> pageViews = new ArrayList();
    /**
     * Indexed by page position in onPageSelected, so it needs one entry per page.
     */
    private List<View> indicatorDots = new ArrayList<>();
    private int[] imageIdArray;
    private ViewListPagerAdapter guidePageAdapter;
    /**
     * Cleared when a drag starts and set when the pager settles or goes idle; reaching idle on the
     * last page while it is still false triggers navigation.
     */
    private boolean settledSinceDrag;

    /**
     * Creates one 7dp square dot per page view; with no pages nothing is added.
     */
    private final void initIndicators() {
        int size = pageViews.size();
        int i = 0;
        while (i < size) {
            View view = new ImageView(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DisplayUtil.dip2px(this, 7.0f), DisplayUtil.dip2px(this, 7.0f));
            // Only the first dot starts enabled and has no left margin; each later dot gets a 10dp
            // left margin, so three pages give three dots with 10dp gaps.
            if (i == 0) {
                view.setBackgroundResource(R.drawable.shape_bg_point_enable);
            } else {
                layoutParams.leftMargin = DisplayUtil.dip2px(this, 10.0f);
                view.setBackgroundResource(R.drawable.shape_bg_point_disable);
            }
            view.setLayoutParams(layoutParams);
            view.setPadding(DisplayUtil.dip2px(this, 20.0f), 0, DisplayUtil.dip2px(this, 20.0f), 0);
            indicatorDots.add(view);
            // Throws if initViews has not set the container; otherwise it adds the dot at index i,
            // which is the one just appended.
            ViewGroup viewGroup = null;
            ViewGroup viewGroup2 = this.indicatorGroup;
            if (viewGroup2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mViewGroup");
            } else {
                viewGroup = viewGroup2;
            }
            viewGroup.addView(this.indicatorDots.get(i));
            i++;
        }
    }

    private final void initViewPager() {
        // The guide images; their count sets the number of pages and the last-page index that
        // onPageSelected tests.
        this.imageIdArray = new int[]{R.drawable.guide_one, R.drawable.guide_two, R.drawable.guide_three};
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        int[] iArr = this.imageIdArray;
        if (iArr == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mImageIdArray");
            iArr = null;
        }
        int length = iArr.length;
        int i = 0;
        while (i < length) {
            ImageView imageView = new ImageView(this);
            // CENTER_CROP fills the full-size page and crops any overflow instead of leaving bars.
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setLayoutParams(layoutParams);
            int[] iArr2 = this.imageIdArray;
            if (iArr2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mImageIdArray");
                iArr2 = null;
            }

            imageView.setImageResource(iArr2[i]);

            this.pageViews.add(imageView);
            i++;
        }

        // The adapter is built only after every page is in the list.
        this.guidePageAdapter = new ViewListPagerAdapter(this.pageViews);
        ViewPager viewPager = this.viewPager;
        ViewListPagerAdapter guidePageAdapter = null;
        if (viewPager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewPager");
            viewPager = null;
        }

        // The true flag makes ViewPager draw pages last to first while DepthPageTransformer
        // animates them.
        viewPager.setPageTransformer(true, new DepthPageTransformer());
        ViewPager viewPager2 = this.viewPager;
        if (viewPager2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewPager");
            viewPager2 = null;
        }

        ViewListPagerAdapter guidePageAdapter2 = this.guidePageAdapter;
        if (guidePageAdapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mGuidePageAdapter");
        } else {
            guidePageAdapter = guidePageAdapter2;
        }

        viewPager2.setAdapter(guidePageAdapter);
        ViewPager viewPager3 = this.viewPager;
        if (viewPager3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewPager");
            viewPager3 = null;
        }

        // Registering this activity routes selection and scroll-state events to onPageSelected and
        // onPageScrollStateChanged.
        viewPager3.addOnPageChangeListener(this);
    }

    private final void initViews() {
        // Each lookup is checked non-null, so a missing id throws here; a view of another class
        // fails at the cast that follows.
        View findViewById = findViewById(R.id.mViewPager);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");

        this.viewPager = (ViewPager) findViewById;
        View findViewById2 = findViewById(R.id.mViewGroup);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");

        this.indicatorGroup = (LinearLayout) findViewById2;
        View findViewById3 = findViewById(R.id.mOpenView);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");

        TextView textView = (TextView) findViewById3;
        this.openView = textView;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mOpenView");
            textView = null;
        }

        // The click goes through the static onOpenClick with this activity as argument.
        final GuideActivity guideActivity = GuideActivity.this;
        textView.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                GuideActivity.onOpenClick(guideActivity, view);
            }
        });
    }

    /**
     * Finishing after starting MainActivity takes the guide off the back stack.
     */
    private final void navigateToMain() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Order matters: initViews sets the fields the next two calls read, and initIndicators
        // sizes the dots from pages made by initViewPager; with those two swapped no dots exist
        // and onPageSelected would index an empty list.
        setContentView(R.layout.activity_guide);
        initViews();
        initViewPager();
        initIndicators();
    }
    /**
     * Checks the activity argument is non-null, then leaves the guide for MainActivity.
     */
    private static final void onOpenClick(com.briretra.quickidphoto.ui.activity.GuideActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");

        activity.navigateToMain();
    }

    /**
     * Left empty; dots change only when a page is selected, not while it scrolls.
     */
    @Override
    public void onPageScrolled(
            int position,
            float positionOffset,
            int positionOffsetPixels
    ) {
    }

    /**
     * 此方法是页面跳转完成后得到调用
     * @see #indicatorDots
     */
    @Override
    public void onPageSelected(int position) {//位置
        // The loop enables the selected dot and disables every other one; for position 1 of three,
        // dot 1 ends enabled and dots 0 and 2 disabled.
        int[] iArr = this.imageIdArray;
        View view = null;
        if (iArr == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mImageIdArray");
            iArr = null;
        }
        int length = iArr.length;
        for (int i = 0; i < length; i++) {
            this.indicatorDots.get(position).setBackgroundResource(R.drawable.shape_bg_point_enable);
            if (position != i) {
                this.indicatorDots.get(i).setBackgroundResource(R.drawable.shape_bg_point_disable);
            }
        }
        int[] iArr2 = this.imageIdArray;

        if (iArr2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mImageIdArray");
            iArr2 = null;
        }
        // With three images only position 2 shows the open view; any earlier position hides it
        // with GONE so it takes no space.
        if (position == iArr2.length - 1) {
            View view2 = this.openView;
            if (view2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mOpenView");
            } else {
                view = view2;
            }

            view.setVisibility(View.VISIBLE);
            return;
        }
        View view3 = this.openView;
        if (view3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mOpenView");
        } else {
            view = view3;
        }

        view.setVisibility(View.GONE);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Reaching idle tests whether a drag ended on the last page with no settle phase between
        // them, and then sets the flag so a later idle event cannot navigate again.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            ViewPager viewPager = this.viewPager;
            if (viewPager == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mViewPager");
                viewPager = null;
            }
            int currentItem = viewPager.getCurrentItem();
            ViewListPagerAdapter guidePageAdapter = this.guidePageAdapter;
            if (guidePageAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mGuidePageAdapter");
                guidePageAdapter = null;
            }

            // Example: with three pages, a user on index 2 drags and releases with no settle; the
            // count minus one is 2 and the flag is false, so navigateToMain runs.
            if (currentItem == guidePageAdapter.getCount() - 1 && !this.settledSinceDrag) {
                navigateToMain();
            }
            this.settledSinceDrag = true;
            return;
        }
        // Dragging clears the flag and settling sets it, so a drag that moves to another page
        // settles first and cannot trigger navigation when it goes idle.
        if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            this.settledSinceDrag = false;
        } else if (state != ViewPager.SCROLL_STATE_SETTLING) {
        } else {
            this.settledSinceDrag = true;
        }
    }
}
