package com.briretra.baseproject.base.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Base of the app's dialogs. initDialog builds the dialog once around getContentViewCus; the
 * subclass hears of showing and dismissing through onShowListener / onDissMissListener.
 */
public abstract class BaseDialog {
    protected Activity mContext;
    private Dialog mDialog;

    public abstract View getContentViewCus(Activity mContext);

    public abstract void onShowListener();

    public abstract void onDissMissListener();

    public void initDialog(Activity context) {
        if (context == null) return;
        mContext = context;
        if (mDialog == null) {
            mDialog = new Dialog(context);
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialog.setContentView(getContentViewCus(context));
            Window window = mDialog.getWindow();
            if (window != null) {
                // Transparent, so only the layout's own background shows.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            mDialog.setOnShowListener(dialog -> onShowListener());
            mDialog.setOnDismissListener(dialog -> onDissMissListener());
        }
    }

    public void show() {
        if (mDialog != null && mContext != null && !mContext.isFinishing()) {
            mDialog.show();
        }
    }

    /**
     * Shows the dialog without dimming the screen behind it.
     */
    public void showNullBackground() {
        if (mDialog != null && mDialog.getWindow() != null) {
            mDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        show();
    }

    public void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    public boolean isShowing() {
        return mDialog != null && mDialog.isShowing();
    }

    /**
     * false: neither a touch outside nor the back key closes the dialog, only its own buttons.
     */
    public void setOutsideCancelable(boolean cancelable) {
        if (mDialog != null) {
            mDialog.setCancelable(cancelable);
            mDialog.setCanceledOnTouchOutside(cancelable);
        }
    }

    /**
     * Dismisses the dialog and drops it and the activity; initDialog must run again before the
     * next show.
     */
    public void toNull() {
        dismiss();
        mDialog = null;
        mContext = null;
    }
}
