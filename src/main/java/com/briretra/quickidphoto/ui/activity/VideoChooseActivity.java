/*
 * Lists the device's videos in a three-column grid and lets the user mark one of them. initDatas
 * builds the grid and then asks the presenter to load videos if storage permission is held.
 * Without permission it shows the no-data state and opens PermissionDialogActivity, and a later
 * EventBus message of type 4 triggers loadVideos. The presenter answers through onVideosLoaded,
 * which adds the items to videoList, the list shared with VideoAdapter. A tap marks one VideoInfo
 * as clicked and copies its path, name and duration into the selected fields.
 */
package com.briretra.quickidphoto.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.trello.rxlifecycle.LifecycleTransformer;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.briretra.baseproject.base.activity.MvpBaseActivity;
import com.briretra.baseproject.bean.EventMessage;
import com.briretra.baseproject.bean.media.VideoInfo;
import com.briretra.baseproject.utils.AnimUtils;
import com.briretra.baseproject.utils.DisplayUtil;
import com.briretra.baseproject.utils.LogUtil;
import com.briretra.baseproject.utils.nodoubleclick.AntiShake;
import com.briretra.baseproject.utils.permission.PermissionHelper;
import com.briretra.baseproject.widgets.LoadStatusLayout;
import com.briretra.baseproject.widgets.decoration.VideoChooseDecoration;
import com.briretra.quickidphoto.R;
import com.briretra.quickidphoto.ui.adapter.VideoAdapter;

import contract.VideoChoosePresenter;
import contract.VideoChooseView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.presenter.VideoChoosePresenterImpl;

public class VideoChooseActivity extends MvpBaseActivity<VideoChooseView, VideoChoosePresenter> implements VideoChooseView {

    @BindView(R.id.mBackView)
    ImageView mTopBack; // 返回
    @BindView(R.id.mTopTitle)
    TextView mTopTitle; // 标题
    @BindView(R.id.video_loading)
    LoadStatusLayout mLoadStatusLayout;
    @BindView(R.id.video_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.video_choose)
    TextView mChooseVideo; // 点击选择视频


    /**
     * Holds VideoInfo items and is the same list the adapter shows, so adding to it and notifying
     * refreshes the grid. It is created in initRecyclerView, which must run before any load result
     * arrives.
     */
    private List videoList;
    private VideoAdapter videoAdapter;
    /**
     * -1 means nothing is selected; otherwise it is the index in videoList of the item whose
     * clicked flag is set.
     */
    private int selectedPosition = -1;
    /**
     * These three are copied from the tapped item at selection time.
     */
    private String selectedPath;
    private String selectedName;
    private long selectedDuration;


    private void onChooseVideoClicked() {
    }

    // 显示视频数据
    private void showVideoList(List videoInfos) {
        // A non-empty result is added to the list and the whole adapter is refreshed; null or
        // empty shows the no-data view with its toast text.
        if(null != videoInfos && videoInfos.size()>0){
            videoList.addAll(videoInfos);
            videoAdapter.notifyDataSetChanged();
        }else{
            mLoadStatusLayout.setNoDataToast(getString(R.string.toast_no_video_data));
            mLoadStatusLayout.setLayoutStatus(LoadStatusLayout.SHOW_NO_DATA_VIEW);


        }
    }

