/*
 * Publishes fragment lifecycle events to a BehaviorSubject for RxLifecycle, and creates a
 * presenter and attaches its view each time the fragment's view is built. lazyLoad waits until the
 * view is prepared, the user-visible hint is true and the fragment is resumed. Both
 * setUserVisibleHint and onResume check these conditions, so whichever comes last triggers the
 * load. onDestroyView detaches the presenter, unbinds and clears both flags, so a recreated view
 * loads again.
 */
package com.briretra.baseproject.base.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.briretra.baseproject.base.BasePresenter;
import com.briretra.baseproject.base.BaseView;
import com.trello.rxlifecycle.LifecycleProvider;
import com.trello.rxlifecycle.LifecycleTransformer;
import com.trello.rxlifecycle.RxLifecycle;
import com.trello.rxlifecycle.android.FragmentEvent;
import com.trello.rxlifecycle.android.RxLifecycleAndroid;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import rx.Observable;
import rx.subjects.BehaviorSubject;

/**
 * MVP fragment of the ViewPager tabs: inflates setContentView(), binds the ButterKnife fields,
 * attaches the presenter's view and runs init(); lazyLoad() runs once, the first time the tab is
 * both built and shown to the user.
 */
public abstract class BaseLazyFragment<V extends BaseView, P extends BasePresenter<V>> extends Fragment
        implements LifecycleProvider<FragmentEvent> {
    protected Context mContext;
    private P mPresenter;
    private Unbinder unbinder;
    /**
     * True only between the end of onViewCreated and onDestroyView. It keeps lazyLoad from running
     * before the views and presenter exist.
     */
    private boolean isPrepared;
    /**
     * Limits lazyLoad to once per view lifetime.
     */
    private boolean isLoaded;
    private final BehaviorSubject<FragmentEvent> lifecycleSubject = BehaviorSubject.create();

    protected abstract int setContentView();

    protected abstract void init();

    protected abstract void lazyLoad();

    public abstract P createPresenter();

    public abstract V createView();

    public P getPresenter() {
        return mPresenter;
    }

    public void gotoActivity(Class<?> c) {
        startActivity(new Intent(mContext, c));
    }

    public void startActivityForResult(Class<?> c, Bundle bundle, int requestCode) {
        Intent intent = new Intent(mContext, c);
        // Extras are copied only for a non-null bundle. The requestCode comes back through
        // onActivityResult.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    @Override
    public final Observable<FragmentEvent> lifecycle() {
        return lifecycleSubject.asObservable();
    }

    @Override
    public final <T> LifecycleTransformer<T> bindUntilEvent(FragmentEvent event) {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    @Override
    public final <T> LifecycleTransformer<T> bindToLifecycle() {
        // Ends at the paired event: a stream subscribed after CREATE_VIEW completes at
        // DESTROY_VIEW.
        return RxLifecycleAndroid.bindFragment(lifecycleSubject);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        lifecycleSubject.onNext(FragmentEvent.ATTACH);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(setContentView(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);
        unbinder = ButterKnife.bind(this, view);
        // A new presenter is made for each view and attached before init(), so init can already
        // use getPresenter().
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(createView());
        }
        init();
        isPrepared = true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This hint can arrive before the view exists. In that case isPrepared is false and the
        // load waits for a later call.
        tryLazyLoad();
    }

    private void tryLazyLoad() {
        // Example: for a tab not yet shown, onResume sees the hint false and does nothing. When
        // setUserVisibleHint(true) later finds it prepared, resumed and not loaded, lazyLoad runs.
        // isLoaded is set first so a nested call cannot start it twice.
        if (isPrepared && !isLoaded && getUserVisibleHint() && isResumed()) {
            isLoaded = true;
            lazyLoad();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        lifecycleSubject.onNext(FragmentEvent.START);
    }

    @Override
    public void onResume() {
        super.onResume();
        lifecycleSubject.onNext(FragmentEvent.RESUME);
        // Covers a fragment whose visible hint was already true before it resumed.
        tryLazyLoad();
    }

    @Override
    public void onPause() {
        lifecycleSubject.onNext(FragmentEvent.PAUSE);
        super.onPause();
    }

    @Override
    public void onStop() {
        lifecycleSubject.onNext(FragmentEvent.STOP);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);
        // Detached here rather than in onDestroy, matching the per-view creation in onViewCreated.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        isPrepared = false;
        // Clearing isLoaded means a rebuilt view calls lazyLoad again.
        isLoaded = false;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY);
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        lifecycleSubject.onNext(FragmentEvent.DETACH);
        super.onDetach();
    }
}
