/*
 * Lets the user pick order photos to save, in two tabs: one grid built from each photo's hd link
 * and one from its typesetting link, both taken from the OrderPhotoDetail list the Builder copies
 * in. singleMode, set by the tab listener, chooses which list the select-all button, the
 * check-state refresh and the save action work on. Saving needs storage permission. It gathers the
 * checked links of the current tab and downloads them one at a time through downloadImages; each
 * download then saves its file to the gallery and starts the next. A loading dialog shows the
 * count and progress until the list is empty.
 */
package app.popup;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.SegmentTabLayout;
import com.briretra.baseproject.base.dialog.BaseDialog;
import com.briretra.baseproject.base.popuwindow.BasePopWindow;
import com.briretra.baseproject.bean.EventMessage;
import com.briretra.baseproject.bean.order.OrderPhotoDetail;
import com.briretra.baseproject.interfaces.DownloadListener;
import com.briretra.baseproject.network.download.DownloadManager;
import com.briretra.baseproject.utils.DisplayUtil;
import com.briretra.baseproject.utils.FilePathManager;
import com.briretra.baseproject.utils.ImageUtils;
import com.briretra.baseproject.utils.LogUtil;
import com.briretra.baseproject.utils.ToastUtil;
import com.briretra.baseproject.utils.nodoubleclick.AntiShake;
import com.briretra.baseproject.utils.permission.PermissionHelper;
import com.briretra.baseproject.widgets.decoration.EvenItemDecoration;
import com.briretra.quickidphoto.R;
import com.briretra.quickidphoto.bean.photo.SavePhotoItem;
import com.briretra.quickidphoto.ui.activity.PermissionDialogActivity;
import com.briretra.quickidphoto.ui.adapter.SingleImageAdapter;
import com.briretra.quickidphoto.ui.adapter.TypesettingAdapter;

import java.util.ArrayList;
import java.util.List;

import app.privacydialog.ProgressDialog;
import org.greenrobot.eventbus.EventBus;
import com.flyco.tablayout.listener.OnTabSelectListener;

public final class SaveImagePopup extends BasePopWindow implements View.OnClickListener {
    private ImageView chooseView;
    private ProgressDialog loadingDialog;
    /**
     * Number of links in the current save run, set before the first download and read by the
     * n/total title.
     */
    private int downloadTotal;
    /** Set when a download of the current save run fails, so the run does not end with the success toast. */
    private boolean downloadFailed;

    private RecyclerView listRecycler;
    /**
     * Whether every typesetting item is checked; toggleSelectAll flips it and
     * updateTypesettingChooseState recomputes it from the items.
     */
    private boolean allTypesettingChecked;
    private RecyclerView singleRecycler;
    /**
     * Same role as allTypesettingChecked, for the single-photo list.
     */
    private boolean allSingleChecked;
    private DownloadManager downloadManager;
    /**
     * True while the first tab is shown; it decides which list select-all, the icon refresh and
     * saving use.
     */
    private boolean singleMode = true;
    private SingleImageAdapter singleAdapter;
    private TypesettingAdapter typesettingAdapter;
    /**
     * Filled by Builder.setPhotos; both photo lists are built from it when the content view is
     * created.
     */
    private List<OrderPhotoDetail> orderPhotos = new ArrayList();
    private final List<SavePhotoItem> singlePhotos = new ArrayList();
    private final List<SavePhotoItem> typesettingPhotos = new ArrayList();

    private SaveImagePopup() {
    }

    public static final class Builder {
        private final Activity activity;
        private final SaveImagePopup popup;

        public Builder(Activity mContext) {
            this.activity = mContext;
            this.popup = new SaveImagePopup();
        }

        public final Builder setPhotos(List<OrderPhotoDetail> datas) {
            this.popup.orderPhotos.clear();
            this.popup.orderPhotos.addAll(datas);
            return this;
        }

        public final SaveImagePopup build() {
            this.popup.initPopWindow(this.activity);
            return this.popup;
        }
    }

    /**
     * Counts the checked items and shows the selected icon only when all of them are checked. An
     * empty list counts as all checked, since 0 >= 0. Example: 2 of 3 checked gives the unselected
     * icon and sets allSingleChecked to false.
     */
    private final void updateSingleChooseState() {
        int count = 0;
        for (SavePhotoItem item : this.singlePhotos) {
            if (item.isClicked()) {
                count++;
            }
        }
        if (count >= this.singlePhotos.size()) {
            this.allSingleChecked = true;
            if (this.chooseView != null) {
                this.chooseView.setImageResource(R.drawable.icon_pay_menu_sel);
                return;
            }
            return;
        }
        this.allSingleChecked = false;
        if (this.chooseView != null) {
            this.chooseView.setImageResource(R.drawable.icon_save_image_nor);
        }
    }

