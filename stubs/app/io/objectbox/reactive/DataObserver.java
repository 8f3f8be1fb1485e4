// Stand-in for ObjectBox's io.objectbox API (the native store can't load on Arm): only what the app calls.
package io.objectbox.reactive;

/** Receives a query's results, first when subscribed, then after each change of its box. */
public interface DataObserver<T> {
    void onData(T data);
}
