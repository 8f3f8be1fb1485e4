/*
 * Wraps an ExchangeSource body so that both the end of the stream and an early close are reported
 * through completeBody. The first -1 from the underlying read reports TrailerSet.NONE, and a close
 * before that reports StreamCodec.EARLY_CLOSE.
 */
package app.core;

public final class ClosableSource extends ExchangeSource {
    /**
     * Set once a read has returned -1; after that, reads return -1 without touching the underlying
     * source, and close no longer reports an early close.
     */
    public boolean eofReached;

    public ClosableSource(StreamCodec codec, d12 target) {
        super(codec, target);
    }

    @Override
    public final void close() {
        if (closed) {
            return;
        }
        if (!eofReached) {
            completeBody(StreamCodec.EARLY_CLOSE);
        }
        // Because closed is set only after completeBody, a second close returns at once without
        // reporting again.
        closed = true;
    }

    @Override
    public final long read(DataBuffer sink, long byteCount) {
        if (byteCount < 0) {
            Fail.illegalArgument(StringJoin.concat("byteCount < 0: ", byteCount));
            return 0L;
        }
        if (closed) {
            Fail.illegalState("closed");
            return 0L;
        }
        if (eofReached) {
            return -1L;
        }
        long count = super.read(sink, byteCount);
        if (count != -1) {
            return count;
        }
        eofReached = true;
        completeBody(TrailerSet.NONE);
        return -1L;
    }
}
