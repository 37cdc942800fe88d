/*
 * Lists the app's runtime permissions and whether each is currently granted. initDatas sets up the
 * title bar, creates the item list and adapter, and then adds storage, phone-state and camera
 * entries; the storage entries depend on whether the device runs Android 13 or later. After that,
 * each onResume re-checks every item through PermissionHelper and redraws the list, so grants
 * changed elsewhere appear on return. When the activity is recreated from saved state, onCreate
 * exits the app through AppManager and starts SplashActivity in a fresh task.
 */
package com.briretra.quickidphoto.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.briretra.baseproject.base.activity.BaseActivity;
import com.briretra.baseproject.bean.PermissionItem;
import com.briretra.baseproject.utils.AppManager;
import com.briretra.baseproject.utils.AppUtil;
import com.briretra.baseproject.utils.LogUtil;
import com.briretra.baseproject.utils.nodoubleclick.AntiShake;
import com.briretra.baseproject.utils.permission.PermissionHelper;
import com.briretra.quickidphoto.R;
import com.briretra.quickidphoto.ui.adapter.PermissionAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AppPermissionActivity extends BaseActivity {

    @BindView(R.id.mTopBarLayout)
    RelativeLayout mTopBarLayout;
    @BindView(R.id.mBackView)
    ImageView mTopBack;
    @BindView(R.id.mTopTitle)
    TextView mTopTitle;
    @BindView(R.id.permission_list)
    RecyclerView mPermissionList;
    @BindView(R.id.permission_ad_container)
    FrameLayout mAdContainer;

    private PermissionAdapter permissionAdapter;
    /**
     * Stays null until initRecyclerView creates it.
     */
    private List permissionItems;
    private final int requestCode = 1001;

    /**
     * Set at the start of initDatas. onResume checks it because refreshPermissionStatus iterates
     * permissionItems, which is null until initRecyclerView runs.
     */
    private boolean dataReady = false;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_app_permission;
    }

    @Override
    public void initDatas() {
        dataReady = true;
        // 标题
        mTopBack.setVisibility(View.VISIBLE);
        mTopBack.setImageResource(R.drawable.icon_back);
        mTopTitle.setText(getString(R.string.user_app_permission));
        mTopBarLayout.setBackgroundColor(Color.WHITE);
        // 初始化权限列表
        initRecyclerView();
        // Must come after initRecyclerView, which creates the list that this method adds to.
        addPermissionItems();
        initPlaceholder();
    }

    private void initPlaceholder() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.e("生命周期onCreate：savedInstanceState=" + savedInstanceState);
        // A non-null bundle means the system recreated this screen, so the whole app exits and
        // restarts from SplashActivity, and NEW_TASK|CLEAR_TASK replaces the old task stack.
        if (savedInstanceState != null) {
            AppManager.getAppManager().AppExit();
            Intent it = new Intent(this, SplashActivity.class);
            it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(it);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (dataReady) {
            refreshPermissionStatus();
        }
    }

    @OnClick({R.id.mBackView})
    public void onViewClicked(View view) {
        // AntiShake drops repeated taps before the id is acted on.
        if (AntiShake.check(view.getId())) return;
        int i = view.getId();
        if (i == R.id.mBackView) {
            finish();
        }
    }

    private void addPermissionItems() {
        // Android 13 and later get one READ_MEDIA_IMAGES row; older versions get separate read and
        // write storage rows, so the list ends up with three or four items.
        if (AppUtil.isAndroid13()) {
            permissionItems.add(new PermissionItem(Manifest.permission.READ_MEDIA_IMAGES, getString(R.string.permission_store),
                getString(R.string.permission_store_toast)));
        } else {
            permissionItems.add(new PermissionItem(Manifest.permission.READ_EXTERNAL_STORAGE, getString(R.string.permission_store),
                getString(R.string.permission_store_toast)));
            permissionItems.add(new PermissionItem(Manifest.permission.WRITE_EXTERNAL_STORAGE, getString(R.string.permission_store_save),
                getString(R.string.permission_store_save_toast)));
        }
        permissionItems.add(new PermissionItem(Manifest.permission.READ_PHONE_STATE, getString(R.string.permission_phone_info),
            getString(R.string.permission_phone_info_toast)));
        permissionItems.add(new PermissionItem(Manifest.permission.CAMERA, getString(R.string.permission_camera),
            getString(R.string.permission_camera_toast)));

        // The initial grant state is set here only when the inherited isScreenFit flag is true;
        // otherwise the first onResume after initDatas sets it.
        if (isScreenFit) {
            refreshPermissionStatus();
        }
    }

    private void refreshPermissionStatus() {
        for (Iterator it = permissionItems.iterator(); it.hasNext(); ) {
            PermissionItem item = (PermissionItem) it.next();
            // Items with the permission "float" are checked with checkActivityPer; every other
            // item is checked by its permission name.
            if (item.getPermission().equals("float")) {
                item.setAgree(PermissionHelper.checkActivityPer(this));
            } else {
                item.setAgree(PermissionHelper.checkPermission(this, item.getPermission()));
            }
        }
        if (permissionAdapter != null) {
            // Redraws the whole list, because any number of items may have changed.
            permissionAdapter.notifyDataSetChanged();
        }
    }

    private void initRecyclerView() {
        permissionItems = new ArrayList();
        LinearLayoutManager messageLayoutManager = new LinearLayoutManager(this);
        mPermissionList.setLayoutManager(messageLayoutManager);
        permissionAdapter = new PermissionAdapter(permissionItems);
        permissionAdapter.openLoadAnimation(5);
        mPermissionList.setAdapter(permissionAdapter);
        permissionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
            }
        });
    }
}
