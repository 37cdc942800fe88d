/*
 * Builds and runs the home screen: a banner carousel, a grid of quick-entry tools, and three fixed
 * shortcuts that open photo activities. `init()` first sets up the tool grid and the banner, then
 * asks the presenter for user info and for the tool list. The presenter answers through the
 * `HomeView` callbacks: `showToolList`/`hideToolList` fill or hide the grid, and
 * `onAccountDisabled` logs the user out and shows a dialog. The banner and tool lists are fields
 * handed to their adapters, so code changes a list and then notifies the adapter. Banner rotation
 * follows resume and pause, and dialogs are released in `onDestroy`.
 */
package com.briretra.quickidphoto.ui.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import contract.HomePresenter;
import contract.HomeView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.briretra.baseproject.base.fragment.BaseLazyFragment;
import com.briretra.baseproject.bean.BannerInfo;
import com.briretra.baseproject.bean.EventMessage;
import com.briretra.baseproject.bean.HomeEditType;
import com.briretra.baseproject.bean.photo.PhotoTypeBean;
import com.briretra.baseproject.bean.user.User;
import com.briretra.baseproject.utils.AnimUtils;
import com.briretra.baseproject.utils.AppUtil;
import com.briretra.baseproject.utils.DisplayUtil;
import com.briretra.baseproject.utils.LogUtil;
import com.briretra.baseproject.utils.TimeUtils;
import com.briretra.baseproject.utils.nodoubleclick.AntiShake;
import com.briretra.baseproject.widgets.OvalIndicator;
import com.briretra.baseproject.widgets.decoration.EvenItemDecoration;
import com.briretra.baseproject.widgets.dialog.AskDialog;
import com.briretra.quickidphoto.AppSettings;
import com.briretra.quickidphoto.R;
import com.briretra.quickidphoto.bean.BannerItem;
import com.briretra.quickidphoto.ui.activity.CustomSizeActivity;
import com.briretra.quickidphoto.ui.activity.LoginActivity;
import com.briretra.quickidphoto.ui.activity.PhotoConfigActivity;
import com.briretra.quickidphoto.ui.activity.PhotoTypeListActivity;
import com.briretra.quickidphoto.ui.activity.WebViewActivity;
import com.briretra.quickidphoto.ui.adapter.EditTypeAdapter;
import com.umeng.analytics.MobclickAgent;
import org.greenrobot.eventbus.EventBus;
import com.youth.banner.Banner;
import com.youth.banner.transformer.DepthPageTransformer;
import com.trello.rxlifecycle.LifecycleTransformer;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.gallery.HomeBannerAdapter;
import app.privacydialog.ToastDialog;

import analytics.EventTracker;

public class HomeFragment extends BaseLazyFragment<HomeView, HomePresenter> implements HomeView {

    @BindView(R.id.home_banner)
    Banner mBanner;
    @BindView(R.id.home_tool_list)
    RecyclerView mToolList;
    private final int toolSpanCount = 8;

    @BindView(R.id.home_tool_layout)
    ConstraintLayout mToolLayout;
    private AskDialog askDialog;

    private final int requestCode = 1001;
    private HomeBannerAdapter bannerAdapter;
    private ToastDialog unregisterDialog;
    /**
     * Raw list handed to `toolAdapter` in `initToolList`; it stays null until `initToolData` runs,
     * so `showToolList` depends on `init()` having run first.
     */
    private List toolItems;
    /**
     * Created at construction so `addBanners` can append before the banner adapter exists; the
     * adapter is given this same list object.
     */
    private List bannerItems = new ArrayList();
    private EditTypeAdapter toolAdapter;
    /**
     * Read once when the fragment is constructed and sent as `current_version` in both the
     * user-info and tool-list requests.
     */
    private String appVersion = AppUtil.getAppVersionName();

    @Override
    public HomePresenter createPresenter() {
        return new app.presenter.HomePresenter(mContext);
    }

    @Override
    public HomeView createView() {
        return this;
    }

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    protected void init() {
        // The grid's list and adapter are built before the presenter is asked for anything, so
        // `showToolList` finds them in place when it is called.
        initToolData();

        initBanner();

        requestUserInfo();

        requestToolConfig();
    }

    @Override
    protected void lazyLoad() {

    }

    /**
     * 发送请求，查询用户信息
     */
    private void requestUserInfo() {
        // With no saved user no request is made, so the user-info step is skipped entirely for a
        // logged-out session.
        final User user = AppSettings.getInstance().getUser();
        if (user != null) {
            HashMap map = new HashMap();
            map.put("member_id", user.getId());
            map.put("target", "a_kpzjz");
            map.put("current_version", appVersion);
            getPresenter().getUserInfo(map);
        }
    }

