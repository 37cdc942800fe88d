/*
 * Shows the downloadable photos of an order. The OrderDetail arrives as a Serializable extra, and
 * each photo detail becomes both an entry in photoList and a colour chip in colorList at the same
 * index. Tapping a chip records selectedIndex and reloads the single photo, in SD or HD per isHd,
 * together with the typeset sheet. The SD and HD buttons reuse selectedIndex to reload in the
 * other quality. Two tabs switch between the single photo with its size text and the typeset
 * sheet, and the save button opens a bottom popup built from the order's photos.
 */
package com.briretra.quickidphoto.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.briretra.baseproject.base.activity.ViewBindingBaseActivity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.briretra.baseproject.bean.order.OrderDetail;
import com.briretra.baseproject.bean.order.OrderPhotoDetail;
import com.briretra.baseproject.bean.photo.PhotoColor;
import com.briretra.baseproject.utils.MyImageLoader;
import com.briretra.baseproject.utils.nodoubleclick.AntiShake;
import com.briretra.quickidphoto.R;
import com.briretra.quickidphoto.ui.adapter.BgColorAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.binding.DownloadImageBinding;
import app.popup.SaveImagePopup;

public final class DownloadImageActivity
    extends ViewBindingBaseActivity<DownloadImageBinding>
    implements View.OnClickListener {

    public static final Launcher launcher = new Launcher();

    /**
     * Backing list handed to BgColorAdapter, so it is edited in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private List<PhotoColor> colorList = new ArrayList<>();
    private OrderDetail orderDetail;
    private List<OrderPhotoDetail> photoList = new ArrayList<>();
    /**
     * Index into both colorList and photoList; starts at 0, matching the first photo that
     * bindOrderData shows.
     */
    private int selectedIndex;
    private BgColorAdapter colorAdapter;
    /**
     * False means SD; it starts false, so the first images load in SD.
     */
    private boolean isHd;
    /**
     * Created on the first save tap and reused afterwards.
     */
    private SaveImagePopup popup;

    @Override
    public DownloadImageBinding getViewBinding() {
        return DownloadImageBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initDatas() {
        // A missing extra, or one that is not an OrderDetail, leaves orderDetail null, and
        // bindOrderData then binds nothing.
        Serializable serializable = getIntent().getSerializableExtra("photo_list");
        orderDetail = serializable instanceof OrderDetail ? (OrderDetail) serializable : null;

        setupTitleBar();
        setupTabs();
        setupColorList();
        bindOrderData();
    }

    private void setupTitleBar() {
        this.getBinding().topBar.backView.setVisibility(View.VISIBLE);
        this.getBinding().topBar.topTitle.setText("下载图片");
        this.getBinding().topBar.container.setBackgroundColor(Color.WHITE);

        this.getBinding().topBar.backView.setOnClickListener(this);
        this.getBinding().downloadSdTv.setOnClickListener(this);
        this.getBinding().downloadHdTv.setOnClickListener(this);
        this.getBinding().downloadSave.setOnClickListener(this);
    }

    private void setupTabs() {
        String[] tabs = new String[]{"寸照", "排版照"};
        this.getBinding().typeTabLayout.setTabData(tabs);
        this.getBinding().typeTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabReselect(int position) {
            }

            @Override
            public void onTabSelect(int position) {
                // Tab 0 shows the single photo and its size text; any other tab shows only the
                // typeset sheet.
                if (position == 0) {
                    getBinding().downloadPreviewIv.setVisibility(View.VISIBLE);
                    getBinding().downloadImageInfo.setVisibility(View.VISIBLE);
                    getBinding().downloadImageList.setVisibility(View.GONE);
                } else {
                    getBinding().downloadPreviewIv.setVisibility(View.GONE);
                    getBinding().downloadImageInfo.setVisibility(View.GONE);
                    getBinding().downloadImageList.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void setupColorList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        this.getBinding().colorList.setLayoutManager(layoutManager);
        colorAdapter = new BgColorAdapter(colorList);
        this.getBinding().colorList.setAdapter(colorAdapter);

        if (colorAdapter != null) {
            colorAdapter.setOnItemClickListener((adapter, view, position) -> {
                // Only the tapped chip ends up selected; position also indexes photoList, which
                // bindOrderData fills in the same order as the chips.
                selectedIndex = position;
                for (PhotoColor color : colorList) color.setSelected(false);
                colorList.get(position).setSelected(true);
                if (this.colorAdapter != null) {
                    this.colorAdapter.notifyDataSetChanged();
                }

                MyImageLoader.loadImageNormal(this.isHd
                        ? this.photoList.get(position).getHd_photo()
                        : this.photoList.get(position).getSd_photo(),
                    this.getBinding().downloadPreviewIv
                );
                MyImageLoader.loadImageNormal(
                    this.photoList.get(position).getTypesetting_photo(),
                    this.getBinding().downloadImageList
                );
            });
        }
    }

    private void bindOrderData() {
        if (orderDetail == null) return;
        // With no photo details both lists stay empty and only the size text below is set.
        if (!orderDetail.getPhoto_detail().isEmpty()) {
            photoList.clear();
            photoList.addAll(orderDetail.getPhoto_detail());

            OrderPhotoDetail firstPhoto = photoList.get(0);
            MyImageLoader.loadImageNormal(
                isHd ? firstPhoto.getHd_photo() : firstPhoto.getSd_photo(),
                getBinding().downloadPreviewIv
            );
            MyImageLoader.loadImageNormal(
                firstPhoto.getTypesetting_photo(),
                getBinding().downloadImageList
            );

            // One chip per photo, built from its colour fields and created unselected before the
            // first is marked.
            colorList.clear();
            for (OrderPhotoDetail p : photoList) {
                PhotoColor color = new PhotoColor(
                    p.getColor_id(),
                    p.getType(),
                    p.getStart_color(),
                    p.getEnd_color(),
                    false
                );
                colorList.add(color);
            }
            colorList.get(0).setSelected(true);
            if (colorAdapter != null) colorAdapter.notifyDataSetChanged();
        }
        getBinding().downloadImageInfo.setText(String.valueOf(orderDetail.getSpec_size()));
    }

    private void switchQuality(int type) {
        getBinding().downloadPreviewIv.setVisibility(View.VISIBLE);
        getBinding().downloadImageInfo.setVisibility(View.VISIBLE);
        getBinding().downloadImageList.setVisibility(View.GONE);
        // Type 1 means SD; any other value means HD.
        isHd = (type != 1);

        // Switching quality always shows the single-photo views and reloads the image for the
        // selected colour, if the order has photos.
        if (!photoList.isEmpty()) MyImageLoader.loadImageNormal(
            isHd ? photoList.get(selectedIndex).getHd_photo() : photoList.get(selectedIndex).getSd_photo(),
            getBinding().downloadPreviewIv
        );

        // Bold text and a visible underline mark the active quality.
        if (type == 1) {
            getBinding().downloadSdTv.setTypeface(null, Typeface.BOLD);
            getBinding().downloadSdLine.setVisibility(View.VISIBLE);
            getBinding().downloadHdTv.setTypeface(null, Typeface.NORMAL);
            getBinding().downloadHdLine.setVisibility(View.GONE);
        } else {
            getBinding().downloadSdTv.setTypeface(null, Typeface.NORMAL);
            getBinding().downloadSdLine.setVisibility(View.GONE);
            getBinding().downloadHdTv.setTypeface(null, Typeface.BOLD);
            getBinding().downloadHdLine.setVisibility(View.VISIBLE);
        }
    }

    private void showSavePopup() {
        List<OrderPhotoDetail> photos = orderDetail != null ? orderDetail.getPhoto_detail() : null;
        if (photos != null && !photos.isEmpty()) {
            // The photo list is read only when the popup is first built; later taps show that same
            // popup.
            if (popup == null) {
                SaveImagePopup.Builder builder = new SaveImagePopup.Builder(this);
                builder.setPhotos(orderDetail.getPhoto_detail());
                popup = builder.build();
            }
            if (popup != null) popup.showBottom(getBinding().contentLayout);
        }
    }

    @Override
    public void onClick(View v) {
        // A null view passes a null id to AntiShake.check before the null check below returns.
        if (AntiShake.check(v != null ? Integer.valueOf(v.getId()) : null)) return;
        if (v == null) return;
        int id = v.getId();
        if (id == R.id.mBackView) {
            finish();
        } else if (id == R.id.mDownloadSdTv) {
            switchQuality(1);
        } else if (id == R.id.mDownloadHdTv) {
            switchQuality(2);
        } else if (id == R.id.mDownloadSave) {
            showSavePopup();
        }
    }

    public static final class Launcher {
        private Launcher() {
        }

        public final void launch(Context context, OrderDetail data) {
            Intent intent = new Intent(context, DownloadImageActivity.class);
            // The key must match the one read in initDatas, where the OrderDetail is read back as
            // a Serializable.
            intent.putExtra("photo_list", data);
            context.startActivity(intent);
        }
    }
}
