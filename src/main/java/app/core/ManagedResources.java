/*
 * Holds lazily supplied values plus a cache and a sink; close only closes the EventStore obtained
 * from connection.
 */
package app.core;

import java.io.Closeable;

public final class ManagedResources implements Closeable {
    public LazyValue connection;
    public LazyValue scheduled;
    public LazyValue initial;
    public LazyValue pending;
    public LazyValue status;
    public CacheStore cache;
    public ContextProvider sink;

    @Override
    public final void close() {
        ((EventStore) connection.get()).close();
    }
}
