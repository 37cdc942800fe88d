package com.briretra.baseproject.base;

/**
 * MVP presenter base. The screen attaches its view after creating the presenter and detaches it
 * when destroyed, so getView() is null outside that span.
 */
public abstract class BasePresenter<V extends BaseView> {
    private V mView;

    public void attachView(V view) {
        this.mView = view;
    }

    public void detachView() {
        this.mView = null;
    }

    public V getView() {
        return mView;
    }
}
