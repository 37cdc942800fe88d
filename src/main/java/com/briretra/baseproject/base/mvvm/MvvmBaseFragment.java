/*
 * Fragment base for MVVM screens that leaves the inherited view and business hooks empty and
 * instead calls the abstract initCompleted from onViewCreated.
 */
package com.briretra.baseproject.base.mvvm;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.briretra.baseproject.base.fragment.BaseFragment;

public abstract class MvvmBaseFragment extends BaseFragment {

    @Override
    public void initView(View view) {

    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the superclass has handled the new view and passes the saved state through,
        // which is null on first creation.
        initCompleted(savedInstanceState);
    }

    public abstract void initCompleted(Bundle savedInstanceState);
}
