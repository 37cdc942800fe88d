/*
 * Gives a fragment a view built from a view binding that the subclass supplies, plus a
 * loading-dialog manager. onCreateView asks getViewBinding for the binding, creates a LoadManager
 * on the host activity and returns the binding's root. onDestroyView shuts the manager down and
 * drops the binding. showCustomDialog and dismissDialog do nothing until onCreateView has run.
 */
package com.briretra.baseproject.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.briretra.baseproject.utils.LoadManager;

/**
 * BaseFragment whose view comes from a view binding; the binding lives from onCreateView to
 * onDestroyView.
 */
public abstract class ViewBindingBaseFragment<VB extends ViewBinding> extends BaseFragment {
    /**
     * Null before onCreateView and after onDestroyView, so getBinding returns null outside the
     * view's lifetime.
     */
    private VB binding;
    private LoadManager mLoadManager;

    public abstract VB getViewBinding(LayoutInflater inflater, ViewGroup container);

    protected VB getBinding() {
        return binding;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = getViewBinding(inflater, container);
        mLoadManager = new LoadManager(requireActivity());
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        mLoadManager.onDestroy();
        binding = null;
        super.onDestroyView();
    }

    public void showCustomDialog(String msg) {
        if (mLoadManager != null) mLoadManager.showMsgDialogNow(msg, true);
    }

    public void dismissDialog() {
        if (mLoadManager != null) mLoadManager.dismissDialog();
    }
}
