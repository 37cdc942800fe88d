/*
 * Mirrors each activity lifecycle callback into a BehaviorSubject so RxLifecycle transformers can
 * end subscriptions at a chosen event. Events for onCreate, onStart and onResume are emitted after
 * the superclass call, and those for onPause, onStop and onDestroy before it. Observers therefore
 * see each event while the activity is still in that state. Permission results go to
 * XPermissionUtils after the default handling.
 */
package com.briretra.baseproject.base.activity;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.briretra.baseproject.utils.permission.XPermissionUtils;
import com.trello.rxlifecycle.LifecycleProvider;
import com.trello.rxlifecycle.LifecycleTransformer;
import com.trello.rxlifecycle.RxLifecycle;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.trello.rxlifecycle.android.RxLifecycleAndroid;

import rx.Observable;
import rx.subjects.BehaviorSubject;

/**
 * Root of the app's activities: hands runtime-permission answers to XPermissionUtils and
 * publishes the activity lifecycle for RxLifecycle (bindToLifecycle / bindUntilEvent).
 */
public abstract class BasePermissionAty extends AppCompatActivity implements LifecycleProvider<ActivityEvent> {
    public static final String TAG = "BasePermissionAty";

    /**
     * A BehaviorSubject replays the latest event to a new subscriber. That lets bindToLifecycle
     * choose the matching end event for a stream subscribed mid-lifecycle.
     */
    private final BehaviorSubject<ActivityEvent> lifecycleSubject = BehaviorSubject.create();

    @Override
    public final Observable<ActivityEvent> lifecycle() {
        return lifecycleSubject.asObservable();
    }

    @Override
    public final <T> LifecycleTransformer<T> bindUntilEvent(ActivityEvent event) {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    @Override
    public final <T> LifecycleTransformer<T> bindToLifecycle() {
        // bindActivity ends the stream at the event paired with the current one. A stream
        // subscribed after RESUME completes at PAUSE; one subscribed after CREATE completes at
        // DESTROY.
        return RxLifecycleAndroid.bindActivity(lifecycleSubject);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(ActivityEvent.CREATE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycleSubject.onNext(ActivityEvent.START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycleSubject.onNext(ActivityEvent.RESUME);
    }

    @Override
    protected void onPause() {
        lifecycleSubject.onNext(ActivityEvent.PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        lifecycleSubject.onNext(ActivityEvent.STOP);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        lifecycleSubject.onNext(ActivityEvent.DESTROY);
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Runs after super, receiving this activity and the same request code and arrays.
        XPermissionUtils.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }
}
