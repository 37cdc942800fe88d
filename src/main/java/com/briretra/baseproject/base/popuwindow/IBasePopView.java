package com.briretra.baseproject.base.popuwindow;

import android.app.Activity;
import android.view.View;

/**
 * What a BasePopWindow subclass supplies: its content view, its window animation and the
 * background alpha while it shows.
 */
public interface IBasePopView {

    /**
     * 弹窗的内容布局
     */
    View getContentViewCus(Activity mContext);

    /**
     * 弹窗动画样式，0 表示不设置
     */
    int getAnimStyleCus();

    /**
     * 弹出时背景透明度，取值 (0, 1]
     */
    float getShowAlphaCus();
}
