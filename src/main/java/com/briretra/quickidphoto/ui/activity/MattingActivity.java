/*
 * Lets the user pick an image, uploads it for matting, and shows the returned foreground over a
 * background they can change. An EventBus event of type 34 starts uploadImage, which sends user
 * and app fields to PhotoViewModel. Its callback hands the MattingInfo to showResult, which swaps
 * the upload controls for the result views. Taps in the swatch row keep one PhotoColor selected in
 * colorList and repaint mattingColorBg through applyBackgroundColor. initDatas must run
 * setupRecyclerView before addDefaultColors so that the adapter exists when the list is filled.
 */
package com.briretra.quickidphoto.ui.activity;

import android.graphics.Color;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.briretra.baseproject.base.activity.ViewBindingBaseActivity;
import com.briretra.baseproject.base.app.BaseApp;
import com.briretra.baseproject.base.mvvm.SingleLiveData;
import com.briretra.baseproject.bean.EventMessage;
import com.briretra.baseproject.bean.matting.MattingInfo;
import com.briretra.baseproject.bean.photo.PhotoColor;
import com.briretra.baseproject.utils.BitmapUtils;
import com.briretra.baseproject.utils.MyImageLoader;
import com.briretra.baseproject.utils.ToastUtil;
import com.briretra.baseproject.utils.nodoubleclick.AntiShake;
import com.briretra.quickidphoto.AppSettings;
import com.briretra.quickidphoto.R;
import com.briretra.quickidphoto.ui.adapter.BgColorAdapter;

import app.config.AppConfig;

import app.binding.MattingBinding;

import org.greenrobot.eventbus.Subscribe;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.greenrobot.eventbus.ThreadMode;

import app.popup.PayPopup;

import kotlin.Unit;
import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.text.StringsKt;

import app.order.PhotoViewModel;

public final class MattingActivity extends ViewBindingBaseActivity<MattingBinding> implements View.OnClickListener {

    public static final Companion Companion = new Companion(null);

    /**
     * Backing list handed to BgColorAdapter. The code here changes it and then calls
     * notifyDataSetChanged, and onColorItemClick reads it by the adapter position.
     */
    private final List colorList;
    private BgColorAdapter bgColorAdapter;
    /**
     * Built on the first getViewModel call. ViewModelProvider scopes the PhotoViewModel to this
     * activity, so later calls get the same instance.
     */
    private final Lazy viewModel;

    public MattingActivity() {
        this.colorList = new ArrayList();
        this.viewModel = LazyKt.lazy(new Function0() {
            @Override
            public final PhotoViewModel invoke() {
                return new ViewModelProvider(MattingActivity.this).get(PhotoViewModel.class);
            }
        });
    }

    private final PhotoViewModel getViewModel() {
        return (PhotoViewModel) this.viewModel.getValue();
    }

