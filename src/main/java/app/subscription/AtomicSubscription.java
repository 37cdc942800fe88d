/*
 * An RxJava Subscription that runs its stored action at most once, on unsubscribe. The action sits
 * in an AtomicReference. unsubscribe swaps in the shared EMPTY_ACTION with getAndSet, so only the
 * thread that takes out the original action calls it. isUnsubscribed is true once EMPTY_ACTION is
 * in place.
 */
package app.subscription;

import java.util.concurrent.atomic.AtomicReference;

import rx.Subscription;
import rx.functions.Action0;

public final class AtomicSubscription implements Subscription {

    final AtomicReference actionRef;

    static final Action0 EMPTY_ACTION = new Action0() {
        @Override
        public void call() {
        }
    };


    private AtomicSubscription(Action0 action) {
        this.actionRef = new AtomicReference(action);
    }

    public static AtomicSubscription create(Action0 unsubscribe) {
        return new AtomicSubscription(unsubscribe);
    }

    @Override // rx.Subscription
    public boolean isUnsubscribed() {
        return this.actionRef.get() == EMPTY_ACTION;
    }

    @Override // rx.Subscription
    public final void unsubscribe() {
        Action0 action;
        // The first read skips the swap once already unsubscribed; the null check lets a
        // subscription created with a null action unsubscribe without calling anything.
        if (this.actionRef.get() != EMPTY_ACTION && (action = (Action0) this.actionRef.getAndSet(EMPTY_ACTION)) != null && action != EMPTY_ACTION) {
            action.call();
        }
    }

}
