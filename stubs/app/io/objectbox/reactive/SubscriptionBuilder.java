// Stand-in for ObjectBox's io.objectbox API (the native store can't load on Arm): only what the app calls.
package io.objectbox.reactive;

import java.util.function.Function;

/** Subscribes an observer to what a query publishes. */
public class SubscriptionBuilder<T> {
    private final Function<DataObserver<T>, DataSubscription> subscriber;

    public SubscriptionBuilder(Function<DataObserver<T>, DataSubscription> subscriber) {
        this.subscriber = subscriber;
    }

    public DataSubscription observer(DataObserver<T> observer) {
        return subscriber.apply(observer);
    }
}
