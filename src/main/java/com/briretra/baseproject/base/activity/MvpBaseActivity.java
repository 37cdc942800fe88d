package com.briretra.baseproject.base.activity;

import android.os.Bundle;

import com.briretra.baseproject.base.BasePresenter;
import com.briretra.baseproject.base.BaseView;

/**
 * MVP form of BaseActivity: the presenter is created and given its view before initDatas runs,
 * and loses the view when the screen is destroyed.
 */
public abstract class MvpBaseActivity<V extends BaseView, P extends BasePresenter<V>> extends BaseActivity {
    private P mPresenter;

    public abstract P createPresenter();

    public abstract V createView();

    public P getPresenter() {
        return mPresenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(createView());
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }
}
