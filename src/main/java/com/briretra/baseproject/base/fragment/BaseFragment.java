/*
 * Keeps the attached context. After every view creation it calls initView and then doBusiness with
 * that context, so the work can rely on views already being set up. Both hooks run again whenever
 * the view is recreated.
 */
package com.briretra.baseproject.base.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Fragment base: once the view exists, initView builds it and doBusiness starts the work.
 */
public abstract class BaseFragment extends Fragment {
    protected Context mContext;

    public abstract void initView(View view);

    public abstract void doBusiness(Context mContext);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        doBusiness(mContext);
    }
}
