// Stand-in for ObjectBox's io.objectbox API (the native store can't load on Arm): only what the app calls.
package io.objectbox;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/** One daemon thread, so each observer gets its results in the order of the changes. */
public class ObjectBoxThreadPoolExecutor extends ThreadPoolExecutor {
    public ObjectBoxThreadPoolExecutor() {
        super(1, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>(), runnable -> {
            Thread thread = new Thread(runnable, "ObjectBox");
            thread.setDaemon(true);
            return thread;
        });
    }
}
