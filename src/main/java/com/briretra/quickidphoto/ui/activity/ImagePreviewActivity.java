/*
 * Shows a swipeable full-screen gallery of the ImageInfo list sent in the launching Intent, opened
 * at the index in "CURRENT_ITEM". initDatas builds the PhotoPagerAdapter, makes a tap on any page
 * call finish, and attaches the dot indicator once the pager has its adapter and position.
 */
package com.briretra.quickidphoto.ui.activity;

import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.briretra.baseproject.base.activity.BaseActivity;
import com.briretra.baseproject.widgets.CirclePageIndicator;
import com.briretra.quickidphoto.R;
import com.briretra.quickidphoto.bean.ImageInfo;

import java.util.List;

import app.gallery.PhotoPagerAdapter;

/**
 * Full-screen image viewer: pages through the "IMAGE_INFO" list from "CURRENT_ITEM"; a tap on a
 * photo closes it.
 */
public class ImagePreviewActivity extends BaseActivity {

    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.image_indictor)
    CirclePageIndicator mIndictor;
    @BindView(R.id.rootView)
    RelativeLayout rootView;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_image_preview;
    }

    @Override
    public void initDatas() {
        // The extra is cast without a check, so the sender must put a Serializable List<ImageInfo>
        // under "IMAGE_INFO".
        List<ImageInfo> images = (List<ImageInfo>) getIntent().getSerializableExtra("IMAGE_INFO");
        PhotoPagerAdapter adapter = new PhotoPagerAdapter(this, images);
        adapter.setTapListener(this::finish);
        mViewPager.setAdapter(adapter);
        // With no "CURRENT_ITEM" in the Intent the default of 0 opens on the first photo.
        mViewPager.setCurrentItem(getIntent().getIntExtra("CURRENT_ITEM", 0));
        mIndictor.setViewPager(mViewPager);
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0 and 0 turns off the exit animation, so the viewer vanishes at once whether it
        // is closed by a tap or by back, since both go through finish.
        overridePendingTransition(0, 0);
    }
}