    private final void setupRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // The color swatches scroll sideways.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        getBinding().mattingColorList.setLayoutManager(linearLayoutManager);
        // The adapter is built over colorList, so position N in the row is colorList.get(N).
        this.bgColorAdapter = new BgColorAdapter(this.colorList);
        getBinding().mattingColorList.setAdapter(this.bgColorAdapter);
        BgColorAdapter bgColorAdapter = this.bgColorAdapter;
        if (bgColorAdapter != null) {
            bgColorAdapter.setOnItemClickListener((baseQuickAdapter, view, position) ->
                    MattingActivity.onColorItemClick(MattingActivity.this, baseQuickAdapter, view, position));
        }
    }

    /**
     * Clears every flag before setting the tapped one, so at most one swatch is selected.
     * notifyDataSetChanged redraws the whole row, which removes the previous highlight as well.
     * Example: tapping position 9 selects the entry with id "10" of type "1" and paints a linear
     * gradient between its two colors.
     */
    private static final void onColorItemClick(MattingActivity mattingActivity, BaseQuickAdapter baseQuickAdapter, View view, int position) {
        Iterator it = mattingActivity.colorList.iterator();
        while (it.hasNext()) {
            ((PhotoColor) it.next()).setSelected(false);
        }
        PhotoColor photoColor = (PhotoColor) mattingActivity.colorList.get(position);
        photoColor.setSelected(true);
        BgColorAdapter bgColorAdapter = mattingActivity.bgColorAdapter;
        if (bgColorAdapter != null) {
            bgColorAdapter.notifyDataSetChanged();
        }
        mattingActivity.applyBackgroundColor(photoColor);
    }

    /**
     * Static bridge that the upload callback uses to reach the private showResult.
     */
    public static final void showMattingResult(MattingActivity mattingActivity, MattingInfo mattingInfo) {
        mattingActivity.showResult(mattingInfo);
    }

    // Type "0" is a solid color; the other types are two-color gradients, "3" with the ends reversed.
    private final void applyBackgroundColor(PhotoColor photoColor) {
        String type = photoColor.getType();
        // Switches on the string's hash code and checks equals in each case, as Java string
        // switches do; 48 to 51 are the hash codes of "0" to "3". Any other type, or a hash match
        // that fails equals, returns without changing the background.
        switch (type.hashCode()) {
            case 48:
                if (type.equals("0")) {
                    // Colors are trimmed before Color.parseColor, which throws
                    // IllegalArgumentException on text it cannot parse. A solid color never reads
                    // end_color, so the solid defaults leave it empty.
                    getBinding().mattingColorBg.setSolidColor(Color.parseColor(StringsKt.trim(photoColor.getStart_color()).toString()));
                    return;
                }
                return;
            case 49:
                if (type.equals("1")) {
                    // Linear gradient with start_color passed first and end_color second.
                    getBinding().mattingColorBg.setLinearColors(Color.parseColor(StringsKt.trim(photoColor.getStart_color()).toString()), Color.parseColor(StringsKt.trim(photoColor.getEnd_color()).toString()));
                    return;
                }
                return;
            case 50:
                if (type.equals("2")) {
                    // Radial gradient with start_color passed first.
                    getBinding().mattingColorBg.setRadialColors(Color.parseColor(StringsKt.trim(photoColor.getStart_color()).toString()), Color.parseColor(StringsKt.trim(photoColor.getEnd_color()).toString()));
                    return;
                }
                return;
            case 51:
                if (type.equals("3")) {
                    getBinding().mattingColorBg.setRadialColors(Color.parseColor(StringsKt.trim(photoColor.getEnd_color()).toString()), Color.parseColor(StringsKt.trim(photoColor.getStart_color()).toString()));
                    return;
                }
                return;
            default:
                return;
        }
    }

    private final void addDefaultColors() {
        // The first entry is the only one passed true, which matches the single selection that
        // onColorItemClick keeps.
        this.colorList.add(new PhotoColor("1", "0", "#FFFFFF", "", true));
        this.colorList.add(new PhotoColor("2", "0", "#02A7F0", "", false));
        this.colorList.add(new PhotoColor("3", "0", "#6D000E", "", false));
        this.colorList.add(new PhotoColor("4", "0", "#000080", "", false));
        this.colorList.add(new PhotoColor("5", "0", "#EC808D", "", false));
        this.colorList.add(new PhotoColor("6", "0", "#8080FF", "", false));
        this.colorList.add(new PhotoColor("7", "0", "#81D3F8", "", false));
        this.colorList.add(new PhotoColor("8", "3", "#FFFFFF", "#000080", false));
        this.colorList.add(new PhotoColor("9", "3", "#FFFFFF", "#6D000E", false));
        this.colorList.add(new PhotoColor("10", "1", "#6D000E", "#02A7F0", false));
        // The adapter is non-null here only because initDatas calls setupRecyclerView first. If
        // this ran earlier, the list would fill without a redraw.
        BgColorAdapter bgColorAdapter = this.bgColorAdapter;
        if (bgColorAdapter != null) {
            bgColorAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Wires the back view, upload area, save button and retry button to onClick, which dispatches
     * on the view id.
     */
    private final void setupViews() {
        getBinding().topBar.backView.setVisibility(View.VISIBLE);
        getBinding().topBar.container.setBackgroundColor(Color.WHITE);
        getBinding().topBar.topTitle.setText("抠图换底色");
        getBinding().topBar.backView.setOnClickListener(this);
        getBinding().mattingMinBg.setOnClickListener(this);
        getBinding().mattingSave2.setOnClickListener(this);
        getBinding().retryUpload.setOnClickListener(this);
    }

    /**
     * Moves the screen from the upload state to the result state. The background, matted image,
     * retry button and second save button become visible. The upload area, add icon, its label and
     * the first save button are hidden.
     */
    private final void showResult(MattingInfo mattingInfo) {
        getBinding().mattingColorBg.setVisibility(View.VISIBLE);
        getBinding().mattingView.setVisibility(View.VISIBLE);
        getBinding().retryUpload.setVisibility(View.VISIBLE);
        getBinding().mattingSave2.setVisibility(View.VISIBLE);
        getBinding().mattingMinBg.setVisibility(View.GONE);
        getBinding().mattingAdd.setVisibility(View.GONE);
        getBinding().mattingAddTv.setVisibility(View.GONE);
        getBinding().mattingSave1.setVisibility(View.GONE);
        String foreground = mattingInfo.getForeground();
        // The foreground arrives as a base64 string and is decoded to a bitmap before it is loaded
        // into mattingView.
        MyImageLoader.loadImageNormal(BitmapUtils.base64ToBitmap(foreground), getBinding().mattingView);
    }

    private final void showSubmitDialog() {
        // Opens the order popup from the bottom, anchored on contentLayout.
        new PayPopup.PayPopupBuilder(this).title("提交订单").colorMode(0).build().showBottom(getBinding().contentLayout);
    }

    /**
     * Connects the view model's message, show-dialog and dismiss-dialog streams to a toast,
     * showLoadDialog and dismissDialog, all tied to this activity's lifecycle.
     */
    private final void observeUiChange() {
        SingleLiveData msgEvent = getViewModel().getUiChange().getMsgEvent();
        final Function1 showToast = ToastAction.INSTANCE;
        msgEvent.observe(this, value -> showToast.invoke(value));
        SingleLiveData showDialog = getViewModel().getUiChange().getShowDialog();
        // The Object overload casts its argument and returns Unit to meet Kotlin's Function1. The
        // String overload ignores its value and only shows the loading dialog.
        final Function1 showLoading = new Function1() {
            @Override
            public Object invoke(Object obj) {
                invoke((String) obj);
                return Unit.INSTANCE;
            }

            public final void invoke(String str) {
                MattingActivity.this.showLoadDialog();
            }
        };
        showDialog.observe(this, value -> showLoading.invoke(value));
        SingleLiveData dismissDialog = getViewModel().getUiChange().getDismissDialog();
        // Same adapter shape as above, but the value is ignored and the loading dialog is
        // dismissed.
        final Function1 hideLoading = new Function1() {
            @Override
            public Object invoke(Object obj) {
                invoke((Void) obj);
                return Unit.INSTANCE;
            }

            public final void invoke(Void unused) {
                MattingActivity.this.dismissDialog();
            }
        };
        dismissDialog.observe(this, value -> hideLoading.invoke(value));
    }

    /**
     * Builds the request fields: the member id and channel from AppSettings, a fixed target and
     * the current app version. These are then submitted together with the image path.
     */
    private final void uploadImage(String imagePath) {
        HashMap hashMap = new HashMap();
        String userId = AppSettings.getInstance().getUserId();
        hashMap.put("member_id", userId);
        String channel = AppSettings.getInstance().getChannel(BaseApp.getInstance());
        hashMap.put("channel", channel);
        hashMap.put("target", "a_kpzjz");
        hashMap.put("current_version", AppConfig.AppVersionInfo.currentVersion());
        // Observers are attached before submitImage so that loading and message events raised
        // during the upload reach the screen.
        observeUiChange();
        getViewModel().submitImage(hashMap, imagePath, new Function1() {
            @Override
            public Object invoke(Object obj) {
                invoke((MattingInfo) obj);
                return Unit.INSTANCE;
            }

            public final void invoke(MattingInfo mattingInfo) {
                // A null result means the matting failed. A toast asks the user to retry, and the
                // screen stays in the upload state.
                if (mattingInfo != null) {
                    MattingActivity.showMattingResult(MattingActivity.this, mattingInfo);
                } else {
                    ToastUtil.s("抠图失败，请重试");
                }
            }
        });
    }

    @Override
    public MattingBinding getViewBinding() {
        return MattingBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initDatas() {
        // Pairs with unregisterEventBus in onDestroy; between the two, onMessageEvent receives
        // events on the main thread.
        registerEventBus(this);
        setupViews();
        setupRecyclerView();
        addDefaultColors();
    }

    @Override
    public void onClick(View view) {
        // A true result from AntiShake.check drops the click before any dispatch.
        if (AntiShake.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.mBackView:
                finish();
                return;
            case R.id.mMattingMinBg:
            case R.id.mRetryUpload:
                // The upload area and the retry button both open AlbumActivity with the same
                // argument, 10.
                AlbumActivity.Companion.start(this, 10);
                return;
            case R.id.mMattingSave2:
                showSubmitDialog();
                return;
            default:
                return;
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, so no event reaches onMessageEvent during or after
        // teardown.
        unregisterEventBus(this);
        super.onDestroy();
    }

    // Event 34 carries the path of the image picked for matting.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onMessageEvent(EventMessage event) {
        // Any other event type is ignored.
        if (event.getEventType() == 34) {
            String imagePath = event.getImagePath();
            uploadImage(imagePath);
        }
    }

    /**
     * Has no members; the marker constructor only delegates to the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