    // 初始化RecyclerView
    private void initRecyclerView() {
        // The width subtracts four gaps for three columns: both outer edges plus two between
        // columns. For example, on a 1080 px screen where dip2px gives 30, the width is (1080 -
        // 120) / 3 = 320.
        int space = DisplayUtil.dip2px(this, 10f);
        int itemWidth = (DisplayUtil.getScreenWidth(this) - space * 4) / 3;
        videoList = new ArrayList<VideoInfo>();
        // The span count of 3 has to match the decoration's column count and the divisor in
        // itemWidth.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        mRecyclerView.addItemDecoration(new VideoChooseDecoration(space, 3));
        mRecyclerView.setLayoutManager(manager);
        // Height is width / 0.75, giving 3:4 portrait cells; a width of 320 gives 426 after the
        // int cast.
        videoAdapter = new VideoAdapter(videoList, itemWidth, (int) (itemWidth / 0.75f));
        videoAdapter.openLoadAnimation(AnimUtils.getInstance().adapterAnim()); // 开启动画
        mRecyclerView.setAdapter(videoAdapter);
        videoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // The repeated-tap check is keyed by the item view's ID.
                if (AntiShake.check(view.getId())) return;
                VideoInfo videoInfo = (VideoInfo) videoList.get(i);
                // Single selection: the old item's flag is cleared and its cell redrawn before the
                // new one is marked. Tapping the same item again clears it and sets it again.
                if (selectedPosition != -1) {
                    VideoInfo old = (VideoInfo) videoList.get(selectedPosition);
                    old.setClicked(false);
                    videoAdapter.notifyItemChanged(selectedPosition);
                }
                videoInfo.setClicked(true);
                videoAdapter.notifyItemChanged(i);
                selectedPosition = i;
                selectedPath = videoInfo.getPath();
                selectedName = videoInfo.getName();
                selectedDuration = videoInfo.getDuration();
                LogUtil.e("视频选择：" + videoInfo.toString());
            }
        });
    }

    // 加载视频数据
    private void loadVideos() {
        getPresenter().loadVideos();

    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_video_choose;
    }

    @Override
    public VideoChoosePresenter createPresenter() {
        return new VideoChoosePresenterImpl(this);
    }

    @Override
    public VideoChooseView createView() {
        return this;
    }

    @Override
    public LifecycleTransformer bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public void hideLoadingDialog() {
        // Hiding the whole status layout uncovers the list below it.
        mLoadStatusLayout.setVisibility(View.GONE);

    }

    @Override
    public void showLoadingDialog(String s) {
        // The text argument is ignored; only the status layout's loading state is shown.
        mLoadStatusLayout.setLayoutStatus(LoadStatusLayout.SHOW_LOADING_VIEW);

    }

    @Override
    public void initDatas() {
        registerEventBus(this);
        mTopBack.setVisibility(View.VISIBLE);
        mTopBack.setImageResource(R.drawable.icon_back);
        mTopTitle.setText(getString(R.string.music_title_video));
        initRecyclerView();
        // Loading waits for storage permission; otherwise the request goes to
        // PermissionDialogActivity, and onMessageEvent reloads when message type 4 arrives.
        if (PermissionHelper.isHasStoragePer(this)) {
            loadVideos();
        } else {
            mLoadStatusLayout.setNoDataToast(getString(R.string.toast_no_video_data));
            mLoadStatusLayout.setLayoutStatus(LoadStatusLayout.SHOW_NO_DATA_VIEW);

            PermissionDialogActivity.launch(this, getString(R.string.per_title_storage),
                    getString(R.string.per_title_storage_toast),
                    3);
        }
    }

    @Override
    public void onVideosLoaded(List videoInfos) {
        showVideoList(videoInfos);

    }

    @Override
    protected void onDestroy() {
        unregisterEventBus(this);
        // The selected VideoInfo's clicked flag is cleared so that object does not keep the
        // selection mark after this screen closes.
        if (selectedPosition != -1) {
            VideoInfo old = (VideoInfo) videoList.get(selectedPosition);
            old.setClicked(false);
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage eventMessage) {
        // Only type 4 triggers a reload, and the results reach showVideoList through
        // onVideosLoaded.
        if (eventMessage.getEventType() == 4) {
            loadVideos();
        }
    }

    @OnClick({R.id.mBackView, R.id.video_choose})
    public void onViewClicked(View view) {
        if (AntiShake.check(view.getId())) return;
        switch (view.getId()) {
            case R.id.mBackView:
                finish();
                break;
            case R.id.video_choose:
                onChooseVideoClicked();
                break;
        }
    }
}
