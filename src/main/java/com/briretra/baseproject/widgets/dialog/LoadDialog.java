/*
 * Shows one app-wide loading dialog with a rotating image and an optional message, driven through
 * the static show and dismiss methods. The instance, its image view and the rotation animator live
 * in static fields. show creates a new dialog only when none is showing, and dismiss clears the
 * instance and pauses the animator. Both paths check whether an activity is finishing before
 * touching the window.
 */
package com.briretra.baseproject.widgets.dialog;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.briretra.baseproject.R;
import com.briretra.baseproject.utils.AnimUtils;
import com.briretra.baseproject.utils.LogUtil;
import com.briretra.baseproject.utils.ToastUtil;

public class LoadDialog extends Dialog {
    private static LoadDialog loadDialog;
    private boolean cancelable;
    private String tipMsg;
    private static ImageView mLoadingView;
    private static ObjectAnimator mAnim;

    /**
     * 当加载窗口不可取消时，用户点击返回键提示的内容
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With cancelable false, Back shows tipMsg as a toast and is consumed; otherwise the
        // default handling applies and can cancel the dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 当不可取消时，不能通过返回键取消
            if (!cancelable) {
                ToastUtil.s(tipMsg);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public LoadDialog(Context context, boolean cancelable, String msg) {
        super(context);
        this.cancelable = cancelable;
        this.tipMsg = msg;
        setContentView(R.layout.dialog_loading);
        setParams();
        TextView tvLoad = findViewById(R.id.tvLoad);
        // Stored statically so show can attach the rotation animator to it right after
        // construction.
        mLoadingView = findViewById(R.id.ivLoading);
        // The message view is made visible only for a non-empty message; otherwise the layout's
        // default visibility stays.
        if (!TextUtils.isEmpty(msg)) {
            tvLoad.setVisibility(View.VISIBLE);
            tvLoad.setText(msg);
        }

    }

    public static void dismiss(Context context) {

        try {
            // If the given activity is finishing, the dialog is dismissed whether or not it is
            // showing.
            if (context instanceof Activity) {
                if (((Activity) context).isFinishing()) {
                    if (loadDialog != null) {
                        loadDialog.dismiss();
                        loadDialog = null;
                    }

                    if (mAnim != null) {
                        mAnim.pause();
                    }
                    return;
                }
            }
            if (loadDialog != null && loadDialog.isShowing()) {
                Context loadContext = loadDialog.getContext();
                if (loadContext != null) {
                    if (loadContext instanceof Activity) {
                        // When the dialog's own activity is finishing, only the reference is
                        // dropped and the animator is left running.
                        if (((Activity) loadContext).isFinishing()) {
                            loadDialog = null;
                            return;
                        }
                    }
                }

                loadDialog.dismiss();
                loadDialog = null;
                if (mAnim != null) {
                    mAnim.pause();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            loadDialog = null;
            if (mAnim != null) {
                mAnim.pause();
            }
        }
    }


    /**
     * 设置参数
     */
    private void setParams() {
        setCancelable(cancelable);
        setCanceledOnTouchOutside(false);
        // Making the decor background fully transparent leaves only the layout's own drawing
        // visible.
        Drawable d = getWindow().getDecorView().getBackground();
        if (d != null) {
            d.setAlpha(0);
        }
    }

    public static void show(Context context) {
        // These overloads all pass cancelable true, so Back can close the dialog.
        show(context, null, true);
    }

    public static void show(Context context, String msg) {
        show(context, msg, true);
    }

    public static void show(Context context, int resId) {
        String msg = context.getResources().getString(resId);
        show(context, msg, true);
    }

    public static void show(Context context, String msg, boolean cancelable) {

        if (context instanceof Activity) {
            if (((Activity) context).isFinishing())
                return;
        }

        // A dialog that exists but is no longer showing is replaced rather than reshown; a showing
        // one makes this call do nothing.
        if (loadDialog == null || !loadDialog.isShowing()) {

            loadDialog = new LoadDialog(context, cancelable, msg);
            
            // Must follow the constructor, which is what assigns mLoadingView.
            mAnim = AnimUtils.getInstance().rotationAnim(mLoadingView);
            loadDialog.show();
        }

    }

    @Override
    public void dismiss() {

        LogUtil.e("========================dismiss=====================");
        super.dismiss();
    }
}
