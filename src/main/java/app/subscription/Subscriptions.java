/*
 * Factory for RxJava subscriptions: create wraps an action in an AtomicSubscription that runs it
 * once on unsubscribe. EmptySubscription always reports itself unsubscribed and ignores
 * unsubscribe.
 */
package app.subscription;

import rx.Subscription;
import rx.functions.Action0;

public abstract class Subscriptions {
    private static final EmptySubscription UNSUBSCRIBED = new EmptySubscription();

    static final class EmptySubscription implements Subscription {
        EmptySubscription() {
        }

        @Override
        public boolean isUnsubscribed() {
            return true;
        }

        @Override
        public void unsubscribe() {
        }
    }

    public static Subscription create(
            Action0 action) {
        return AtomicSubscription.create(action);
    }
}
