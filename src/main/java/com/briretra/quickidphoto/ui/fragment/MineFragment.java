/*
 * Shows the account tab: a header with the stored user's avatar, nickname and hint text, and a
 * fixed list of seven tool entries whose type number picks what a tap does. init creates the
 * shared lists, hides the ad area, fills the header through refreshUserInfo and builds the tool
 * list. refreshUserInfo also puts one avatar entry into imageInfos, which previewAvatar hands to
 * the preview screen. Taps on the settings icon or the header open the user info screen for a
 * result when logged in, and the login screen otherwise. A RESULT_OK for that request runs
 * refreshUserInfo again.
 */
package com.briretra.quickidphoto.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.briretra.baseproject.base.BasePresenter;
import com.briretra.baseproject.base.BaseView;
import com.briretra.baseproject.base.fragment.BaseLazyFragment;
import com.briretra.baseproject.bean.user.User;
import com.briretra.baseproject.utils.LogUtil;
import com.briretra.baseproject.utils.MyImageLoader;
import com.briretra.baseproject.utils.TextUtil;
import com.briretra.baseproject.utils.ToastUtil;
import com.briretra.baseproject.utils.nodoubleclick.AntiShake;
import com.briretra.quickidphoto.AppSettings;
import com.briretra.quickidphoto.R;
import com.briretra.quickidphoto.bean.ImageInfo;
import com.briretra.quickidphoto.bean.tool.ToolItem;
import com.briretra.quickidphoto.ui.activity.AboutAppActivity;
import com.briretra.quickidphoto.ui.activity.ImagePreviewActivity;
import com.briretra.quickidphoto.ui.activity.LoginActivity;
import com.briretra.quickidphoto.ui.activity.MyOrderListActivity;
import com.briretra.quickidphoto.ui.activity.TutorialActivity;
import com.briretra.quickidphoto.ui.activity.UserAgreementActivity;
import com.briretra.quickidphoto.ui.activity.UserInfoActivity;
import com.briretra.quickidphoto.ui.adapter.ToolAdapter;
import com.briretra.quickidphoto.utils.AppMarketUtils;
import com.briretra.quickidphoto.utils.CacheCleaner;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.privacydialog.ServiceDialog;

import analytics.EventTracker;

public class MineFragment extends BaseLazyFragment {

    @BindView(R.id.mine_setting)
    ImageView mSettingView;
    @BindView(R.id.mine_info_layout)
    LinearLayout mUserInfoLayout;
    @BindView(R.id.mine_avatar)
    ImageView mMineAvatar;
    @BindView(R.id.mine_nickname)
    TextView mMineNickname;
    @BindView(R.id.mine_nickname_toast)
    TextView mLoginToast;
    @BindView(R.id.mine_item_list)
    RecyclerView mMineItemList;
    @BindView(R.id.mine_ad_container)
    FrameLayout mAdContainer;

    /**
     * Kept as a field so the cache row can be redrawn after a successful clear.
     */
    private ToolAdapter toolAdapter;

    // 图片浏览信息
    private List<ImageInfo> imageInfos;

    // 功能List
    private List<ToolItem> toolItems;

    private String customerServiceUrl = "https://tb.53kf.com/code/client/YOUR_53KF_CLIENT_ID/8";

    private String serviceContact = "123456789";

    public static MineFragment newInstance() {
        return new MineFragment();
    }
    /**
     * Passed when UserInfoActivity is started, and matched by case 1 in onActivityResult, so both
     * must change together.
     */
    private final int requestCode = 1;

    @Override
    protected int setContentView() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void init() {
        // Both lists must exist before the two calls below; refreshUserInfo tolerates a null list,
        // but setupToolList adds to toolItems directly.
        imageInfos = new ArrayList<>();
        toolItems = new ArrayList<>();
        mAdContainer.setVisibility(View.GONE);
        loadAd();
        refreshUserInfo();
        setupToolList();
    }

