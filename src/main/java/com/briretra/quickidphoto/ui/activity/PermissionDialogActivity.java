/*
 * Shows a dialog-styled screen that lists the runtime permissions a caller needs, picked by an
 * integer act type in the launching intent, and closes itself once that set is granted. initDatas
 * reads the extras, sets up the views, and then fills the list through refreshItems. Tapping a row
 * or the location row goes to requestPermission, which asks through PermissionHelper, or opens the
 * app settings page if the permission is already held. The request callbacks, and onResume when
 * the permissionRequested flag is set, rebuild the list and run checkGrantedAndFinish. That method
 * posts an EventMessage on EventBus and finishes when the act type's permissions are held.
 */
package com.briretra.quickidphoto.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.briretra.baseproject.base.activity.BaseActivity;
import com.briretra.baseproject.bean.EventMessage;
import com.briretra.baseproject.bean.PermissionItem;
import com.briretra.baseproject.utils.LogUtil;
import com.briretra.baseproject.utils.TextUtil;
import com.briretra.baseproject.utils.nodoubleclick.AntiShake;
import com.briretra.baseproject.utils.permission.PermissionHelper;
import com.briretra.quickidphoto.AppSettings;
import com.briretra.quickidphoto.R;
import com.briretra.quickidphoto.ui.adapter.PermissionDialogAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PermissionDialogActivity extends BaseActivity {

    @BindView(R.id.permission_title)
    TextView mTitle;
    @BindView(R.id.permission_important)
    TextView mImportantTv;
    @BindView(R.id.permission_unimportant)
    TextView mUnimportantTv;
    @BindView(R.id.permission_location_layout)
    LinearLayout mLocationLayout;
    @BindView(R.id.permission_location_req)
    TextView mLocationReq;
    @BindView(R.id.permission_location_ignore)
    TextView mLocationIgnore;
    @BindView(R.id.permission_close)
    ImageView mCloseView;
    @BindView(R.id.permission_important_list)
    RecyclerView mImportantList;

    /**
     * Selects which permissions are listed and checked: 1 is audio plus storage, 2 is storage plus
     * the separate location row, 3 is storage only, 4 is contacts plus phone state, and 5 and 6
     * are storage plus camera. It defaults to 1 when the extra is absent.
     */
    private int actType;
    private String importantText;
    private String titleText;
    /**
     * Read from the "window_type" extra, which neither launch helper here puts in the intent, so
     * it stays false unless another caller adds it. For act type 1 it chooses which event is
     * posted on success.
     */
    private boolean windowType = false;
    /**
     * Optional replacement for the storage row's explanation, used only by act type 3. It stays
     * null when the dialog is started through launch.
     */
    private String storageHint = null;

    /**
     * The backing list handed to the adapter. refreshItems clears and refills this same instance,
     * so it must not be reassigned after initRecyclerView.
     */
    private List<PermissionItem> items;
    private PermissionDialogAdapter adapter;

    /**
     * The title and important text go under the keys "act_content" and "audio_bean", which
     * initDatas reads back; no storage hint is passed.
     */
    public static void launch(Context context, String titleContent, String importantContent, int actType) {
        Intent mIntent = new Intent(context, PermissionDialogActivity.class);
        mIntent.putExtra("act_content", titleContent);
        mIntent.putExtra("audio_bean", importantContent);
        mIntent.putExtra("act_type", actType);
        context.startActivity(mIntent);
    }

    /**
     * Same as launch, but also passes storageHint under "sub_count", which act type 3 shows as the
     * storage row's explanation.
     */
    public static void launchWithStorageHint(Context context, String titleContent, String importantContent, String storageHint, int actType) {
        Intent mIntent = new Intent(context, PermissionDialogActivity.class);
        mIntent.putExtra("act_content", titleContent);
        mIntent.putExtra("audio_bean", importantContent);
        mIntent.putExtra("sub_count", storageHint);
        mIntent.putExtra("act_type", actType);
        context.startActivity(mIntent);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_permission_dialog;
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish so that every close, including closeDialog, uses the center-in
        // and center-out animations instead of the default transition.
        overridePendingTransition(R.anim.center_in, R.anim.center_out);
    }

    @Override
    public void initDatas() {
        // The extras must be read before initViews, which uses actType, titleText and
        // importantText to fill and hide views.
        actType = getIntent().getIntExtra("act_type", 1);
        importantText = getIntent().getStringExtra("audio_bean");
        titleText = getIntent().getStringExtra("act_content");
        storageHint = getIntent().getStringExtra("sub_count");
        windowType = getIntent().getBooleanExtra("window_type", false);
        initViews();
        // The list and adapter must exist before refreshItems runs, because it clears items
        // without a null check.
        initRecyclerView();
        refreshItems();
    }

    private void initRecyclerView() {
        items = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mImportantList.setLayoutManager(layoutManager);
        adapter = new PermissionDialogAdapter(items);
        mImportantList.setAdapter(adapter);
        // Row taps go to onItemClick, which requests the permission stored in that row.
        adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
    }

    private void initViews() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        mTitle.setText(titleText);
        mImportantTv.setText(importantText);
        // Only act type 2 keeps the secondary text and the location row visible; every other
        // listed type hides both.
        if (actType == 1 || actType == 3 || actType == 4 || actType == 5 || actType == 6) {
            mUnimportantTv.setVisibility(View.GONE);
            mLocationLayout.setVisibility(View.GONE);
        }
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the same items list that the adapter displays.
        PermissionItem permissionItem = items.get(position);
        requestPermission(permissionItem.getPermission());
    }

    // Set when a permission request or the settings screen was opened, so the state is re-checked on return
    private boolean permissionRequested = false;

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-checks only after this screen started a request or a settings visit, so the first
        // resume after creation does nothing. The flag is cleared afterwards either way.
        if (this.permissionRequested) {
            this.refreshItems();
            this.checkGrantedAndFinish();
        }
        this.permissionRequested = false;
    }

    @OnClick({R.id.permission_close, R.id.permission_location_layout, R.id.permission_location_ignore})
    public void onViewClicked(View view) {
        // A click that AntiShake.check reports as a repeat for this view id is ignored.
        if (AntiShake.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.permission_close:
                // The close button posts code 5 and finishes without checking any permission
                // state.
                EventBus.getDefault().post(new EventMessage(5));
                this.closeDialog();
                break;
            case R.id.permission_location_ignore:
                // The ignore choice is stored through the AppSettings ad-shown flag, so only the
                // first tap acts. updateLocationState shows the ignored style on later opens.
                if (!AppSettings.getInstance().isAdShown()) {
                    mLocationReq.setVisibility(View.GONE);
                    mLocationIgnore.setBackgroundResource(R.drawable.bg_shape_permission_ignore);
                    mLocationIgnore.setTextColor(ContextCompat.getColor(this, R.color.color_bg_e64053));
                    // If storage is already held, ignoring location is enough to close. Otherwise
                    // the dialog stays open for the storage row.
                    if (PermissionHelper.isHasStoragePer(this)) {
                        this.closeDialog();
                    }
                    AppSettings.getInstance().setAdShown(true);
                }
                break;
            case R.id.permission_location_layout:
                this.requestPermission(android.Manifest.permission.ACCESS_FINE_LOCATION);
                break;
        }
    }

    /**
     * Decides, per act type, whether the required permissions are now held; if they are, it posts
     * an event and closes, and otherwise it leaves the dialog open. Type 2 posts code 4 as soon as
     * storage is held but closes only once location is also held. Type 3 always closes, and it
     * posts only when storage was granted.
     */
    private void checkGrantedAndFinish() {
        switch (actType) {
            case 1:
                if (PermissionHelper.checkPermission(this, android.Manifest.permission.RECORD_AUDIO)
                        && PermissionHelper.isHasStoragePer(this)) {
                    // windowType picks between a plain code 6 message and a code 4 message marked
                    // as a record request.
                    if (this.windowType) {
                        EventBus.getDefault().post(new EventMessage(6));
                    } else {
                        EventMessage eventMessage = new EventMessage(4);
                        eventMessage.setRecord(true);
                        EventBus.getDefault().post(eventMessage);
                    }
                    this.closeDialog();
                }
                break;
            case 4:
                if (PermissionHelper.checkPermission(this, android.Manifest.permission.READ_CONTACTS)
                        && PermissionHelper.checkPermission(this, android.Manifest.permission.READ_PHONE_STATE)) {
                    EventBus.getDefault().post(new EventMessage(4));
                    this.closeDialog();
                }
                break;
            case 5:
            case 6:
                if (PermissionHelper.isHasStoragePer(this)
                        && PermissionHelper.checkPermission(this, android.Manifest.permission.CAMERA)) {
                    EventBus.getDefault().post(new EventMessage(4));
                    this.closeDialog();
                }
                break;
            case 2:
                if (PermissionHelper.isHasStoragePer(this)) {
                    EventBus.getDefault().post(new EventMessage(4));
                }
                if (PermissionHelper.checkPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION)
                        && PermissionHelper.isHasStoragePer(this)) {
                    this.closeDialog();
                }
                break;
            case 3:
                if (PermissionHelper.isHasStoragePer(this)) {
                    EventMessage eventMessage = new EventMessage(4);
                    // Type 3 marks its code 4 message as not a record request, unlike type 1.
                    eventMessage.setRecord(false);
                    EventBus.getDefault().post(eventMessage);
                }
                this.closeDialog();
                break;
        }
    }

    private void closeDialog() {
        finish();
    }

    /**
     * Rebuilds the rows from the current grant state for actType. Each row carries the permission
     * string requested on tap, a label, an explanation and a granted flag. Storage rows are keyed
     * by READ_EXTERNAL_STORAGE, while their granted flag comes from isHasStoragePer. An act type
     * outside 1 to 6 leaves the list empty.
     */
    public void refreshItems() {
        items.clear();
        switch (actType) {
            case 4:
                items.add(new PermissionItem(android.Manifest.permission.READ_CONTACTS
                        , getString(R.string.per_call_log)
                        , getString(R.string.per_call_log_toast)
                        , hasContactsPermission()));
                items.add(new PermissionItem(android.Manifest.permission.READ_PHONE_STATE
                        , getString(R.string.per_mobile)
                        , getString(R.string.per_mobile_taost)
                        , hasPhoneStatePermission()));
                break;

            case 5:
                items.add(new PermissionItem(android.Manifest.permission.READ_EXTERNAL_STORAGE
                        , getString(R.string.per_dialog_storage)
                        , getString(R.string.per_dialog_storage_toast)
                        , hasStoragePermission()));
                items.add(new PermissionItem(android.Manifest.permission.CAMERA
                        , getString(R.string.per_camera)
                        , getString(R.string.per_camera_toast)
                        , hasCameraPermission()));
                break;

            // Identical to type 5 except that the camera row uses the per_camera_toast2
            // explanation.
            case 6:
                items.add(new PermissionItem(android.Manifest.permission.READ_EXTERNAL_STORAGE
                        , getString(R.string.per_dialog_storage)
                        , getString(R.string.per_dialog_storage_toast)
                        , hasStoragePermission()));
                items.add(new PermissionItem(android.Manifest.permission.CAMERA
                        , getString(R.string.per_camera)
                        , getString(R.string.per_camera_toast2)
                        , hasCameraPermission()));
                break;

            case 1:
                items.add(new PermissionItem(android.Manifest.permission.RECORD_AUDIO
                        , getString(R.string.per_record)
                        , getString(R.string.per_record_toast)
                        , hasRecordPermission()));
                items.add(new PermissionItem(android.Manifest.permission.READ_EXTERNAL_STORAGE
                        , getString(R.string.per_dialog_storage)
                        , getString(R.string.per_dialog_storage_toast)
                        , hasStoragePermission()));
                break;

            case 2:
                items.add(new PermissionItem(android.Manifest.permission.READ_EXTERNAL_STORAGE
                        , getString(R.string.per_dialog_storage)
                        , getString(R.string.per_dialog_storage_toast)
                        , hasStoragePermission()));
                // Location is shown in its own row outside the list, so type 2 restyles that row
                // here on every refresh.
                updateLocationState();
                break;
            case 3:
                // An empty or null storageHint falls back to the standard storage description.
                if (TextUtil.isEmpty(storageHint)) {
                    items.add(new PermissionItem(android.Manifest.permission.READ_EXTERNAL_STORAGE
                            , getString(R.string.per_dialog_storage)
                            , getString(R.string.per_dialog_storage_toast)
                            , hasStoragePermission()));
                } else {
                    items.add(new PermissionItem(android.Manifest.permission.READ_EXTERNAL_STORAGE
                            , getString(R.string.per_dialog_storage)
                            , storageHint
                            , hasStoragePermission()));
                }
                break;
        }
        // Skipped only while the adapter is unset; the list itself is still refilled.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * When location is granted, it hides the ignore button and shows a grey "allowed" request
     * button. When it is not granted, it shows the allow text. If the ignore flag is already
     * stored, it hides the request button and shows the ignored style. Otherwise both buttons
     * show, with the request styling on the ignore button.
     */
    private void updateLocationState() {
        if (PermissionHelper.checkPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            mLocationIgnore.setVisibility(View.GONE);
            mLocationReq.setVisibility(View.VISIBLE);
            mLocationReq.setBackgroundResource(R.drawable.bg_shape_permission_req_sel);
            mLocationReq.setTextColor(ContextCompat.getColor(this, R.color.color_font_B4B4B4));
            mLocationReq.setText(getString(R.string.per_allowed));
        } else {
            mLocationIgnore.setVisibility(View.VISIBLE);
            mLocationReq.setText(getString(R.string.per_allow));
            if (AppSettings.getInstance().isAdShown()) {
                mLocationReq.setVisibility(View.GONE);
                mLocationIgnore.setBackgroundResource(R.drawable.bg_shape_permission_ignore);
                mLocationIgnore.setTextColor(ContextCompat.getColor(this, R.color.color_bg_e64053));
                mLocationIgnore.setText(getString(R.string.per_ignored));
            } else {
                mLocationReq.setVisibility(View.VISIBLE);
                mLocationIgnore.setBackgroundResource(R.drawable.bg_shape_permission_req);
                mLocationIgnore.setTextColor(ContextCompat.getColor(this, R.color.color_bg_FFCC00));
            }
        }
    }

    private boolean hasRecordPermission() {
        return PermissionHelper.checkPermission(this, Manifest.permission.RECORD_AUDIO);
    }

    private boolean hasCameraPermission() {
        return PermissionHelper.checkPermission(this, Manifest.permission.CAMERA);
    }

    private boolean hasStoragePermission() {
        return PermissionHelper.isHasStoragePer(this);
    }

    private boolean hasContactsPermission() {
        return PermissionHelper.checkPermission(this, Manifest.permission.READ_CONTACTS);
    }

    private boolean hasPhoneStatePermission() {
        return PermissionHelper.checkPermission(this, Manifest.permission.READ_PHONE_STATE);
    }

    private void requestPermission(String permission) {
        // The flag is set before any request so that onResume re-checks after the user returns
        // from a system prompt or the settings page.
        permissionRequested = true;
        if (PermissionHelper.checkPermission(this, permission)) {
            // An already granted permission is not asked for again; the app's detail settings page
            // is opened instead.
            PermissionHelper.gotoAppDetailIntent(this);
        } else if (permission.equals(Manifest.permission.READ_EXTERNAL_STORAGE)
                || permission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // Both storage permissions use the dedicated SD card request. In every branch, success
            // rebuilds the list and re-checks, while failure does nothing and leaves the dialog
            // open.
            PermissionHelper.reqSDcard(this, getString(R.string.app_name), new PermissionHelper.PermissionListener() {
                @Override
                public void onSuccess() {
                    LogUtil.e("权限成功回调");
                    refreshItems();
                    PermissionDialogActivity.this.checkGrantedAndFinish();
                }

                @Override
                public void onFailure() {
                }
            }, false);
        } else if (permission.equals(Manifest.permission.ACCESS_COARSE_LOCATION)
                || permission.equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
            PermissionHelper.reqLocation(this, getString(R.string.app_name), new PermissionHelper.PermissionListener() {
                @Override
                public void onSuccess() {
                    refreshItems();
                    PermissionDialogActivity.this.checkGrantedAndFinish();
                }

                @Override
                public void onFailure() {
                }
            });
        } else {
            // Any permission that is neither storage nor location is requested on its own, with an
            // empty string as the fourth argument.
            PermissionHelper.reqSinglePermission(this, getString(R.string.app_name)
                    , permission
                    , ""
                    , new PermissionHelper.PermissionListener() {
                        @Override
                        public void onSuccess() {
                            refreshItems();
                            PermissionDialogActivity.this.checkGrantedAndFinish();
                        }

                        @Override
                        public void onFailure() {
                        }
                    });
        }
    }
}
