/*
 * Screen for requesting or cancelling account deletion. On start it asks the presenter for the
 * current deletion status, and the presenter answers through the HomeView callbacks onDeleteResult
 * and onDeleteTimeReceived. When a deletion is pending, the screen hides the terms row, shows the
 * scheduled time and relabels the submit button. onViewClicked later reads that label to choose
 * between requesting deletion and cancelling it. Requesting deletion requires ticking the terms
 * row and confirming a dialog, and every request sends the same member id, target and version map.
 */
package com.briretra.quickidphoto.ui.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import contract.HomeView;
import contract.HomePresenter;

import com.trello.rxlifecycle.LifecycleTransformer;

import butterknife.BindView;
import butterknife.OnClick;

import com.briretra.baseproject.base.activity.MvpBaseActivity;
import com.briretra.baseproject.bean.EventMessage;
import com.briretra.baseproject.bean.user.User;
import com.briretra.baseproject.utils.AppUtil;
import com.briretra.baseproject.utils.TimeUtils;
import com.briretra.baseproject.utils.ToastUtil;
import com.briretra.baseproject.utils.nodoubleclick.AntiShake;
import com.briretra.baseproject.widgets.LoadStatusLayout;
import com.briretra.baseproject.widgets.dialog.AskDialog;
import com.briretra.quickidphoto.AppSettings;
import com.briretra.quickidphoto.R;
import com.umeng.analytics.MobclickAgent;


import org.greenrobot.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;

public class UnregisterActivity extends MvpBaseActivity<HomeView, HomePresenter> implements HomeView {


    @BindView(R.id.mTopBarLayout)
    RelativeLayout mTopBarLayout;
    @BindView(R.id.mBackView)
    ImageView mTopLeftView;
    @BindView(R.id.mTopTitle)
    TextView mTopTitleText;
    @BindView(R.id.unregister_deal_layout)
    LinearLayout mDealLayout;
    @BindView(R.id.unregister_deal_view)
    ImageView mDealView;
    @BindView(R.id.unregister_submit)
    TextView mSubmit;
    @BindView(R.id.unregister_del_time)
    TextView mDelTime;
    @BindView(R.id.top_toast_layout)
    LinearLayout mTopToastLayout;
    @BindView(R.id.loading_layout)
    LoadStatusLayout mLoadStatusLayout;

    private final long deleteDelayMillis = 3 * 24 * 60 * 60 * 1000L;//删除注销时间

    /**
     * Flipped by each tap on the terms row; the submit button opens the delete dialog only while
     * this is true.
     */
    private boolean agreedToTerms = false;

    /**
     * True from requestDeleteStatus until onDeleteResult, so only the initial status query shows
     * the in-page loading view; every other request uses the dialog.
     */
    private boolean usingLoadStatus = false;

    /**
     * Read once when the activity is constructed and sent as current_version in all three request
     * maps.
     */
    private String appVersionName = AppUtil.getAppVersionName();

    @Override
    public HomePresenter createPresenter() {
        return new app.presenter.HomePresenter(this);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_unregister;
    }

    @Override
    public HomeView createView() {
        return this;
    }

    @Override
    public void showToast(String toast) {
        ToastUtil.s(toast);
    }


    @Override
    public void showAgreementList(List list) {

    }

    @Override
    public void onDeleteTimeReceived(String time) {
        showDeleteTime(Long.parseLong(time) * 1000L);
    }

    @Override
    public LifecycleTransformer bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public void showLoadingDialog(String msg) {
        if (usingLoadStatus) {
            mLoadStatusLayout.setLayoutStatus(LoadStatusLayout.SHOW_LOADING_VIEW);
        } else {
            showCustomDialog(msg);
        }
    }

    @Override
    public void hideLoadingDialog() {
        // Mirrors the choice made in showLoadingDialog: the in-page path hides the whole layout
        // with GONE, while the dialog path dismisses the custom dialog.
        if (usingLoadStatus) {
            mLoadStatusLayout.setVisibility(View.GONE);
        } else {
            dismissDialog();
        }
    }

    @Override
    public void onRequestComplete() {

    }

    @Override
    public void onErrorClose() {
        finish();
    }

    @Override
    public void initDatas() {
        mTopTitleText.setVisibility(View.VISIBLE);
        mTopLeftView.setVisibility(View.VISIBLE);
        mTopLeftView.setImageResource(R.drawable.icon_back);
        mTopTitleText.setText(getString(R.string.user_ifno_unregister));
        mTopBarLayout.setBackgroundColor(Color.WHITE);
        //查询先是否删除
        requestDeleteStatus();
    }

