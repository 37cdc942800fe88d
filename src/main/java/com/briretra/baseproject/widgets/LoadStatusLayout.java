/*
 * Overlay that shows one of four states over content: loading, no data, no network or error. It
 * inflates its four child layouts into itself once in the constructor; setLayoutStatus then makes
 * the overlay visible, shows the chosen child, hides the other three and starts or pauses the
 * loading animation to match. Hiding the overlay through setVisibility also pauses the animation,
 * so a caller can switch back to content with setVisibility(GONE) alone.
 */
package com.briretra.baseproject.widgets;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briretra.baseproject.R;
import com.briretra.baseproject.utils.AnimUtils;

public class LoadStatusLayout extends RelativeLayout {

    /**
     * 显示无数据视图
     */
    public static final int SHOW_NO_DATA_VIEW = 1;

    /**
     * 显示无网络视图
     */
    public static final int SHOW_NO_WIFI_VIEW = 2;

    /**
     * 显示进度条视图
     */
    public static final int SHOW_LOADING_VIEW = 3;

    /**
     * 显示错误视图
     */
    public static final int SHOW_ERROR_VIEW = 4;

    private RelativeLayout mLoadingLayout; // 加载布局

    private RelativeLayout mNoDataLayout; // 无数据布局

    private RelativeLayout mNoWifiLayout; // 无网络布局

    private RelativeLayout mErrorLayout;  // 错误布局

    private ImageView mLoadingView;

    private TextView mLoadingToast;  // 设置loadingToast

    private TextView mNoDataText; // 无数据显示的字符串

    private ImageView mNoDataView; // 无数据显示的Img

    /**
     * Holds whatever AnimUtils returned for the last startLoadingAnim call; it stays null until
     * then, which is why stopLoadingAnim checks it.
     */
    private ObjectAnimator mAnim; // 加载进度条的动画

    private Context mContext;

    public LoadStatusLayout(Context context) {
        this(context, null);
    }

    public LoadStatusLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadStatusLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initViews(context);
    }

    /**
     * Called once from the three-argument constructor, which the other two constructors reach; the
     * loading child is forced visible here but no animation starts until
     * setLayoutStatus(SHOW_LOADING_VIEW) or startLoadingAnim runs.
     */
    private void initViews(Context context) {
        // Inflating with attachToRoot true adds the layout as children of this view and returns
        // this view, so every lookup below searches this view's own tree.
        View v = LayoutInflater.from(context).inflate(R.layout.load_status_layout,
                this, true);
        mLoadingLayout = v.findViewById(R.id.ls_loading_layout);
        mNoDataLayout = v.findViewById(R.id.ls_data_none_layout);
        mNoDataText = v.findViewById(R.id.ls_data_none_text);
        mNoDataView = v.findViewById(R.id.ls_data_none_view);
        mNoWifiLayout = v.findViewById(R.id.ls_wifit_none_layout);
        mErrorLayout = v.findViewById(R.id.ls_error_layout);
        mLoadingView = findViewById(R.id.loading_view);
        mLoadingToast = findViewById(R.id.loading_Tv);

        // 避免点击穿透
        setClickable(true);

        // 默认显示正在加载
        mLoadingLayout.setVisibility(View.VISIBLE);


    }

    /**
     * Makes the overlay itself visible first, even for a value that matches no case; such a value,
     * for example 0, leaves the children's visibility and the animation as they were.
     */
    public void setLayoutStatus(int status) {
        setVisibility(View.VISIBLE);
        switch (status) {
            case SHOW_LOADING_VIEW: // 显示正在加载布局
                mNoWifiLayout.setVisibility(View.GONE);
                mErrorLayout.setVisibility(View.GONE);
                mLoadingLayout.setVisibility(View.VISIBLE);
                mNoDataLayout.setVisibility(View.GONE);
                // Each call replaces mAnim with a fresh result from AnimUtils, so stopLoadingAnim
                // acts on the most recent one.
                startLoadingAnim();
                break;
            case SHOW_NO_DATA_VIEW: // 显示无数据布局
                mNoWifiLayout.setVisibility(View.GONE);
                mLoadingLayout.setVisibility(View.GONE);
                mErrorLayout.setVisibility(View.GONE);
                mNoDataLayout.setVisibility(View.VISIBLE);
                stopLoadingAnim();
                break;
            case SHOW_NO_WIFI_VIEW: // 显示无网络布局
                mNoDataLayout.setVisibility(View.GONE);
                mLoadingLayout.setVisibility(View.GONE);
                mErrorLayout.setVisibility(View.GONE);
                mNoWifiLayout.setVisibility(View.VISIBLE);
                stopLoadingAnim();
                break;
            case SHOW_ERROR_VIEW:
                mNoWifiLayout.setVisibility(View.GONE);
                mLoadingLayout.setVisibility(View.GONE);
                mNoDataLayout.setVisibility(View.GONE);
                mErrorLayout.setVisibility(View.VISIBLE);
                stopLoadingAnim();
                break;
        }

    }

    public void setLoadingToast(String text) {
        mLoadingToast.setText(text);
    }


    public void setNoDataToast(String text) {
        mNoDataText.setText(text);
    }

    /**
     * 这里只简单的处理了一下可视性，没有做进出动画
     */
    @Override
    public void setVisibility(int visibility) {
        // VISIBLE is only passed on and does not resume the animation; it restarts only through
        // setLayoutStatus(SHOW_LOADING_VIEW) or startLoadingAnim.
        super.setVisibility(visibility);
        if (visibility == View.GONE || visibility == View.INVISIBLE) {
            stopLoadingAnim();
        }
    }

    public void setEmptyView(String s) {
    }


    /**
     * 开始动画
     */
    public void startLoadingAnim() {
        mAnim = AnimUtils.getInstance().rotationAnim(mLoadingView);
    }

    /**
     * 执行暂停动画
     */
    public void stopLoadingAnim() {
        // Null before the first start, for instance when the overlay is first shown in an error
        // state or hidden before any loading.
        if (mAnim!=null){
            mAnim.pause();
        }
    }
}
