/*
 * Sink that discards everything: each H call skips byteCount bytes of the source. Close and flush
 * do nothing, and timeout returns fd5.d.
 */
package app.core;

public final class NoOpSink implements bx4 {
    @Override
    public final void H(wz source, long byteCount) {
        source.skip(byteCount);
    }

    @Override
    public final void close() {
    }

    @Override
    public final void flush() {
    }

    @Override
    public final fd5 timeout() {
        return fd5.d;
    }
}
