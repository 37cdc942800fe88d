/*
 * LiveData that hands each value set through it to observers at most once: setValue raises a
 * shared pending flag, and every observer is wrapped so that it forwards a value only if it can
 * clear that flag.
 */
package com.briretra.baseproject.base.mvvm;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.MutableLiveData;

import java.util.concurrent.atomic.AtomicBoolean;

public final class SingleLiveData<T> extends MutableLiveData<T> {

    private final AtomicBoolean mPending = new AtomicBoolean(false);

    @Override
    public void observe(LifecycleOwner owner, final Observer<? super T> observer) {
        // All wrappers share one flag, so with several observers only the first to run receives a
        // value, and a value re-delivered after the flag has been cleared is dropped.
        super.observe(owner, new Observer<T>() {
            @Override
            public void onChanged(T t) {
                if (mPending.compareAndSet(true, false)) { //只有存在待分发的值时才分发，且只分发一次
                    observer.onChanged(t);
                }
            }
        });
    }

    @Override
    public void setValue(T t) {
        // The flag is raised before super.setValue dispatches, so the wrappers see it as true when
        // they run.
        mPending.set(true);
        super.setValue(t);
    }

    /**
     * Used for cases where T is Void, to make calls cleaner.
     */
    public final void call() {
        // A null value is still delivered, because the flag, not the value, decides delivery.
        setValue(null);
    }
}