    /**
     * Same rule as updateSingleChooseState, applied to the typesetting list and its flag.
     */
    private final void updateTypesettingChooseState() {
        int count = 0;
        for (SavePhotoItem item : this.typesettingPhotos) {
            if (item.isClicked()) {
                count++;
            }
        }
        if (count >= this.typesettingPhotos.size()) {
            this.allTypesettingChecked = true;
            if (this.chooseView != null) {
                this.chooseView.setImageResource(R.drawable.icon_pay_menu_sel);
                return;
            }
            return;
        }
        this.allTypesettingChecked = false;
        if (this.chooseView != null) {
            this.chooseView.setImageResource(R.drawable.icon_save_image_nor);
        }
    }

    /**
     * Builds one unchecked item per order photo from its hd link, then checks the first, so a save
     * with no taps still has one image.
     */
    private final void initSinglePhotos() {
        for (OrderPhotoDetail orderPhotoDetail : this.orderPhotos) {
            SavePhotoItem savePhotoItem = new SavePhotoItem(orderPhotoDetail.getHd_photo(), false);
            this.singlePhotos.add(savePhotoItem);
        }
        if (this.singlePhotos.size() > 0) {
            this.singlePhotos.get(0).setClicked(true);
        }
        GridLayoutManager layoutManager = new GridLayoutManager(this.mContext, 4);
        if (this.singleRecycler != null) {
            this.singleRecycler.setLayoutManager(layoutManager);
        }
        int screenW = DisplayUtil.getScreenWidth(this.mContext);
        int itemWidth = DisplayUtil.dip2px(this.mContext, 72.5f) * 4;
        int padding = DisplayUtil.dip2px(this.mContext, 10.0f);
        // Leftover width after the padding on both sides and the four item widths, split over the
        // two sides of four items. Example: on a 1080-pixel screen with 218-pixel items and
        // 30-pixel padding, space is 1080 - 60 - 872 = 148 and itemSpace is 148 / 8 = 18.
        int space = (screenW - (2 * padding)) - itemWidth;
        int itemSpace = space / (4 * 2);
        if (this.singleRecycler != null) {
            this.singleRecycler.addItemDecoration(new EvenItemDecoration(itemSpace, 4));
        }
        this.singleAdapter = new SingleImageAdapter(this.singlePhotos);
        if (this.singleRecycler != null) {
            this.singleRecycler.setAdapter(this.singleAdapter);
        }
        if (this.singleRecycler != null) {
            // With no animator, notifyItemChanged redraws a toggled cell in place instead of
            // running the default change animation.
            this.singleRecycler.setItemAnimator(null);
        }
        if (this.singleAdapter != null) {
            // A tap flips only that item and redraws only that cell, then recomputes the
            // all-checked flag and the icon.
            this.singleAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
                SavePhotoItem item = this.singlePhotos.get(i);
                item.setClicked(!item.isClicked());
                baseQuickAdapter.notifyItemChanged(i);
                updateSingleChooseState();
            });
        }
        // Runs once so the icon matches the first-item preselection; with a single photo this
        // already shows the selected icon.
        updateSingleChooseState();
    }

    /**
     * Mirrors initSinglePhotos for the typesetting links in a two-column grid. It does not refresh
     * the icon, which happens when the second tab is selected.
     */
    private final void initTypesettingPhotos() {
        for (OrderPhotoDetail orderPhotoDetail : this.orderPhotos) {
            SavePhotoItem savePhotoItem = new SavePhotoItem(orderPhotoDetail.getTypesetting_photo(), false);
            this.typesettingPhotos.add(savePhotoItem);
        }
        if (this.typesettingPhotos.size() > 0) {
            this.typesettingPhotos.get(0).setClicked(true);
        }
        GridLayoutManager layoutManager = new GridLayoutManager(this.mContext, 2);
        if (this.listRecycler != null) {
            this.listRecycler.setLayoutManager(layoutManager);
        }
        int screenW = DisplayUtil.getScreenWidth(this.mContext);
        int itemWidth = DisplayUtil.dip2px(this.mContext, 165.0f) * 2;
        int padding = DisplayUtil.dip2px(this.mContext, 10.0f);
        // Same gap rule for two items, split over their four sides. Example: on a 1080-pixel
        // screen with 495-pixel items and 30-pixel padding, space is 1080 - 60 - 990 = 30 and
        // itemSpace is 30 / 4 = 7.
        int space = (screenW - (2 * padding)) - itemWidth;
        int itemSpace = space / 4;
        if (this.listRecycler != null) {
            this.listRecycler.addItemDecoration(new EvenItemDecoration(itemSpace, 2));
        }
        this.typesettingAdapter = new TypesettingAdapter(this.typesettingPhotos);
        if (this.listRecycler != null) {
            this.listRecycler.setAdapter(this.typesettingAdapter);
        }
        if (this.listRecycler != null) {
            this.listRecycler.setItemAnimator(null);
        }
        if (this.typesettingAdapter != null) {
            this.typesettingAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
                SavePhotoItem item = this.typesettingPhotos.get(i);
                item.setClicked(!item.isClicked());
                baseQuickAdapter.notifyItemChanged(i);
                updateTypesettingChooseState();
            });
        }
    }

    /**
     * Index 0 shows the single grid and any other index shows the typesetting grid. Each switch
     * sets singleMode and recomputes the icon from that tab's items. Reselecting a tab does
     * nothing.
     */
    private final void setupTabLayout(SegmentTabLayout tabLayout) {
        tabLayout.setTabData(new String[]{"寸照", "排版照"});
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabReselect(int index) {
            }

            @Override
            public void onTabSelect(int index) {
                if (index == 0) {
                    if (singleRecycler != null) {
                        singleRecycler.setVisibility(View.VISIBLE);
                    }
                    if (listRecycler != null) {
                        listRecycler.setVisibility(View.GONE);
                    }
                    singleMode = true;
                    updateSingleChooseState();
                    return;
                }
                if (singleRecycler != null) {
                    singleRecycler.setVisibility(View.GONE);
                }
                if (listRecycler != null) {
                    listRecycler.setVisibility(View.VISIBLE);
                }
                singleMode = false;
                updateTypesettingChooseState();
            }
        });
    }

    /**
     * Sets every item of the current tab to the opposite of the stored all-checked flag, then
     * flips the flag and sets the icon to match. Example: with 3 of 4 checked the flag is false,
     * so all four become checked and the flag becomes true.
     */
    private final void toggleSelectAll() {
        if (this.singleMode) {
            for (SavePhotoItem item : this.singlePhotos) {
                item.setClicked(!this.allSingleChecked);
            }
            this.allSingleChecked = !this.allSingleChecked;
            if (this.singleAdapter != null) {
                this.singleAdapter.notifyDataSetChanged();
            }
            if (this.allSingleChecked) {
                if (this.chooseView != null) {
                    this.chooseView.setImageResource(R.drawable.icon_pay_menu_sel);
                    return;
                }
                return;
            }
            if (this.chooseView != null) {
                this.chooseView.setImageResource(R.drawable.icon_save_image_nor);
                return;
            }
            return;
        }
        for (SavePhotoItem item2 : this.typesettingPhotos) {
            item2.setClicked(!this.allTypesettingChecked);
        }
        this.allTypesettingChecked = !this.allTypesettingChecked;
        if (this.typesettingAdapter != null) {
            this.typesettingAdapter.notifyDataSetChanged();
        }
        if (this.allTypesettingChecked) {
            if (this.chooseView != null) {
                this.chooseView.setImageResource(R.drawable.icon_pay_menu_sel);
                return;
            }
            return;
        }
        if (this.chooseView != null) {
            this.chooseView.setImageResource(R.drawable.icon_save_image_nor);
        }
    }

    // Downloads the first link, saves it to the gallery and recurses on the rest.
    private final void downloadImages(final List<String> list) {
        String name;
        // Done: posts the event, closes the loading dialog and then the popup. A failed download
        // is skipped, and the run then ends with the download-failed toast instead of the success one.
        if (list.isEmpty()) {
            EventBus.getDefault().post(new EventMessage(21));
            ToastUtil.s(this.downloadFailed ? mContext.getString(R.string.update_download_fail) : "图片已经保存到手机相册");
            if (this.loadingDialog != null) {
                this.loadingDialog.dismiss();
            }
            // Cleared so the next save run builds a fresh dialog in showLoadingDialog.
            this.loadingDialog = null;
            dismiss();
            return;
        }
        if (this.loadingDialog != null) {
            // The 1-based index of the current file over the run's total. Example: downloadTotal 3
            // with 2 links left gives 2/3.
            this.loadingDialog.showTitle("图片保存中（" + ((this.downloadTotal - list.size()) + 1) + '/' + this.downloadTotal + (char) 65289);
        }
        // singleMode is read on every step, so the file prefix follows the tab shown at that
        // moment rather than the tab the run started in.
        boolean isSingle = this.singleMode;
        long currentTimeMillis = System.currentTimeMillis();
        if (isSingle) {
            name = "kpzjz_c_" + currentTimeMillis + ".jpg";
        } else {
            name = "kpzjz_p_" + currentTimeMillis + ".jpg";
        }
        if (this.downloadManager != null) {
            String appDirDownloadSource = FilePathManager.getAppDirDownloadSource();
            // Always downloads the head of the list. Both end callbacks remove it before
            // recursing, so the list shrinks by one per step and the run reaches the empty case.
            this.downloadManager.startDownload(appDirDownloadSource, name, list.get(0), new DownloadListener() {
                @Override
                public void onProgress(int progress) {
                    LogUtil.e("下载，进度：" + progress + "，当前文件是：" + ((downloadTotal - list.size()) + 1));
                    if (loadingDialog != null) {
                        loadingDialog.showProgress(progress);
                    }
                }

                @Override
                public void onCompleted(String path) {
                    LogUtil.e("下载，完成：" + path);
                    list.remove(0);
                    // The file goes to the gallery before the next download starts.
                    ImageUtils.saveImageToGallery(mContext, path);
                    downloadImages(list);
                }

                @Override
                public void onError() {
                    LogUtil.e("下载，失败===============");
                    downloadFailed = true;
                    // Dropping the failed link is what moves the run forward; without it the same
                    // link would be requested again on every step.
                    list.remove(0);
                    downloadImages(list);
                }
            });
        }
    }

    /**
     * Collects the checked links of the current tab in list order, and with none it only shows a
     * toast. downloadTotal and downloadFailed are reset before the first download because the
     * progress title and the final toast read them.
     */
    private final void saveSelectedImages() {
        // Created on the first save and reused by later runs.
        if (this.downloadManager == null) {
            this.downloadManager = new DownloadManager();
        }
        List<String> selectedUrls = new ArrayList<>();
        if (this.singleMode) {
            for (SavePhotoItem item : this.singlePhotos) {
                if (item.isClicked()) {
                    selectedUrls.add(item.getImageLink());
                }
            }
        } else {
            for (SavePhotoItem item2 : this.typesettingPhotos) {
                if (item2.isClicked()) {
                    selectedUrls.add(item2.getImageLink());
                }
            }
        }
        if (selectedUrls.size() == 0) {
            ToastUtil.s("请先选择需要下载的证照");
            return;
        }
        showLoadingDialog();
        this.downloadTotal = selectedUrls.size();
        this.downloadFailed = false;
        downloadImages(selectedUrls);
    }

    private final void showLoadingDialog() {
        // The dialog is built once and reused until a finished run clears the field.
        if (this.loadingDialog == null) {
            this.loadingDialog = new ProgressDialog.ProgressDialogBuilder(this.mContext).title("图片保存中").build();
        }
        BaseDialog dialog = this.loadingDialog;
        if (dialog != null) {
            dialog.show();
        }
    }

    @Override // com.briretra.baseproject.base.popuwindow.BasePopWindow
    public int getAnimStyleCus() {
        return com.briretra.baseproject.R.style.anim_menu_bottombar;
    }

    @Override // com.briretra.baseproject.base.popuwindow.BasePopWindow
    public View getContentViewCus(Activity mContext) {
        View contentView = mContext.getLayoutInflater().inflate(R.layout.popup_save_image, null);
        SegmentTabLayout tabLayout = (SegmentTabLayout) contentView.findViewById(R.id.popup_top_tab);
        this.singleRecycler = (RecyclerView) contentView.findViewById(R.id.popup_photo_single);
        this.listRecycler = (RecyclerView) contentView.findViewById(R.id.popup_photo_list);
        this.chooseView = (ImageView) contentView.findViewById(R.id.popup_choose_view);
        ImageView closeView = (ImageView) contentView.findViewById(R.id.popup_order_close);
        TextView saveView = (TextView) contentView.findViewById(R.id.popup_save);
        // The recycler fields must be assigned before these calls, since the init methods and the
        // tab listener use them.
        setupTabLayout(tabLayout);
        initSinglePhotos();
        initTypesettingPhotos();
        closeView.setOnClickListener(this);
        saveView.setOnClickListener(this);
        if (this.chooseView != null) {
            this.chooseView.setOnClickListener(this);
        }
        return contentView;
    }

    @Override // com.briretra.baseproject.base.popuwindow.BasePopWindow
    public float getShowAlphaCus() {
        return 0.5f;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (!AntiShake.check(view.getId())) {
            switch (view.getId()) {
                case R.id.popup_choose_view:
                    toggleSelectAll();
                    return;
                case R.id.popup_order_close:
                    dismiss();
                    return;
                case R.id.popup_save:
                    // Without storage permission this tap saves nothing; it launches the
                    // permission activity instead.
                    if (PermissionHelper.isHasStoragePer(this.mContext)) {
                        saveSelectedImages();
                        return;
                    }
                    Context context = this.mContext;
                    PermissionDialogActivity.launch(context, context.getString(R.string.per_title_storage), this.mContext.getString(R.string.per_title_storage_toast), 3);
                    return;

                default:
                    return;
            }
        }
    }
}
