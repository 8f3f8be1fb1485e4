/*
 * An IllegalStateException that carries the expected body size; a() returns a fresh copy with the
 * same size and sets this instance as its cause.
 */
package app.core;

public final class BodySizeException extends IllegalStateException implements fp0 {
    public final long expectedSize;

    public BodySizeException(long j) {
        super(pa3.l("Body.size is too long. Expected ", j));
        this.expectedSize = j;
    }

    @Override
    public final Throwable a() {
        Throwable bodySizeException = new BodySizeException(this.expectedSize);
        bodySizeException.initCause(this);
        return bodySizeException;
    }
}
