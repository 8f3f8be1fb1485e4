// Stand-in for ObjectBox's io.objectbox API (the native store can't load on Arm): only what the app calls.
package io.objectbox.reactive;

/** A subscribed observer; cancel stops further results. */
public interface DataSubscription {
    void cancel();

    boolean isCanceled();
}