    /**
     * Appends to the list shared with the banner adapter, then refreshes it. Banners that arrive
     * before initBanner() wait in the list and are shown when the banner is set up.
     */
    public void addBanners(List<BannerInfo> data) {
        for (BannerInfo bannerInfo : data) {
            BannerItem item = new BannerItem(bannerInfo);
            bannerItems.add(item);
        }
        if (bannerAdapter != null) {
            bannerAdapter.notifyDataSetChanged();
        }
    }

    private void initBanner() {
        // Reads the list size at the moment `initBanner` runs; banners added later do not change
        // the start position.
        if (bannerItems.size() > 1) {
            mBanner.setStartPosition(1);
        }
        bannerAdapter = new HomeBannerAdapter(mContext, bannerItems);
        mBanner.setAdapter(bannerAdapter)
                .setIndicator(new OvalIndicator(mContext))
                .setPageTransformer(new DepthPageTransformer())
                .setLoopTime(10000L)
                .start();

        // The click position is used as an index into `bannerItems`, so the list and the adapter's
        // data must stay in the same order.
        mBanner.setOnBannerListener((banner, position) -> onBannerPageClick(banner, position));

    }

    private void onBannerPageClick(Object banner, int position) {
        // The raw list is cast to `BannerItem`, which holds because `addBanners` inserts only
        // `BannerItem` objects.
        BannerItem bannerItem = (BannerItem) bannerItems.get(position);
        if (bannerItem != null) {
            final BannerInfo bannerInfo = bannerItem.getBannerInfo();
            handleBannerClick(bannerInfo);
        }
    }

    /**
     * 处理Banner被点击之后的事件
     */
    private void handleBannerClick(BannerInfo bannerInfo) {
        // Only types 0 and 1 are handled; any other type value makes the click do nothing.
        int type = bannerInfo.getType();// banner类型 0应用内部 1网页
        String tag = bannerInfo.getTag();
        if (type == 0) {
            //应用内部跳转
            switch (tag) {
                case "vip":
                    //会员
                    break;
                case "coin":
                    // For "coin", a logged-in user gets no action; only a logged-out user is sent
                    // to the login page.
                    if (!AppSettings.getInstance().isUserLogin()) {
                        //用户未登录，起跳登录页面
                        gotoActivity(LoginActivity.class);
                    }
                    break;
                case "help":
                    //帮助中心
                    break;
                case "traffic":
                    //流量赚取
                    if (AppSettings.getInstance().isUserLogin()) {
                        //已登录
                        LogUtil.e("");
                    } else {
                        //未登录
                        gotoActivity(LoginActivity.class);
                    }
                    break;
            }
        } else if (type == 1) {
            //打开网页
            WebViewActivity.startWithContent(mContext, bannerInfo.getGourl(), bannerInfo.getName());
        }
    }

    @Override
    public void showToolList(List toolItems) {
        mToolLayout.setVisibility(View.VISIBLE);
        this.toolItems.addAll(toolItems);
        toolAdapter.notifyDataSetChanged();
    }

    @Override
    public void hideToolList() {
        mToolLayout.setVisibility(View.GONE);
    }

    @Override
    public void onRefreshDone() {

    }

    @Override
    public void showLoadingDialog(String tip) {

    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void showTip(String message) {

    }

    @Override
    public void hideLoadingDialog() {

    }

    @Override
    public LifecycleTransformer bindLifecycle() {
        return bindUntilEvent(FragmentEvent.PAUSE);
    }

    @Override
    public void onAccountDisabled(String status, String prefix) {
        // Only status "02" is handled; any other status leaves the session and the UI unchanged.
        if (status.equals("02")) {
            // `prefix` is taken as a seconds count and scaled to milliseconds, e.g. "1500" becomes
            // 1500000. A non-numeric prefix makes `parseLong` throw `NumberFormatException` before
            // the logout steps run.
            final long timestamp = Long.parseLong(prefix) * 1000L;
            //用户已经被注销，更新user
            AppSettings.getInstance().saveUserLogin(false);
            EventBus.getDefault().post(new EventMessage(14));
            // 用户登出事件 (清空指定用户信息)
            MobclickAgent.onProfileSignOff();
            showUnregisteredDialog(timestamp);
        }
    }

    private void showUnregisteredDialog(long timeMillis) {
        // The dialog is built once and cached, so a later call shows the same dialog with the time
        // text from the first call; `releaseDialogs` clears the cache.
        if (unregisterDialog == null) {
            final String timeStr = TimeUtils.millis2String(timeMillis,
                    new SimpleDateFormat(mContext.getString(R.string.other_format_del_time)));
            final String format = getString(R.string.other_account_deled_time, timeStr);
            unregisterDialog = new ToastDialog.ToastDialogBuilder(getActivity())
                    .setConfirmText(getString(R.string.dialog_btn_unregister))
                    .setContent(format)
                    .build();

        }
        unregisterDialog.show();
    }

    private void initToolData() {
        toolItems = new ArrayList();
        initToolList();
    }

    private void initToolList() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);
        int screenWidth = DisplayUtil.getScreenWidth(mContext);
        int itemWidth = DisplayUtil.dip2px(mContext, 62);
        int contentPadding = DisplayUtil.dip2px(mContext, 10);
        // Splits the width left after the padding and four items into eight equal gaps, two per
        // column. Example: screen 1080 px at density 3 gives item 186, padding 30, and space =
        // (1080 − 60 − 744) / 8 = 34, with integer division dropping the .5.
        int space = (screenWidth - contentPadding * 2 - itemWidth * 4) / 8;

