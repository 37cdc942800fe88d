/*
 * Base for popup windows built from a content view supplied by getContentViewCus. An initPopWindow
 * overload creates and configures one PopupWindow on its first call. showAsDropDownCus,
 * showAtLocationCus or showBottom then dim the host activity's background and show an optional
 * mask view. Any dismissal restores full opacity, hides the mask and notifies the registered
 * listener. The show methods use the window without a null check, so initPopWindow must run first,
 * and after toNull a later initPopWindow builds a new window.
 */
package com.briretra.baseproject.base.popuwindow;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.briretra.baseproject.utils.DisplayUtil;

public abstract class BasePopWindow implements IBasePopView {
    /**
     * Background alpha used while shown when getShowAlphaCus returns a value outside (0, 1].
     */
    private float mNormalAlpha = 0.5f;
    /**
     * 弹窗宽度，0 表示铺满
     */
    private int width = 0;

    public Activity mContext;
    private PopupWindow mPopupWindow;
    private View mContentView;
    private View mMaskView;
    private OnDismissListener mOnDismissListener;

    /**
     * Runs only right after a new PopupWindow is created, so a width passed to a later
     * initPopWindow call does not resize an existing window.
     */
    private void init() {
        mContentView = getContentViewCus(mContext);
        mPopupWindow.setContentView(mContentView);
        mPopupWindow.setWidth(width == 0 ? ViewGroup.LayoutParams.MATCH_PARENT : width);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Undoes the dimming and mask of the show methods whatever closes the window, then tells
        // the listener.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                DisplayUtil.backgroundAlpha(mContext, 1.0f);
                if (mMaskView != null) mMaskView.setVisibility(View.GONE);
                if (mOnDismissListener != null) mOnDismissListener.onDismissListener();
            }
        });
    }

    public void dismiss() {
        if (null != mPopupWindow) mPopupWindow.dismiss();
    }

    public View getContentView() {
        return mContentView;
    }

    /**
     * Returns the configured width, which is MATCH_PARENT (-1) rather than a pixel size when width
     * was 0, and 0 before initPopWindow.
     */
    public int getWidth() {
        if(null != mPopupWindow) return mPopupWindow.getWidth();
        return 0;
    }

    public void initPopWindow(final Activity context) {
        if (context == null) return;
        mContext = context;
        if (mPopupWindow == null) {
            mPopupWindow = new PopupWindow();
            init();
        }
    }

    public boolean isShow() {
        if (null != mPopupWindow) return mPopupWindow.isShowing();
        return false;
    }

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        mOnDismissListener = onDismissListener;
    }

    public void showAsDropDownCus(View view) {
        // An animation style of 0 leaves the window's current animation unchanged.
        if (getAnimStyleCus() != 0) mPopupWindow.setAnimationStyle(getAnimStyleCus());
        // Example: 0.3 dims to 0.3, while 0, a negative value or 1.5 falls back to 0.5.
        if (getShowAlphaCus() > 1 || getShowAlphaCus() <= 0) {
            DisplayUtil.backgroundAlpha(mContext, mNormalAlpha);
        } else {
            DisplayUtil.backgroundAlpha(mContext, getShowAlphaCus());
        }
        // A null anchor skips showing, yet the dimming above and the mask below still apply.
        if (view != null) mPopupWindow.showAsDropDown(view);
        if (null != mMaskView) mMaskView.setVisibility(View.VISIBLE);
    }

    public void showAtLocationCus(View view, int gravity, int x, int y) {
        if (getAnimStyleCus() != 0) mPopupWindow.setAnimationStyle(getAnimStyleCus());
        if (getShowAlphaCus() > 1 || getShowAlphaCus() <= 0)
            DisplayUtil.backgroundAlpha(mContext, mNormalAlpha);//获取不到值 恢复到默认透明度
        else DisplayUtil.backgroundAlpha(mContext, getShowAlphaCus());
        if (view != null) mPopupWindow.showAtLocation(view, gravity, x, y);
        if (null != mMaskView) mMaskView.setVisibility(View.VISIBLE);
    }

    public void showBottom(View view) {
        showAtLocationCus(view, Gravity.BOTTOM, 0, 0);
    }

    public void toNull() {
        // Clears all five references whenever any of them is set; the window and view objects
        // themselves are left as they are.
        if (mContext != null || mPopupWindow != null || mContentView != null || mMaskView != null || mOnDismissListener != null) {
            mContext = null;
            mPopupWindow = null;
            mContentView = null;
            mMaskView = null;
            mOnDismissListener = null;
        }
    }

    public interface OnDismissListener {
        void onDismissListener();
    }

    /**
     * Also stores the mask view, which is replaced even when the window already exists.
     */
    public void initPopWindow(final Activity context, final View mask) {
        if (context == null) return;
        mContext = context;
        mMaskView = mask;
        if (mPopupWindow == null) {
            mPopupWindow = new PopupWindow();
            init();
        }
    }

    /**
     * width is in pixels, and 0 means MATCH_PARENT.
     */
    public void initPopWindow(final Activity context, int width) {
        if (context == null) return;
        mContext = context;
        this.width = width;
        if (mPopupWindow == null) {
            mPopupWindow = new PopupWindow();
            init();
        }
    }
}
