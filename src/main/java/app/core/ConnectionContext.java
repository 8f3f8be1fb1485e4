/*
 * Holds the parts of one connection and serves as a CoroutineScope whose context is the supplied
 * pipeline, so coroutines launched in this scope run in that context.
 */
package app.core;

import java.net.SocketAddress;

public final class ConnectionContext implements CoroutineScope {

    public final CoroutineContext pipeline;

    public final ByteSource config;

    public final BufferAllocator allocator;
    public final SocketAddress localAddress;
    public final SocketAddress remoteAddress;

    public final SyncFetcher options;

    public ConnectionContext(CoroutineContext pipeline, ByteSource config, BufferAllocator allocator, SocketAddress socketAddress, SocketAddress socketAddress2, SyncFetcher options) {
        // getClass() forces a NullPointerException for a null pipeline, config or allocator. The
        // two addresses and options may be null.
        pipeline.getClass();
        config.getClass();
        allocator.getClass();
        this.pipeline = pipeline;
        this.config = config;
        this.allocator = allocator;
        this.localAddress = socketAddress;
        this.remoteAddress = socketAddress2;
        this.options = options;
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        return this.pipeline;
    }
}