    @Override
    public void onDeleteResult(String code, String deleteTime) {
        // Cleared before the code is handled, so any later showLoadingDialog or hideLoadingDialog
        // call takes the dialog path.
        usingLoadStatus = false;
        // Only "00" and "02" have an effect, and any other code leaves the screen as it is; a null
        // code would throw NullPointerException at this equals call.
        if (code.equals("00")) {
            //已申请删除,有删除时间
            showDeleteTime(Long.parseLong(deleteTime) * 1000L);
        } else if (code.equals("02")) {
            //成功
            ToastUtil.s(getString(R.string.toast_account_del));
            //退出登录
            AppSettings.getInstance().saveUserLogin(false);
            // The login flag is saved as false before this event is posted, so subscribers that
            // read AppSettings already see the logged-out state.
            EventBus.getDefault().post(new EventMessage(14));
            //清理统计,删除
            MobclickAgent.onProfileSignOff();
            // Finishing after the navigation removes this screen from the back stack, so Back from
            // MainActivity cannot return to it.
            gotoActivity(MainActivity.class);
            finish();
        }
    }

    /**
     * Switches the screen into pending mode from a time in milliseconds. It hides the terms row
     * and the top notice, shows the formatted time and relabels submit to cancel_submit_del, which
     * onViewClicked then treats as the cancel action.
     */
    private void showDeleteTime(long time) {
        mDealLayout.setVisibility(View.GONE);
        mDelTime.setVisibility(View.VISIBLE);
        mSubmit.setText(getString(R.string.cancel_submit_del));
        // A new formatter is built on each call, and the pattern keeps minutes while dropping
        // seconds.
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        String delTimeS = TimeUtils.millis2String(time, format);
        mDelTime.setText(getString(R.string.other_account_del_time, delTimeS));
        mTopToastLayout.setVisibility(View.GONE);
    }

    @OnClick({R.id.mBackView, R.id.unregister_deal_layout, R.id.unregister_submit})
    public void onViewClicked(View view) {
        // A true result from AntiShake.check for this view id ends the handler before any action.
        if (AntiShake.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.mBackView:
                finish();
                break;
            case R.id.unregister_deal_layout:
                if (agreedToTerms) {
                    agreedToTerms = false;
                } else {
                    agreedToTerms = true;
                }
                // The icon is recomputed from the flag after each toggle, so the picture always
                // matches agreedToTerms.
                mDealView.setImageResource(agreedToTerms ? R.drawable.icon_unregist_sel : R.drawable.icon_import_size_nor);
                break;
            case R.id.unregister_submit:
                // The button label doubles as the mode. While it equals submit_del, a tap requests
                // deletion and needs the terms tick. Any other label, such as the one set by
                // showDeleteTime, cancels the pending deletion without checking the tick.
                if (mSubmit.getText().toString().trim().equals(getString(R.string.submit_del))) {
                    if (agreedToTerms) {
                        showDeleteDialog();
                    } else {
                        ToastUtil.s(getString(R.string.toast_need_look_info));
                    }
                } else {
                    requestCancelDelete();
                }
                break;
        }
    }

    /**
     * Only the confirm button leads to requestDelete, and the cancel callback takes no action.
     */
    private void showDeleteDialog() {
        AskDialog dialog = new AskDialog.Builder(this)
                .setTitle(getString(R.string.dialog_title_unregister))
                .setContent(getString(R.string.dialog_content_unregister))
                .build();
        dialog.show();
        dialog.setOnClickAskDialogListener(new AskDialog.OnClickAskDialogListener() {
            @Override
            public void onClickSure() {
                // 删除账户
                requestDelete();
            }

            @Override
            public void onClickCancel() {
            }
        });
    }

    /**
     * Without a stored user no request is sent and an error toast is shown. requestCancelDelete
     * and requestDeleteStatus follow the same pattern with the same three keys and differ only in
     * the presenter call.
     */
    private void requestDelete() {
        User user = AppSettings.getInstance().getUser();
        if (user != null) {
            HashMap map = new HashMap<>();
            map.put("member_id", user.getId());
            map.put("target", "a_kpzjz");
            map.put("current_version", appVersionName);
            getPresenter().deleteAccount(map);
        } else {
            ToastUtil.s(getString(R.string.toast_user_error));
        }
    }

    private void requestCancelDelete() {
        User user = AppSettings.getInstance().getUser();
        if (user != null) {
            HashMap map = new HashMap<>();
            map.put("member_id", user.getId());
            map.put("target", "a_kpzjz");
            map.put("current_version", appVersionName);
            getPresenter().cancelDeleteAccount(map);
        } else {
            ToastUtil.s(getString(R.string.toast_user_error));
        }
    }


    private void requestDeleteStatus() {
        User user = AppSettings.getInstance().getUser();
        if (user != null) {
            // Set before the presenter call so that the loading state of this query appears in the
            // in-page layout rather than a dialog.
            usingLoadStatus = true;
            HashMap map = new HashMap<>();
            map.put("member_id", user.getId());
            map.put("target", "a_kpzjz");
            map.put("current_version", appVersionName);
            getPresenter().queryDeleteStatus(map);
        } else {
            ToastUtil.s(getString(R.string.toast_user_error));
        }
    }
}
