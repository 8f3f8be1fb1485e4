/*
 * Static holder for shared initialization state: a lock object, a reference count, the current
 * job, a pending reference and a volatile service status.
 */
package app.core;

import java.util.concurrent.atomic.AtomicReference;

public abstract class InitState {
    public static final Object lock = new Object();
    public static int refCount = 0;
    public static InitTask initJob = null;
    public static final AtomicReference pendingInit = new AtomicReference(null);
    public static volatile ServiceState status = ServiceState.STOPPED;
}
