package app.subscription;

import java.util.concurrent.atomic.AtomicReference;

import rx.Subscription;

/**
 * Runs its action at most once, on the first unsubscribe.
 */
public final class AtomicSubscription implements Subscription {

    final AtomicReference actionRef;

    static final ja.a_2 EMPTY_ACTION = new ja.a_2() {
        @Override
        public void call() {
        }
    };


    private AtomicSubscription(ja.a_2 action) {
        this.actionRef = new AtomicReference(action);
    }

    public static AtomicSubscription create(ja.a_2 unsubscribe) {
        return new AtomicSubscription(unsubscribe);
    }

    @Override // rx.Subscription
    public boolean isUnsubscribed() {
        // The subscription counts as unsubscribed exactly when the stored action is the
        // EMPTY_ACTION marker.
        return this.actionRef.get() == EMPTY_ACTION;
    }

    @Override // rx.Subscription
    public final void unsubscribe() {
        ja.a_2 andSet;
        // getAndSet swaps in the marker atomically, so concurrent callers cannot both run the
        // action. A null action is skipped.
        if (this.actionRef.get() != EMPTY_ACTION && (andSet = (ja.a_2) this.actionRef.getAndSet(EMPTY_ACTION)) != null && andSet != EMPTY_ACTION) {
            andSet.call();
        }
    }

}
