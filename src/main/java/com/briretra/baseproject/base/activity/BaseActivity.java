/*
 * Sets up a layout-based screen in a fixed order: content view, ButterKnife binding, a LoadManager
 * for dialogs, the subclass's initDatas, then the status bar. onDestroy releases the LoadManager
 * and the binding before the superclass runs. The helpers start screens, register with EventBus so
 * that repeats do no harm, and show the loading dialog.
 */
package com.briretra.baseproject.base.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.briretra.baseproject.R;
import com.briretra.baseproject.utils.LoadManager;
import com.gyf.immersionbar.ImmersionBar;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the layout-resource screens: inflates getLayoutRes(), binds the ButterKnife fields,
 * then runs initDatas(). The status bar is coloured afterwards unless initDatas turned
 * isOpenBar or isAgreePrivate off.
 */
public abstract class BaseActivity extends BasePermissionAty {
    /**
     * Both flags are read once, right after initDatas in onCreate, so a subclass must change them
     * no later than initDatas.
     */
    protected boolean isOpenBar = true;
    protected boolean isAgreePrivate = true;
    protected boolean isScreenFit = false;

    private Unbinder unbinder;
    private LoadManager mLoadManager;

    public abstract int getLayoutRes();

    public abstract void initDatas();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutRes());
        // Binding must follow setContentView, since the bound views are looked up in the inflated
        // layout.
        unbinder = ButterKnife.bind(this);
        mLoadManager = new LoadManager(this);
        // initDatas runs with views bound and mLoadManager ready, so it may already show the
        // loading dialog.
        initDatas();
        if (isAgreePrivate && isOpenBar) {
            setStatusBar(R.color.colorPrimary);
        }
    }

    @Override
    protected void onDestroy() {
        mLoadManager.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroy();
    }

    protected void setStatusBar(int colorID) {
        ImmersionBar.with(this)
                .statusBarColor(colorID)
                .statusBarDarkFont(true, 0.2f)
                .fitsSystemWindows(true)
                .init();
    }

    public void gotoActivity(Class<?> c) {
        startActivity(new Intent(this, c));
    }

    public void registerEventBus(Context context) {
        // The isRegistered check makes repeated calls harmless, since EventBus throws when the
        // same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(context)) {
            EventBus.getDefault().register(context);
        }
    }

    public void unregisterEventBus(Context context) {
        if (EventBus.getDefault().isRegistered(context)) {
            EventBus.getDefault().unregister(context);
        }
    }

    public void showLoadDialog() {
        mLoadManager.showLoadDialog();
    }

    public void showCustomDialog(String msg) {
        mLoadManager.showMsgDialogNow(msg, true);
    }

    public void dismissDialog() {
        mLoadManager.dismissDialog();
    }
}