    @Override
    protected void lazyLoad() {
        loadLazyData();
    }

    /**
     * The requestCode parameter shadows the field of the same name. Only RESULT_OK with code 1,
     * the user info screen, reloads the header; every other result is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.e("收到。。。。。");
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1 :
                    LogUtil.e("改变。。。。");
                    refreshUserInfo();
                    break;
                default :
            }
        }
    }

    /**
     * Type numbers 1 to 7 drive the click switch below. The cache entry goes last, and its
     * subtitle is the cache size read once at this point.
     */
    private void setupToolList() {
        // 添加功能项
        toolItems.add(new ToolItem(R.drawable.icon_mine_order, "我的订单", "",1));
        toolItems.add(new ToolItem(R.drawable.icon_mine_gonglue ,"证件照攻略", "",2));
        toolItems.add(new ToolItem(R.drawable.icon_mine_server, "联系客服", "工作日：9:00 - 18:00",3));
        toolItems.add(new ToolItem(R.drawable.icon_mine_support, "鼓励一下", "",4));
        toolItems.add(new ToolItem(R.drawable.icon_mine_deal, "快拍证件照大师服务条款", "",5));
        toolItems.add(new ToolItem(R.drawable.icon_mine_about_us, "关于快拍证件照大师", "",6));
        toolItems.add(new ToolItem(R.drawable.icon_mine_clear, "清理缓存", CacheCleaner.getCacheSize(mContext),7));
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        mMineItemList.setLayoutManager(manager);
        toolAdapter = new ToolAdapter(toolItems);
        mMineItemList.setAdapter(toolAdapter);

        toolAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The branch is chosen by the item's type rather than its position, so reordering
                // entries keeps each action tied to its entry.
                switch (toolItems.get(position).getType()) {
                    case 1 :
                        MyOrderListActivity.launch(mContext);
                        break;
                    case 2 :
                        TutorialActivity.launch(mContext);
                        break;
                    case 3 :
                        ServiceDialog.showServiceDialog(mContext);
                        EventTracker.onEvent(mContext, "event_main_mine", "联系我们");
                        break;
                    case 4 :
                        AppMarketUtils.getInstance().goToAppMarket(mContext);
                        break;
                    case 5 :
                        UserAgreementActivity.start(mContext);
                        break;
                    case 6:
                        AboutAppActivity.start(mContext);
                        break;
                    case 7:
                        // The subtitle is only recomputed when clearCache reports success; on
                        // failure the old size stays shown.
                        if (CacheCleaner.clearCache(mContext)) {
                            ToastUtil.s("缓存清理完成");
                            // This relies on the cache entry being last: with seven entries the
                            // index is 6, the type 7 item, and an entry added after it would make
                            // this update the wrong row.
                            int index = toolItems.size() - 1;
                            toolItems.get(index).setToast(CacheCleaner.getCacheSize(mContext));
                            toolAdapter.notifyItemChanged(index);
                        } else {
                            ToastUtil.s("缓存清理失败");
                        }
                        break;
                    default :
                }
            }
        });

        // 滑到顶部
        mMineItemList.post(new Runnable() {
            @Override
            public void run() {
                if (mMineItemList != null) {
                    mMineItemList.scrollToPosition(0);
                }
            }
        });
    }


    private void loadAd() {

    }

    /**
     * 刷新用户信息
     */
    public void refreshUserInfo() {
        // A null user means no one is logged in.
        User user = AppSettings.getInstance().getUser();
        // The list is reset on every call, so it holds at most one avatar entry. The null check
        // covers a call made before init.
        if (imageInfos != null) {
            imageInfos.clear();
        }
        // If the views are not bound, the method returns after clearing the list, so a later
        // avatar tap finds nothing to preview.
        if (mMineAvatar == null) return;

        if (user != null) {
            // An empty avatar URL falls back to the default drawable.
            if (TextUtil.isEmpty(user.getAvatar())) {
                MyImageLoader.loadCircleImage(R.drawable.icon_main_avatar, mMineAvatar);
            } else {
                MyImageLoader.loadCircleImage(user.getAvatar(), mMineAvatar);
            }
            mMineNickname.setText(user.getNickname());
            // The same avatar URL serves as both the large image and the thumbnail, and this entry
            // is the only one previewAvatar sends.
            ImageInfo info = new ImageInfo();
            info.setBigImageUrl(user.getAvatar());
            info.setThumbnailUrl(user.getAvatar());
            imageInfos.add(info);
            mLoginToast.setText(getString(R.string.user_login_toast));
        } else {
            // No preview entry is added when logged out, so tapping the avatar then does nothing.
            MyImageLoader.loadCircleImage(R.drawable.icon_main_avatar, mMineAvatar);
            mMineNickname.setText(getString(R.string.user_unlogin));
            mLoginToast.setText(getString(R.string.user_unlog_toast));
        }
    }

    /**
     * 刷新内容
     */
    public void refreshContent() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public BaseView createView() {
        return null;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    /**
     * 懒加载数据
     */
    private void loadLazyData() {

    }

    /**
     * The settings icon and the header share the same login check; only the avatar goes to the
     * preview.
     */
    @OnClick({R.id.mine_setting, R.id.mine_info_layout, R.id.mine_avatar})
    public void onViewClicked(View view) {
        if (AntiShake.check(view.getId())) {   //判断是否多次点击
            return;
        }
        switch (view.getId()) {
            case R.id.mine_setting:
                if (AppSettings.getInstance().isUserLogin()) {
                    // Started for a result, so a RESULT_OK return refreshes the header through
                    // onActivityResult.
                    startActivityForResult(UserInfoActivity.class, null, requestCode);
                    EventTracker.onEvent(mContext, "event_main_mine", "用户资料");
                } else {
                    gotoActivity(LoginActivity.class);
                }
                break;
            case R.id.mine_info_layout:
                if (AppSettings.getInstance().isUserLogin()) {
                    startActivityForResult(UserInfoActivity.class, null, requestCode);
                    EventTracker.onEvent(mContext, "event_main_mine", "用户资料");
                } else {
                    gotoActivity(LoginActivity.class);
                }
                break;
            case R.id.mine_avatar:
                previewAvatar();
                break;
            default:
                break;
        }
    }

    /**
     * 浏览头像
     */
    private void previewAvatar() {
        // This does nothing when the list is empty, that is when logged out or when
        // refreshUserInfo ran with the views unbound.
        if (imageInfos != null && imageInfos.size() > 0) {
            ImageInfo info = imageInfos.get(0);
            // The avatar's size and window position are written onto the entry itself, so the
            // preview screen receives them along with the URLs.
            info.imageViewWidth = mMineAvatar.getWidth();
            info.imageViewHeight = mMineAvatar.getHeight();
            // Half the width is added to both coordinates. For example, with the avatar at window
            // position (40, 200) and a width of 120, half is 60, giving (100, 260).
            int half = mMineAvatar.getWidth() / 2;
            int[] location = new int[2];
            mMineAvatar.getLocationInWindow(location);
            info.imageViewX = location[0] + half;
            info.imageViewY = location[1] + half;
            Intent intent = new Intent(mContext, ImagePreviewActivity.class);
            Bundle bundle = new Bundle();
            // The cast holds because init creates imageInfos as an ArrayList. CURRENT_ITEM 0
            // selects its single entry.
            bundle.putSerializable("IMAGE_INFO", (Serializable) imageInfos);
            bundle.putInt("CURRENT_ITEM", 0);
            intent.putExtras(bundle);
            startActivity(intent);
            if (getActivity() != null) {
                // Passing 0 for both animations turns off the default activity transition.
                getActivity().overridePendingTransition(0,0);
            }
        }
    }

}
