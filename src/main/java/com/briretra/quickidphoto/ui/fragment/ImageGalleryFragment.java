/*
 * Shows one order's photo as a page in a gallery. The page's `OrderListItem` arrives through
 * `initSmartFragmentData`, and the view is inflated with a binding in `onCreateView`. `initView`
 * then loads the item's photo, or a built-in avatar image when the photo string is empty.
 */
package com.briretra.quickidphoto.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briretra.baseproject.bean.order.OrderListItem;
import com.briretra.baseproject.utils.MyImageLoader;
import com.briretra.quickidphoto.R;
import com.smart.adapter.interf.SmartFragmentImpl;

import app.binding.FragmentImageBinding;

public final class ImageGalleryFragment extends BaseGalleryFragment implements SmartFragmentImpl<OrderListItem> {

    private FragmentImageBinding mBinding;
    private OrderListItem mSourceBean;

    @Override
    protected void onInVisible() {
        super.onInVisible();
    }

    @Override
    protected void initView() {
        super.initView();
        // With no item supplied, the image view is left untouched; so `initSmartFragmentData` must
        // run before `initView` for anything to load.
        if ((mSourceBean != null)) {
            // An empty photo string is replaced by the local avatar drawable, so the page never
            // requests an empty address.
            if (mSourceBean.getSd_photo().length() == 0) {
                MyImageLoader.loadImageNormal(R.drawable.icon_custom_size_avatar, mBinding.mImageView);
            } else {
                MyImageLoader.loadImageNormal(mSourceBean.getSd_photo(), mBinding.mImageView);
            }
        }
    }

    @Override
    protected void lazyInit() {
        super.lazyInit();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
    }

    @Override
    public void initSmartFragmentData(OrderListItem bean) {
        mSourceBean = bean;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = FragmentImageBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }
}
