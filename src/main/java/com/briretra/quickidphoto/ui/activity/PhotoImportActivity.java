/*
 * Lets the user pick a photo size for an imported image and starts making the ID photo. initDatas
 * reads the image path from the launching Intent, shows the image and its pixel and size info, and
 * loads the size list into an adapter that shares the photoTypes list. Tapping a row updates
 * specId. The start button fetches the PhotoConfig for that spec, then uploadPhoto sends the image
 * with the config's first colour to ImageMakeViewModel. A failure code can open payment, and
 * success goes to MakeResultHandler. A progress dialog shown at the start is dismissed on each
 * ending path shown here.
 */
package com.briretra.quickidphoto.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.config.AppConfig;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.briretra.baseproject.base.activity.ViewBindingBaseActivity;
import com.briretra.baseproject.bean.EventMessage;
import com.briretra.baseproject.bean.photo.PhotoColor;
import com.briretra.baseproject.bean.photo.PhotoConfig;
import com.briretra.baseproject.bean.photo.PhotoTypeBean;
import com.briretra.baseproject.utils.LogUtil;
import com.briretra.baseproject.utils.MyImageLoader;
import com.briretra.baseproject.utils.ToastUtil;
import com.briretra.baseproject.utils.nodoubleclick.AntiShake;
import com.briretra.quickidphoto.AppSettings;
import com.briretra.quickidphoto.R;
import com.briretra.quickidphoto.ui.adapter.ImportSizeAdapter;
import com.briretra.quickidphoto.utils.CacheCleaner;
import com.briretra.quickidphoto.utils.ImageUtils;

import app.binding.PhotoImportBinding;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.TypeIntrinsics;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.order.ImageMakeViewModel;
import app.order.PhotoDataViewModel;

/**
 * Clicks on the back view, the top-right text and the start button all arrive at onClick; EventBus
 * messages arrive at onMessageEvent.
 */
