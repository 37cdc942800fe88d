/*
 * Forwards show and dismiss calls for the loading dialog to LoadDialog with the activity it was
 * given. Once onDestroy has dropped that activity, the calls are ignored.
 */
package com.briretra.baseproject.utils;

import android.app.Activity;

import com.briretra.baseproject.widgets.dialog.LoadDialog;

/**
 * Owns the loading dialog of one activity.
 */
public class LoadManager {
    private Activity mActivity;

    public LoadManager(Activity activity) {
        this.mActivity = activity;
    }

    public void showLoadDialog() {
        if (mActivity != null) LoadDialog.show(mActivity);
    }

    public void showMsgDialogNow(String msg, boolean isCancelable) {
        if (mActivity != null) LoadDialog.show(mActivity, msg, isCancelable);
    }

    public void dismissDialog() {
        if (mActivity != null) LoadDialog.dismiss(mActivity);
    }

    public void onDestroy() {
        dismissDialog();
        // Clearing the reference turns later calls into no-ops and lets the activity be released.
        mActivity = null;
    }
}