        mToolList.addItemDecoration(new EvenItemDecoration(space, 4));

        mToolList.setLayoutManager(gridLayoutManager);
        toolAdapter = new EditTypeAdapter(toolItems);
        toolAdapter.openLoadAnimation(AnimUtils.getInstance().adapterAnim());
        mToolList.setAdapter(toolAdapter);

        toolAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Skips the click when `AntiShake` reports the same view id was clicked too
                // recently.
                if (AntiShake.check(view.getId())) {
                    //过快点击的反抖动处理
                    return;
                }
                // `position` indexes `toolItems` directly, which matches the adapter because the
                // adapter was built on this same list; every element must be a `HomeEditType` or
                // the cast throws.
                HomeEditType homeEditType = (HomeEditType) toolItems.get(position);
                String typeId = homeEditType.getType_id();
                // The tool's display name is appended to the analytics label, so each tool is
                // counted separately under one event id.
                EventTracker.onEvent(mContext,
                        "event_main_home",
                        "首页_快捷入口_" + homeEditType.getType_name());
                PhotoTypeListActivity.launch(mContext, homeEditType.getType_name(), typeId);
            }
        });
    }

    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                default:
                    break;
            }
            return false;
        }
    });

    @Override
    protected int setContentView() {
        return R.layout.fragment_home;
    }

    public void releaseDialogs() {
        if (unregisterDialog != null) {
            unregisterDialog.toNull();
            unregisterDialog = null;
        }
        if (askDialog != null) {
            askDialog.toNull();
            askDialog = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The null check covers calls before the views are bound or after `unbind` has set them to
        // null.
        if (mBanner != null) {
            mBanner.start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mBanner != null) {
            // Stopping on pause and restarting in `onResume` keeps the carousel from rotating
            // while the fragment is not in front.
            mBanner.stop();
        }
    }

    @Override
    public void onDestroy() {
        // Dialogs are released before the superclass tears down the fragment.
        releaseDialogs();
        super.onDestroy();
    }

    /**
     * 请求工具接口
     */
    private void requestToolConfig() {
        HashMap map = new HashMap();
        map.put("target", "a_kpzjz");
        map.put("current_version", appVersion);
        getPresenter().getToolList(map);
    }

    @OnClick({R.id.home_left_layout, R.id.home_right_top_layout, R.id.home_custom_layout})
    public void onViewClicked(View view) {
        // This time check comes on top of the `DebouncingOnClickListener` that the binding class
        // installs on these views.
        if (AntiShake.check(view.getId())) {
            //过快点击的反抖动处理
            return;
        }
        int viewId = view.getId();
        switch (viewId) {
            case R.id.home_left_layout:
                //设置为一寸照片
                PhotoTypeBean photoTypeBean = new PhotoTypeBean("2", "一寸照", "25x35",
                        "295x413", "100-200K", "300",
                        "0", false, false);
                // Of the full `PhotoTypeBean`, only its spec id ("2" here, "4" for the two-inch
                // case) reaches the next activity.
                PhotoConfigActivity.launch(mContext, photoTypeBean.getSpec_id());
                break;
            case R.id.home_right_top_layout:
                //设置为二寸照片
                PhotoTypeBean twoInch = new PhotoTypeBean("4", "二寸照", "35x49",
                        "413x579", "100-200K", "300",
                        "0", false, false);
                PhotoConfigActivity.launch(mContext, twoInch.getSpec_id());
                break;
            case R.id.home_custom_layout:
                //跳转到自定义尺寸页面
                CustomSizeActivity.launch(mContext);
                break;
        }
    }

}