public final class PhotoImportActivity extends ViewBindingBaseActivity <PhotoImportBinding> implements View.OnClickListener {


    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }

        /**
         * The path travels under the key "image_path", which initDatas reads back with
         * checkNotNull, so the screen must be opened through this method or another Intent with
         * that extra.
         */
        public final void start(Context context, String imgPath) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(imgPath, "imgPath");
            Intent intent = new Intent(context, PhotoImportActivity.class);
            intent.putExtra("image_path", imgPath);
            context.startActivity(intent);
        }
    }

    public static final PhotoImportActivity.Companion Companion = new PhotoImportActivity.Companion(null);

    public static void start(Context context, String imgPath) {
        Companion.start(context, imgPath);
    }
    /**
     * The adapter holds this same list object, so callbacks that add, remove or flag entries only
     * need notifyDataSetChanged to redraw.
     */
    private final List photoTypes = new ArrayList();
    private String imagePath = "";
    private ImportSizeAdapter adapter;
    /**
     * Each view model is created on first getValue and scoped to this activity through
     * ViewModelProvider, so later calls return the same instance.
     */
    private final Lazy specViewModel = LazyKt.lazy((Function0) (new SpecViewModelProvider()));
    private final Lazy photoViewModel = LazyKt.lazy((Function0) (new PhotoViewModelProvider()));
    /**
     * Stays "0" until a size row is tapped or the size list finishes loading; makeCertificate
     * sends whatever value it holds.
     */
    private String specId = "0";
    /**
     * Set only by the success callback in makeCertificate; uploadPhoto and MakeResultHandler both
     * read it.
     */
    private PhotoConfig config;


    final class SpecViewModelProvider extends Lambda implements Function0 {
        @Override
        public final PhotoDataViewModel invoke() {
            return new ViewModelProvider(PhotoImportActivity.this).get(PhotoDataViewModel.class);
        }

        SpecViewModelProvider() {
            super(0);
        }
    }

    final class PhotoViewModelProvider extends Lambda implements Function0 {
        @Override
        public final ImageMakeViewModel invoke() {
            return new ViewModelProvider(PhotoImportActivity.this).get(ImageMakeViewModel.class);
        }

        PhotoViewModelProvider() {
            super(0);
        }
    }

    // Static accessors used by the result callbacks.
    public static final String getImagePath(PhotoImportActivity activity) {
        return activity.imagePath;
    }

    public static final ImportSizeAdapter getAdapter(PhotoImportActivity activity) {
        return activity.adapter;
    }

    public static final PhotoConfig getConfig(PhotoImportActivity activity) {
        return activity.config;
    }

    public static final List getPhotoTypes(PhotoImportActivity activity) {
        return activity.photoTypes;
    }

    public static final void setConfig(PhotoImportActivity activity, PhotoConfig config) {
        activity.config = config;
    }

    public static final void setSpecId(PhotoImportActivity activity, String specId) {
        activity.specId = specId;
    }

    public static final void launchPay(PhotoImportActivity activity) {
        activity.startPay();
    }

    public static final void startUpload(PhotoImportActivity activity, String imgPath) {
        activity.uploadPhoto(imgPath);
    }

    private final PhotoDataViewModel getSpecViewModel() {
        return (PhotoDataViewModel) specViewModel.getValue();
    }

    private final ImageMakeViewModel getPhotoViewModel() {
        return (ImageMakeViewModel) photoViewModel.getValue();
    }

    private final void initAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        getBinding().mImportSizeList.setLayoutManager(layoutManager);
        adapter = new ImportSizeAdapter(this.photoTypes);
        getBinding().mImportSizeList.setAdapter(this.adapter);
        ImportSizeAdapter importSizeAdapter = adapter;
        if (importSizeAdapter != null) {
            // The click handler gets the adapter and position, which onSizeItemClick uses to move
            // the single chosen flag.
            importSizeAdapter.setOnItemClickListener((quickAdapter, view, position) -> onSizeItemClick(this, quickAdapter, view, position));
        }
    }

    /**
     * Clears every chosen flag before setting the tapped one, so exactly one row is marked. For
     * example, tapping position 2 of the built-in list sets specId to "3".
     */
    private static final void onSizeItemClick(PhotoImportActivity activity, BaseQuickAdapter adapter, View view, int position) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Iterator iterator = activity.photoTypes.iterator();

        while(iterator.hasNext()) {
            ((PhotoTypeBean)iterator.next()).setChoose(false);
        }

        ((PhotoTypeBean)activity.photoTypes.get(position)).setChoose(true);
        activity.specId = ((PhotoTypeBean)activity.photoTypes.get(position)).getSpec_id();
        // A full refresh is needed because both the old and the new chosen rows changed.
        adapter.notifyDataSetChanged();
    }

    private final void initViews() {
        getBinding().mImportTopBar.container.setBackgroundColor(Color.WHITE);
        getBinding().mImportTopBar.backView.setVisibility(View.VISIBLE);
        getBinding().mImportTopBar.topRightTv.setVisibility(View.VISIBLE);
        getBinding().mImportTopBar.topTitle.setText("尺寸选择");
        getBinding().mImportTopBar.topRightTv.setText("重新上传");
        MyImageLoader.loadImageNormal(imagePath, getBinding().mImportPhoto);
        getBinding().mImportTopBar.backView.setOnClickListener(this);
        getBinding().mImportTopBar.topRightTv.setOnClickListener(this);
        getBinding().mImportStart.setOnClickListener(this);
        // Focus is requested in a posted runnable so it runs after the view is laid out.
        getBinding().mMidBg.post(() -> focusMidBg(this));
    }

    private static final void focusMidBg(PhotoImportActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.getBinding().mMidBg.requestFocus();
    }

    private final void showImageInfo() {
        try {
            int[] whPixel = ImageUtils.getPixelsFromImagePath(this.imagePath);
            String formattedSize = CacheCleaner.formatFileSize((new File(this.imagePath)).length());
            // Prints index 1, then index 0 of the pixel array joined by '*', followed by '/' and
            // the formatted file length.
            getBinding().mImportSize.setText("照片原始数据：" + whPixel[1] + "*" + whPixel[0] + '/' + formattedSize);
        } catch (Exception e) {
            // Any exception, such as an unreadable path, is only printed, and the size label is
            // left unchanged.
            e.printStackTrace();
        }

    }

    private final void makeCertificate() {
        Map params = new HashMap();
        params.put("spec_id", this.specId);
        // Only spec_id changes between calls; target and current_version are sent unchanged on
        // every request.
        params.put("target", "a_kpzjz");
        params.put("current_version", AppConfig.AppVersionInfo.currentVersion());
        // The dialog shown here stays up through both network steps and is closed by whichever
        // callback ends the flow.
        this.showCustomDialog("证件照制作中...");
        this.getSpecViewModel().loadPhotoConfig(params, new Function1() {
            @Override
            public Object invoke(Object o) {
                invoke((String) o);
                return Unit.INSTANCE;
            }

            // Config request failed: the message is shown and the flow stops without an upload.
            public final void invoke(String msg) {
                ToastUtil.s(msg);
                PhotoImportActivity.this.dismissDialog();
            }
        }, new Function1() {
            @Override
            public Object invoke(Object o) {
                invoke((PhotoConfig) o);
                return Unit.INSTANCE;
            }

            // The config is stored before uploading because uploadPhoto reads its colours and ids
            // from the field, not from a parameter.
            public final void invoke(PhotoConfig data) {
                config = data;
                uploadPhoto(imagePath);
            }
        });

    }

    /**
     * Requests the size list for type_id "1". Results are appended to photoTypes, not substituted,
     * so the list grows if this runs again.
     */
    private final void loadSpecs() {
        Map params = new HashMap();
        params.put("type_id", "1");
        params.put("target", "a_kpzjz");
        params.put("current_version", AppConfig.AppVersionInfo.currentVersion());
        this.getSpecViewModel().loadPhotoTypes(params, new Function1() {
            @Override
            public Object invoke(Object o) {
                invoke((String) o);
                return Unit.INSTANCE;
            }

            // Falls back to the built-in sizes when the list can't be loaded.
            public final void invoke(String msg) {
                // The four built-in sizes are added with only the first flagged as chosen; specId
                // then becomes "1".
                PhotoImportActivity.this.photoTypes.add(new PhotoTypeBean("1", "小一寸", "22x32", "260x378", "100-200k", "300", "0",
                        true, false));
                PhotoImportActivity.this.photoTypes.add(new PhotoTypeBean("2", "一寸照", "25x35", "295x413", "100-200k", "300", "0",
                        false, false));
                PhotoImportActivity.this.photoTypes.add(new PhotoTypeBean("3", "大一寸", "33x48", "390x567", "100-200k", "300", "0",
                        false, false));
                PhotoImportActivity.this.photoTypes.add(new PhotoTypeBean("4", "二寸照", "35x49", "413x579", "100-200k", "300", "0",
                        false, false));
                ImportSizeAdapter importSizeAdapter = PhotoImportActivity.this.adapter;
                if (importSizeAdapter != null) {
                    importSizeAdapter.notifyDataSetChanged();
                }
                PhotoImportActivity.this.specId = ((PhotoTypeBean) PhotoImportActivity.this.photoTypes.get(0)).getSpec_id();
            }
        }, new Function1() {
            @Override
            public Object invoke(Object o) {
                invoke((List) o);
                return Unit.INSTANCE;
            }

            public final void invoke(List specs) {
                // Holds only the last spec "5" met in the loop, so one matching entry is removed.
                PhotoTypeBean elementToRemove = null;
                if (specs != null) {
                    // Nothing is added or redrawn when the callback gets a null list.
                    PhotoImportActivity.this.photoTypes.addAll((Collection) specs);
                    Iterator iterator = PhotoImportActivity.this.photoTypes.iterator();

                    // Spec "5" is dropped from the offered sizes.
                    while (iterator.hasNext()) {
                        PhotoTypeBean spec = (PhotoTypeBean)iterator.next();
                        if (Intrinsics.areEqual(spec.getSpec_id(), "5")) {
                            elementToRemove = spec;
                        }
                    }

                    // Spec "5" is removed before the first remaining entry is chosen, so the chosen
                    // row is one on show; a list of spec "5" alone leaves nothing to choose.
                    if (elementToRemove != null) {
                        TypeIntrinsics.asMutableCollection((Collection) PhotoImportActivity.this.photoTypes).remove(elementToRemove);
                    }
                    if (!PhotoImportActivity.this.photoTypes.isEmpty()) {
                        ((PhotoTypeBean) PhotoImportActivity.this.photoTypes.get(0)).setChoose(true);
                        PhotoImportActivity.this.specId = ((PhotoTypeBean)PhotoImportActivity.this.photoTypes.get(0)).getSpec_id();
                    }

                    ImportSizeAdapter importSizeAdapter = PhotoImportActivity.this.adapter;
                    if (importSizeAdapter != null) {
                        importSizeAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    private final void startPay() {
        AppPayActivity.Companion.startWithType(this, 1002);
    }

    /**
     * Stops with an error toast and closes the dialog when there is no config or its colour list
     * is null or empty, since the first colour is needed below.
     */
    private final void uploadPhoto(String imgPath) {
        List templatePhotoList = this.config != null ? (List<PhotoColor>) PhotoImportActivity.this.config.getColor() : null;
        if (PhotoImportActivity.this.config == null || templatePhotoList == null || templatePhotoList.isEmpty()) {
            ToastUtil.s("证件照制作失败！");
            this.dismissDialog();
            return;
        }

        PhotoColor photoTemplateColor = (PhotoColor)templatePhotoList.get(0);
        Map params = new HashMap();
        String userId = AppSettings.getInstance().getUserId();
        // Throws if AppSettings has no user id, before any request is sent.
        Intrinsics.checkNotNullExpressionValue(userId, "getUserId(...)");
        params.put("member_id", userId);
        params.put("imagePath", imgPath);
        PhotoConfig photoConfig = PhotoImportActivity.this.config;
        Intrinsics.checkNotNull(photoConfig);
        params.put("type_id", photoConfig.getType_id());
        photoConfig = PhotoImportActivity.this.config;
        Intrinsics.checkNotNull(photoConfig);
        params.put("spec_id", photoConfig.getSpec_id());
        params.put("is_customize", "0");
        // Background colour, mode and colour id all come from the first colour in the config;
        // is_customize is fixed at "0".
        params.put("back_color", photoTemplateColor.getStart_color());
        params.put("back_mode", photoTemplateColor.getType());
        params.put("color_id", photoTemplateColor.getColor_id());
        // The first callback handles failures: code "20010" sends the user to payment, and any
        // other code shows its message. The second, MakeResultHandler, gets the full colour list
        // and the path for the success case.
        getPhotoViewModel().makeImage(params, new Function2() {
            @Override
            public Object invoke(Object o, Object o1) {
                invoke((String) o, (String) o1);
                return Unit.INSTANCE;
            }

            public final void invoke(String code, String msg) {
                Intrinsics.checkNotNullParameter(code, "code");
                Intrinsics.checkNotNullParameter(msg, "msg");
                // Code 20010 opens the payment screen.
                if (Intrinsics.areEqual(code, "20010")) {
                    startPay();
                } else {
                    ToastUtil.s(msg);
                }
                PhotoImportActivity.this.dismissDialog();
            }
        }, new MakeResultHandler(templatePhotoList, PhotoImportActivity.this, imgPath));
    }

    @Override
    public PhotoImportBinding getViewBinding() {
        PhotoImportBinding bind = PhotoImportBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(bind, "inflate(...)");
        return bind;
    }

    @Override
    public void initDatas() {
        // Registering here is paired with unregistering in onDestroy, so the activity stops
        // getting events once destroyed.
        this.registerEventBus(this);
        String imagePath = getIntent().getStringExtra("image_path");
        Intrinsics.checkNotNull(imagePath);

        PhotoImportActivity.this.imagePath = imagePath;
        LogUtil.e("图片链接：" + imagePath);
        // The path must be set before initViews and showImageInfo read it, and initAdapter must
        // run before loadSpecs so its callbacks find an adapter to refresh.
        this.initViews();
        this.initAdapter();
        this.showImageInfo();
        this.loadSpecs();
    }

    @Override
    public void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // When AntiShake.check reports this view id, the click is dropped.
        if (AntiShake.check(view.getId())) {
            return;
        }

        switch(view.getId()) {
            case R.id.mBackView:
                this.finish();
                return;
            case R.id.mImportStart:
                this.makeCertificate();
                break;
            case R.id.mTopRightTv:
                // Re-upload opens AlbumActivity with argument 1 instead of returning to a previous
                // screen.
                AlbumActivity.Companion.start(this, 1);
                return;
            default:
                return;
        }

    }

    @Override
    protected void onDestroy() {
        this.unregisterEventBus(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onMessageEvent(EventMessage event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // Only event type 39 closes this screen; every other event is ignored. The handler runs on
        // the main thread.
        if (event.getEventType() == 39) {
            this.finish();
        }

    }
}
