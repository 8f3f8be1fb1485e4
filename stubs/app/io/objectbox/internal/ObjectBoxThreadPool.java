// Stand-in for ObjectBox's io.objectbox API (the native store can't load on Arm): only what the app calls.
package io.objectbox.internal;

import io.objectbox.ObjectBoxThreadPoolExecutor;

/** The store's pool, on which observers are told of changes. */
public class ObjectBoxThreadPool extends ObjectBoxThreadPoolExecutor {
    public ObjectBoxThreadPool() {
        super();
    }
}
